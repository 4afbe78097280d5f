/*
 * Turns a product-ads JSON response into a PostProductAdsResponse, and separately builds a type
 * substitution mapping one owner's type parameters onto another's. parseResponse walks placements,
 * then their ads, dropping malformed ads and empty placements; mergeLists shares no state with it.
 */
package app.util

import ads.model.CampaignItem
import ads.model.PostProductAdsResponse
import ads.model.ProductAdsPlacement
import app.lifecycle.Logger2
import descriptors.TypeParameterOwner
import org.json.JSONArray
import org.json.JSONObject
import projections.Projections
import substitution.ConstructorSubstitution
import substitution.Substitution

object PlacementParser {
    /**
     * Pairs parameters by position, so the i-th type constructor of from maps to a projection of
     * the i-th default type of to. zip stops at the shorter list, and toMap keeps the later pair
     * when two constructors are equal.
     */
    fun mergeLists(from: TypeParameterOwner, to: TypeParameterOwner): Substitution {
        from.typeParameters().size
        to.typeParameters().size
        val constructors = from.typeParameters().map { it.typeConstructor() }
        val projections = to.typeParameters().map { Projections.asProjection(it.defaultType()) }
        return ConstructorSubstitution.byConstructorsMap(constructors.zip(projections).toMap())
    }

    /**
     * Returns null only for a null json. Example: placements [{placement_id:3,
     * ads:[{product_id:"p"},{campaign_id:1}]}] yields one placement 3 holding one CampaignItem,
     * because the second ad lacks product_id.
     */
    fun parseResponse(requestId: String?, json: JSONObject?): PostProductAdsResponse? {
        if (json == null) {
            return null
        }
        // A missing placements key counts as an empty array, which gives a response with no
        // placements rather than null.
        val placementsJson = json.optJSONArray("placements") ?: JSONArray()
        val arrayList = ArrayList<ProductAdsPlacement>()
        (0 until placementsJson.length()).forEach { index ->
            val placementJson = placementsJson.optJSONObject(index)
            val proxy = if (placementJson != null) {
                val optInt = placementJson.optInt("placement_id")
                val adsJson = placementJson.optJSONArray("ads")
                val campaignes = if (adsJson != null) {
                    val arrayList1 = ArrayList<CampaignItem>()
                    (0 until adsJson.length()).forEach { adIndex ->
                        val adJson = adsJson.optJSONObject(adIndex)
                        val ad = if (adJson != null) {
                            try {
                                // product_id is the only required field, because getString throws
                                // when it is absent and the catch logs and skips that ad; other
                                // fields fall back to empty strings or 0.
                                val optString = adJson.getString("product_id")
                                CampaignItem(adJson.optString("advertiser_id"), adJson.optInt("campaign_id"), adJson.optString("ad_id"), optString, adJson.optInt("position"), adJson.optString("misc"))
                            } catch (e: Throwable) {
                                Logger2.instance.log(e, "parse ProductAd failed: %s", adJson)
                                null
                            }
                        } else {
                            null
                        }
                        if (ad != null) {
                            arrayList1.add(ad)
                        }
                    }
                    arrayList1
                } else {
                    emptyList()
                }
                ProductAdsPlacement(optInt, campaignes)
            } else {
                null
            }
            // Placements that are not objects, or whose ads are all missing or invalid, are left
            // out.
            if (proxy != null && proxy.ads.isNotEmpty()) {
                arrayList.add(proxy)
            }
        }
        // response_id becomes an empty string, not null, when absent; requestId passes through
        // unchanged.
        val aPostProductAdsResponse = PostProductAdsResponse(arrayList, requestId, json.optString("response_id"))
        return aPostProductAdsResponse
    }
}
