/*
 * Checks a data-send response. Only a JSON object whose boolean "success" is true leads to
 * onSuccess(true). A null response, a false value, or a missing or non-boolean "success" each add
 * one to the stored "errors" count and call onError with InvalidResponseFailure.
 */
package com.minevel.aiqua.sdk.datacollection

import app.analytics3.SdkUtils
import app.callbacks5.MultiActionFunction
import app.errors.ErrorCallback
import app.lifecycle.Logger2
import org.json.JSONException
import org.json.JSONObject

internal class SendDataCallback(private val collector: DataCollector, private val onError: ErrorCallback, private val onSuccess: MultiActionFunction):
    Function2<JSONObject?, Map<*, *>?, Unit> {
    override fun invoke(p1: JSONObject?, p2: Map<*, *>?) {
        if (p1 == null) {
            Logger2.logger.error("Null response")
            // The count is read from preferences and written back plus one; for example, 2 becomes
            // 3.
            val errors = collector.errorCount + 1
            SdkUtils.setLongPref(errors, collector.prefs.context, "errors")
            onError.invoke(CollectionFailure.InvalidResponseFailure)
        } else {
            try {
                // getBoolean throws a JSONException when "success" is absent or is not a boolean,
                // which leads to the catch below.
                val returnData = p1.getBoolean("success")
                if (!returnData) {
                    Logger2.logger.error("Invalid response")
                    val errors = collector.errorCount + 1
                    SdkUtils.setLongPref(errors, collector.prefs.context, "errors")
                    onError.invoke(CollectionFailure.InvalidResponseFailure)
                    // Returning here stops a failed response from reaching onSuccess below.
                    return
                }

            } catch (e: JSONException) {
                Logger2.logger.error("Invalid response")
                val errors = collector.errorCount + 1
                SdkUtils.setLongPref(errors, collector.prefs.context, "errors")
                onError.invoke(CollectionFailure.InvalidResponseFailure)
                return
            }
            // Reached only when "success" is true. The error count is left as it is, not reset.
            onSuccess.invoke(true)
        }
    }

}
