package app.bridge2

import com.lanvoza.jsbridge.UserAppJsBridge
import org.json.JSONObject

class BridgeMessageRunnable(
    val bridge: UserAppJsBridge,
    val message: String,
    val kind: Int
) : Runnable {
    override fun run() {
        // The message is passed as a quoted JS string literal so it cannot break out of the call.
        if (kind != 0) {
            bridge.webView?.evaluateJavascript("receiveMessage(${JSONObject.quote(message)})", null)
        } else {
            bridge.webView?.evaluateJavascript("publishMessage(${JSONObject.quote(message)})", null)
        }
    }
}
