/*
 * Holds a redirect's type and target URL, either possibly null.
 */
package ads.model

data class Redirect(
    val type: String?,
    val url: String?
)
