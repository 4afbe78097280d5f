/*
 * Passes each bridge request straight to the coordinator, which answers through the given
 * callback; this handler adds no checks or replies of its own.
 */
package app.bridge.handler

import app.analytics3.SdkCoordinator
import app.bridge.MessageHandler
import app.dispatch.MultiPurposeDelegate
import app.personalization.ResponseCallback
import org.json.JSONException
import org.json.JSONObject

/**
 * MessageHandler that forwards every request to the [SdkCoordinator].
 */
class ForwardingMessageHandler(
    val coordinator: SdkCoordinator,
) : MessageHandler {

    val innerHandler = MultiPurposeDelegate(this, 24)

    @Throws(JSONException::class)
    override fun handleRequest(method: String?, params: JSONObject?, resultSender: ResponseCallback) {
        // The second argument is always null here.
        coordinator.sendRequest(method, null, params, resultSender)
    }
}
