package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import bridge.BridgeMethod
import bridge.ResultStatus
import com.google.gson.Gson
import com.lanvoza.jsbridge.model.JsBridgeRequest
import com.lanvoza.jsbridge.model.JsBridgeResponse
import com.lanvoza.jsbridge.model.JsBridgeResponseData
import com.lanvoza.webview.bridge.BridgeWebViewActivity
import logging.Logger

/**
 * Registered by BridgeWebViewActivity for the "share_action" broadcast that ShareReceiver sends
 * once the user has picked an app in the share chooser: answers the page's SHARE request (kept as
 * JSON in [BridgeWebViewActivity.shareAction]) with success and the chosen package.
 */
class ShareActionReceiver : BroadcastReceiver() {
    var activity: BridgeWebViewActivity? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        val owner = activity ?: return
        owner.shareReceiverRegistered = true
        val gson = Gson()
        val request = try {
            gson.fromJson(owner.shareAction, JsBridgeRequest::class.java)
        } catch (e: RuntimeException) {
            Logger.error(e, "share request unreadable")
            null
        }
        val response = JsBridgeResponse(
            BridgeMethod.SHARE,
            ResultStatus.SUCCESS.key,
            request?.jobId,
            JsBridgeResponseData(type = intent?.getStringExtra("chosen_package_name")),
        )
        owner.jsBridge.sendResponse(gson.toJson(response))
    }
}
