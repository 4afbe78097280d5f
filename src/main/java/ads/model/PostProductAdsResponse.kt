/*
 * Carries parsed product ad placements with their request and response ids, and can turn them back
 * into JSON.
 */
package ads.model

import org.json.JSONArray
import org.json.JSONObject

data class PostProductAdsResponse(
    val placements: ArrayList<ProductAdsPlacement>,
    val requestId: String?,
    val responseId: String?
) {
    /**
     * Each placement becomes an object with placement_id and ads, and each ad is serialized by its
     * own toJson; a null requestId or responseId makes put drop that key.
     */
    fun toJson(): JSONObject {
        return JSONObject().put("placements", JSONArray().apply {
            for (g in placements) {
                put(JSONObject()
                    .put("placement_id", g.placementId)
                    .put("ads", JSONArray().apply {
                        for (f in g.ads) put(f.toJson())
                    }))
            }
        }).put("request_id", requestId).put("response_id", responseId)
    }
}
