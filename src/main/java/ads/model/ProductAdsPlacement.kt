/*
 * Pairs a placement id with the campaign items parsed for it.
 */
package ads.model

data class ProductAdsPlacement(
    val placementId: Int,
    val ads: List<CampaignItem>
)
