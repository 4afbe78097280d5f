package action

import bridge.ResultStatus
import com.lanvoza.jsbridge.model.JsBridgeRequest
import com.lanvoza.jsbridge.model.JsBridgeResponse
import com.lanvoza.jsbridge.model.JsBridgeResponseData
import com.lanvoza.webview.bridge.BridgeWebViewActivity
import java.util.Locale

/**
 * One JS bridge request the app answers from its own state; [kind] picks it: 0 GET_TOKENS (the
 * signed-in user's token), 1 GET_LNG (the app language), 2 CLOSE (closes the page), 3
 * GET_SERVICE_LIST (the actions this app answers), 4 REFRESH_TOKEN (the current token; the app's
 * network layer renews it). [execute] gives the response to post back, or null when there is no
 * page to answer.
 */
class SaActionImpl(
    private val request: JsBridgeRequest,
    private val activity: BridgeWebViewActivity?,
    private val kind: Int,
) {
    fun execute(): JsBridgeResponse? {
        val owner = activity ?: return null
        val data = when (kind) {
            0, 4 -> JsBridgeResponseData(wemo = owner.preferenceManager.token)
            1 -> JsBridgeResponseData(language = owner.resources.configuration.locales[0]?.toLanguageTag() ?: Locale.getDefault().toLanguageTag())
            2 -> {
                owner.finish()
                null
            }
            else -> JsBridgeResponseData(post = SERVICES, subscribe = emptyList())
        }
        return JsBridgeResponse(request.action, ResultStatus.SUCCESS.key, request.jobId, data)
    }

    companion object {
        private val SERVICES = listOf(
            "GET_SERVICE_LIST", "CLOSE", "GET_LNG", "REFRESH_TOKEN", "NAVIGATE", "GET_TOKENS",
            "SHARE", "SHARE_TO_INSTAGRAM_STORY", "SAVE_FILE", "EVENT_INFO", "CHECK_APP_VERSION", "USER_LOCATION",
        )
    }
}
