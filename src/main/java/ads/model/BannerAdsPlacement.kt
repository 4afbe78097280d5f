/*
 * Holds one banner placement's id with its untyped list of ads.
 */
package ads.model

data class BannerAdsPlacement(
    val placementId: Int,
    val ads: List<*>
)
