/*
 * Holds a required marketplace id and optional api and event strings.
 */
package remoteconfig

data class RmnConfig(
    val marketPlaceId: Int,
    val api: String?,
    val event: String?
)
