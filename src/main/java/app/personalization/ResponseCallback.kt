/*
 * Sends a JSON response or an error to one of two targets, chosen by which constructor built the
 * callback. The mode set there decides every later cast of target, so the two constructors must
 * keep them paired.
 */
package app.personalization

import app.callbacks.CallbackBase
import app.analytics3.SdkCoordinator
import app.dispatch2.SwitchDelegate2
import app.lifecycle.Logger2
import app.errors.ErrorCode
import org.json.JSONException
import org.json.JSONObject

// mode 0 hands recommendations to a SwitchDelegate2,
// mode 1 logs a recommendation impression and then defers to the parent callback
class ResponseCallback : CallbackBase {
    /**
     * Holds a SwitchDelegate2 when mode is 0 and an SdkCoordinator when mode is 1; the casts below
     * depend on this pairing.
     */
    @JvmField val target: Any
    @JvmField val mode: Int

    constructor(delegate: SwitchDelegate2) : super(5) {
        this.mode = 0
        this.target = delegate
    }

    constructor(coordinator: SdkCoordinator, parent: CallbackBase) : super(parent) {
        this.mode = 1
        this.target = coordinator
    }

    override fun onError(error: ErrorCode, message: String?, exposeError: Throwable?) {
        when (this.mode) {
            // Errors reach the delegate as null recommendations, the same as an empty response.
            0 -> (target as SwitchDelegate2).onRecommendations(null)
            else -> super.onError(error, message, exposeError)
        }
    }

    override fun onResponse(response: Any?) {
        when (this.mode) {
            0 -> {
                response as JSONObject?
                (target as SwitchDelegate2).onRecommendations(response)
            }
            else -> {
                // A null response skips the impression but still reaches the parent callback
                // below.
                response as JSONObject?
                response?.let { response ->
                    try {
                        val dict = JSONObject()
                        dict.put("scenario_id", response.optString("scenarioId"))
                        dict.put("model_id", response.optString("modelId"))
                        dict.put("recommendation_id", response.optString("recId"))

                        val array = response.optJSONArray("items")
                        val expType = response.optString("expType")

                        // An empty items array with expType "no_rec" still logs an impression, but
                        // a missing items array never does.
                        if (array != null && (array.length() >= 1 || "no_rec" == expType)) {
                            (target as SdkCoordinator)
                                .sendEventWithParams("recommendation_impression", dict, null, null, false)
                        }
                    } catch (e: JSONException) {
                        Logger2.w(e, "Error getting recommendation parameters")
                    }
                }
                // Runs even when building the impression fails with a JSONException.
                super.onResponse(response)
            }
        }
    }
}
