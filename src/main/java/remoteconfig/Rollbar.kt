/*
 * Holds the single optional api string that Analytics writes under rollbar.
 */
package remoteconfig

data class Rollbar(val api: String?)
