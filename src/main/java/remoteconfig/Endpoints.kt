/*
 * Holds five nullable endpoint strings, nested in RemoteConfig.
 */
package remoteconfig

data class Endpoints(
    val dback: String?,
    val user: String?,
    val personalization: String?,
    val recommendation: String?,
    val cstudio: String?)
