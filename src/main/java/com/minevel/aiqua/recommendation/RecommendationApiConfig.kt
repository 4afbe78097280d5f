/*
 * Holds the settings for calling the recommendation service: base URL, app id, timeout and REST
 * client. The companion helper turns a JSONObject into query parameters on a Uri.Builder.
 */
package com.minevel.aiqua.recommendation

import android.net.Uri
import app.callbacks3.RestClient
import app.lifecycle.Logger2
import org.json.JSONObject

class RecommendationApiConfig(
    val baseUrl: String,
    val appId: String,
    val timeoutMillis: Long,
    val restClient: RestClient
) {
    companion object {
        /**
         * Walks every key of params and appends its value's toString(), so {"n":5,"x":null} adds
         * only n=5, because JSONObject.NULL values are skipped. A failure on one key is logged,
         * and the loop goes on with the next key.
         */
        fun appendQueryParams(params: JSONObject, uriBuilder: Uri.Builder) {
            val keys = params.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                try {
                    val value = params[key]
                    if (value != JSONObject.NULL) uriBuilder.appendQueryParameter(
                        key,
                        value.toString()
                    )
                } catch (e: Exception) {
                    Logger2.logger.errorWithCause(e, "Error constructing query parameter for $key")
                }
            }
        }
    }
}
