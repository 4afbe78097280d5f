package ads.model

import org.json.JSONObject

/**
 * One product ad of a placement, as parseResponse reads it from the ads array. toJson writes it
 * back under the same keys.
 */
data class CampaignItem(
    val advertiserId: String,
    val campaignId: Int,
    val adId: String,
    val productId: String,
    val position: Int,
    val misc: String
) {
    fun toJson(): JSONObject {
        return JSONObject()
            .put("advertiser_id", advertiserId)
            .put("campaign_id", campaignId)
            .put("ad_id", adId)
            .put("product_id", productId)
            .put("position", position)
            .put("misc", misc)
    }
}
