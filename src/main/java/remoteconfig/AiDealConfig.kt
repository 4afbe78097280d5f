/*
 * Carries an optional API key plus socket and API hosts for RemoteConfig.
 */
package remoteconfig

data class AiDealConfig(val apiKey: String?, val socketHost: String?, val apiHost: String?)
