/*
 * Groups banner placements, which may be null, with request and response ids.
 */
package ads.model

data class PostBannerAdsResponse(
    val placements: ArrayList<BannerAdsPlacement?>,
    val requestId: String?,
    val responseId: String?
)
