/*
 * Fails every bridge request at once, whatever its method or parameters, reporting
 * ModuleNotInitialized.
 */
package app.bridge.handler

import app.bridge.MessageHandler
import app.bridge.errors.ErrorCode
import app.logging.Logger
import app.modules.ModuleRegistry
import app.personalization.ResponseCallback
import org.json.JSONObject

/**
 * MessageHandler that answers every request with a "not initialized" error.
 */
class NotInitializedMessageHandler : MessageHandler {

    override fun handleRequest(method: String?, params: JSONObject?, resultSender: ResponseCallback) {
        val logger = ModuleRegistry.logger
        Logger.informationPost()
        // The error goes first and onComplete last, so the caller sees the failure before the
        // request is closed.
        resultSender.onError(ErrorCode.ModuleNotInitialized, null, null)
        resultSender.onComplete()
    }
}
