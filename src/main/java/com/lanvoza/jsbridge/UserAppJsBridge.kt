/*
 * Carries JSON requests from a WebView page into native actions and sends JSON replies back to the
 * page. postMessage decodes each request, switches on its action, and either calls the host
 * activity or builds a reply itself. Most replies go through postToWebView, which queues a
 * javascript: call on the WebView. Both activity and webView must be set before the page calls in:
 * with no activity most actions return without a reply, and with no webView replies are dropped.
 * pendingReason links ROUTE to publishViewVisibility, and the public helpers let the activity
 * report later results by jobId.
 */
package com.lanvoza.jsbridge

import com.google.gson.Gson
import action.SaActionImpl
import bridge.BridgeMethod
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import bridge.JsBridgeAction
import bridge.OpenTarget
import bridge.ImageSourceType
import bridge.SubscriptionAction
import bridge.ResultStatus
import bridge.ErrorCode
import com.google.gson.reflect.TypeToken
import com.lanvoza.jsbridge.model.JsBridgeErrorResponse
import com.lanvoza.jsbridge.model.JsBridgeEventInfo
import com.lanvoza.jsbridge.model.JsBridgeRequest
import com.lanvoza.jsbridge.model.JsBridgeResponse
import com.lanvoza.jsbridge.model.JsBridgeResponseData
import com.lanvoza.webview.bridge.BridgeWebViewActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import logging.Logger

/**
 * The bridge has no lock; its fields are written by the screen and read from postMessage, which
 * WebView calls on its own JavaScript thread rather than the main thread.
 */
class UserAppJsBridge {

    /**
     * The screen that runs actions. When it is null, most branches return with no reply, and
     * USER_LOCATION and CHECK_APP reply with INTERNAL_APP_ERROR.
     */
    var activity: BridgeWebViewActivity? = null
    /**
     * Every reply is loaded here; when it is null, replies are dropped without an error.
     */
    var webView: WebView? = null

    /**
     * Holds the openType of the last ROUTE request. publishViewVisibility sends it as the reason
     * and clears it on the next visible event.
     */
    private var pendingReason: String? = null
    /**
     * Built on the first use in postMessage; the other methods create a new Gson for each reply.
     */
    private val gsonLazy: Lazy<Gson> = lazy { Gson() }

    /**
     * Entry point for the page. It decodes the message and runs one when-branch, which replies at
     * most once, directly or through the activity. Malformed JSON makes Gson throw before any
     * branch runs, so no reply is sent.
     */
    @JavascriptInterface
    fun postMessage(message: String) {
        // The request is logged only when a screen is attached.
        activity?.let { Logger.debug("request = $message") }

        val gson = gsonLazy.value
        val jsBridgeParam: JsBridgeRequest =
            gson.fromJson(message, object : TypeToken<JsBridgeRequest>() {}.type)
        val action = jsBridgeParam.action

        // Actions with no branch get INVALID_PARAMS from the final else.
        when (action) {
            JsBridgeAction.GET_SERVICE_LIST,
            JsBridgeAction.CLOSE,
            JsBridgeAction.GET_LNG,
            JsBridgeAction.REFRESH_TOKEN,
            JsBridgeAction.GET_TOKENS,
            -> {
                // Each of these five actions maps to its own integer code for SaActionImpl, and
                // SaActionImpl produces the reply object.
                val saAction = when (jsBridgeParam.action) {
                    JsBridgeAction.GET_SERVICE_LIST -> SaActionImpl(jsBridgeParam, activity, 3)
                    JsBridgeAction.CLOSE -> SaActionImpl(jsBridgeParam, activity, 2)
                    JsBridgeAction.GET_LNG -> SaActionImpl(jsBridgeParam, activity, 1)
                    JsBridgeAction.REFRESH_TOKEN -> SaActionImpl(jsBridgeParam, activity, 4)
                    JsBridgeAction.GET_TOKENS -> SaActionImpl(jsBridgeParam, activity, 0)
                    else -> TODO()
                }
                // A null result ends the call here, and nothing is posted by this class.
                val result = saAction.execute() ?: return

                postToWebView(gsonLazy.value.toJson(result))
            }

            JsBridgeAction.SUBSCRIPTION -> {
                message.contains(SubscriptionAction.UNSUBSCRIBE.name)
            }

            JsBridgeAction.UNSUBSCRIPTION -> {
            }

            // A share needs a campaignName and at least one of text or imageUrl. For example, text
            // "hi" with no imageUrl goes straight to shareContent(null, "hi").
            JsBridgeAction.SHARE -> {
                val campaignName = jsBridgeParam.payload?.campaignName
                val msg = jsBridgeParam.payload?.text
                val imageUrl = jsBridgeParam.payload?.imageUrl

                if (campaignName.isNullOrEmpty()) {
                    sendErrorResult(jsBridgeParam, ErrorCode.INVALID_PARAMS)
                    return
                }

                if (msg.isNullOrEmpty() && imageUrl.isNullOrEmpty()) {
                    sendErrorResult(jsBridgeParam, ErrorCode.INVALID_PARAMS)
                    return
                }

                val tempActivity = activity ?: return
                // The whole request is stored as JSON on the screen before either share path
                // starts.
                tempActivity.shareAction =
                    Gson().toJson(jsBridgeParam)
                if (!imageUrl.isNullOrEmpty()) {
                    // The image path runs inside the screen's coroutine scope, with startShare
                    // passed as a bound reference for shareContentImage to call.
                    tempActivity.activityScope.launch {
                        val startShare = tempActivity::startShare
                        shareContentImage(tempActivity, imageUrl, msg, startShare)
                    }
                } else {
                    tempActivity.shareContent(null, msg)
                }
            }

            // Both jobId and content must be non-empty. sendShareToInstagramStoryError takes the
            // same jobId, so a later failure can be matched to this request.
            JsBridgeAction.SHARE_TO_INSTAGRAM_STORY -> {
                val taskId = jsBridgeParam.jobId
                val imageData = jsBridgeParam.payload?.content

                if (imageData.isNullOrEmpty() || taskId.isNullOrEmpty()) {
                    sendErrorResult(jsBridgeParam, ErrorCode.INVALID_PARAMS)
                    return
                }
                val activity = activity ?: return
                activity.shareImageToInstagramStory(taskId, imageData)
            }

            JsBridgeAction.SAVE_FILE -> {
                val taskId = jsBridgeParam.jobId
                val imageData = jsBridgeParam.payload?.content
                val inputType = jsBridgeParam.payload?.type
                // Only a type equal to BASE64_IMG.type is recognised. Any other type, including
                // null, becomes UNKNOWN and is passed on; it is not rejected here.
                val fileType = if (inputType == ImageSourceType.BASE64_IMG.type) {
                    ImageSourceType.BASE64_IMG
                } else {
                    ImageSourceType.UNKNOWN
                }

                // Checked after the type mapping, so an unknown type never fails at this point;
                // only missing content or a missing jobId does.
                if (imageData.isNullOrEmpty() || taskId.isNullOrEmpty()) {
                    sendErrorResult(jsBridgeParam, ErrorCode.INVALID_PARAMS)
                    return
                }
                val activity = activity ?: return
                activity.saveBase64Image(taskId, fileType, imageData)
            }

            BridgeMethod.CHECK_APP_VERSION -> {
                // Answers whether this app is at least the page's required version ("major.minor.patch");
                // with showUpdate the screen also tells the user to update.
                val required = jsBridgeParam.payload?.requiredMinVersion
                // The screen check comes before the parameter check, so with no screen even a
                // missing version gets no reply.
                val host = activity ?: return
                if (required.isNullOrEmpty()) {
                    sendErrorResult(jsBridgeParam, ErrorCode.INVALID_PARAMS)
                    return
                }
                // A RuntimeException from checkRequiredVersion is reported to the page as
                // INVALID_PARAMS rather than propagating out of postMessage.
                val supported = try {
                    host.checkRequiredVersion(required, jsBridgeParam.payload?.showUpdate == true)
                } catch (e: RuntimeException) {
                    sendErrorResult(jsBridgeParam, ErrorCode.INVALID_PARAMS)
                    return
                }
                postToWebView(
                    Gson().toJson(
                        JsBridgeResponse(jsBridgeParam.action, ResultStatus.SUCCESS.key, jsBridgeParam.jobId, JsBridgeResponseData(isSupported = supported))
                    )
                )
            }

            BridgeMethod.USER_LOCATION -> {
                // The last location the app stored; none yet is an app error for the page.
                val location = activity?.preferenceManager?.userLocation
                // Safe calls mean a missing screen also leads to INTERNAL_APP_ERROR here, not to a
                // silent return.
                if (location == null) {
                    sendErrorResult(jsBridgeParam, ErrorCode.INTERNAL_APP_ERROR)
                    return
                }
                postToWebView(
                    Gson().toJson(
                        JsBridgeResponse(jsBridgeParam.action, ResultStatus.SUCCESS.key, jsBridgeParam.jobId, JsBridgeResponseData(lat = location.latitude, lng = location.longitude))
                    )
                )
            }

            // Lists the action names the page may post and an empty subscribe list; data is
            // non-null only when a screen is attached.
            JsBridgeAction.CHECK_APP -> {
                val data = activity?.let {
                    JsBridgeResponseData().apply {
                        post = listOf(
                            "GET_SERVICE_LIST",
                            "CLOSE",
                            "GET_LNG",
                            "REFRESH_TOKEN",
                            "NAVIGATE",
                            "GET_TOKENS",
                        )
                        subscribe = emptyList()
                    }
                }

                if (data == null) {
                    sendErrorResult(jsBridgeParam, ErrorCode.INTERNAL_APP_ERROR)
                    return
                }

                val jsBridgeResponse = jsBridgeParam.run {
                    JsBridgeResponse(
                        action = this.action,
                        result = ResultStatus.SUCCESS.key,
                        jobId = this.jobId,
                        data = data,
                    )
                }
                postToWebView(Gson().toJson(jsBridgeResponse))
            }

            // The url is opened in one of three ways: in a new bridge screen for OPEN_NEW_WEB, as
            // an app deep link when it contains the prefix, or otherwise by a plain ACTION_VIEW.
            JsBridgeAction.ROUTE -> {
                val prefix = "lanvoza://"

                val url = jsBridgeParam.payload?.url
                val openType = jsBridgeParam.payload?.openType
                // The reason is recorded before the url is checked, so even a rejected route
                // changes the next visibility reason.
                pendingReason = openType
                if (url == null) {
                    sendErrorResult(jsBridgeParam, ErrorCode.INTERNAL_APP_ERROR)
                    // Fallback to no where
                    return
                }

                // A new BridgeWebViewActivity loads the url under key_web. SUCCESS is posted even
                // when no screen could start it, and the early return skips the OPEN_AND_CLOSE
                // check, so this screen stays open.
                if (openType != null && openType == OpenTarget.OPEN_NEW_WEB.type) {
                    activity?.let {
                        val intent = Intent(it, BridgeWebViewActivity::class.java)
                        intent.putExtra("key_title", "")
                        intent.putExtra("key-enable-tool-bar", true)
                        intent.putExtra("key_web", url)
                        intent.putExtra("key-should-open-link-externally", false)
                        intent.putExtra("key-should-open-local-storage", true)
                        it.startActivity(intent)
                    }
                    val json = JsBridgeResponse(
                        action = jsBridgeParam.action,
                        result = ResultStatus.SUCCESS.key,
                        jobId = jsBridgeParam.jobId,
                    )
                    postToWebView(Gson().toJson(json))
                    return
                }

                val activity = activity
                val routeSuccess = activity?.let {
                    try {
                        // The prefix is matched anywhere in the url. A url that carries it in the
                        // middle, such as in a query value, does not start with it, so the prefix
                        // is added in front of the whole string.
                        if (url.contains(prefix)) {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(
                                if (!url.startsWith(prefix)) prefix + url
                                else url
                            )
                            try {
                                it.startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                val intent = Intent(Intent.ACTION_VIEW)
                                val mapPageScheme = prefix + "Mappage"
                                intent.data = Uri.parse(mapPageScheme)
                                it.startActivity(intent)
                                Logger.error(e)
                            }
                        } else {
                            it.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        }
                        // Reaching this line means startActivity returned without throwing; any
                        // exception in the block yields false.
                        true
                    } catch (e: Exception) {
                        false
                    }
                }

                // A null result means there was no screen to start anything from.
                if (routeSuccess == null) {
                    sendErrorResult(
                        jsBridgeParam,
                        error = ErrorCode.INTERNAL_APP_ERROR,
                    )
                    return
                } else if (routeSuccess) {
                    val json = JsBridgeResponse(
                        action = jsBridgeParam.action,
                        result = ResultStatus.SUCCESS.key,
                        jobId = jsBridgeParam.jobId,
                    )
                    postToWebView(Gson().toJson(json))
                } else {
                    // A failed launch is reported as INVALID_PARAMS with "(Url invalid)" appended,
                    // not as a bare enum name.
                    val json = JsBridgeErrorResponse(
                        action = jsBridgeParam.action,
                        result = ResultStatus.FAIL.key,
                        jobId = jsBridgeParam.jobId,
                        error = "${ErrorCode.INVALID_PARAMS.name}(Url invalid)"
                    )
                    postToWebView(Gson().toJson(json))
                }
                // The screen is closed after the reply has been queued, whether the launch
                // succeeded or failed.
                if (OpenTarget.OPEN_AND_CLOSE.type == openType) {
                    activity?.finish()
                }
            }

            JsBridgeAction.GET_SUPPORT_PAYMENT_TYPES -> {
                // This version's backend offers no payment-type query: the page learns it is unsupported.
                sendErrorResult(jsBridgeParam, ErrorCode.INVALID_PARAMS)
            }

            JsBridgeAction.PAYMENT -> {
                val orderId = jsBridgeParam.payload?.orderId
                val amount = jsBridgeParam.payload?.amount
                val paymentType = jsBridgeParam.payload?.paymentType

                // A missing order id, payment type or amount is reported as INTERNAL_APP_ERROR,
                // not INVALID_PARAMS.
                if (orderId.isNullOrEmpty() || paymentType.isNullOrEmpty() || amount == null) {
                    sendErrorResult(jsBridgeParam, ErrorCode.INTERNAL_APP_ERROR)
                    return
                }

                if (activity == null) return
                Gson().toJson(jsBridgeParam)
            }

            // The original message is decoded again as a JsBridgeResponse, so fields shared by
            // name, such as action and jobId, are echoed back; result and data are then
            // overwritten.
            JsBridgeAction.ANDROID_GET_EVENT_INFO -> {
                val activity = activity ?: return
                val launchId = activity.preferenceManager.userLaunchId
                val equechineeId = activity.sessionManager?.userId

                val rentId = activity.rentManager?.rent?.rentId
                val bridgeEventInfo = JsBridgeEventInfo(
                    rentId = rentId,
                    launchId = launchId,
                    userId = equechineeId
                )

                with(activity) {
                    // The reply is posted through the bridge object the screen holds, not through
                    // this instance directly.
                    jsBridge.postToWebView(
                        Gson().toJson(
                            Gson()
                                .fromJson<JsBridgeResponse>(
                                    message,
                                    object : TypeToken<JsBridgeResponse>() {}.type
                                )
                                .apply {
                                    this.result = ResultStatus.SUCCESS.key
                                }
                                .apply {
                                    this.data = JsBridgeResponseData(
                                        rentId = bridgeEventInfo.rentId,
                                        launchId = bridgeEventInfo.launchId,
                                        userId = bridgeEventInfo.userId,
                                    )
                                }
                        )
                    )
                }
            }

            else -> {
                sendErrorResult(jsBridgeParam, ErrorCode.INVALID_PARAMS)
            }
        }
    }

    /**
     * Sends an unsolicited VIEW_VISIBILITY event with no jobId. For example, after a ROUTE with
     * openType X, a pause sends visible=false with reason X, and the next resume sends
     * visible=true with reason X and then clears the reason.
     */
    fun publishViewVisibility(visible: Boolean) {
        val response = JsBridgeResponse(
            action = JsBridgeAction.VIEW_VISIBILITY,
            result = ResultStatus.SUCCESS.key
        )
        val data = JsBridgeResponseData()
        data.visible = visible
        pendingReason?.let {
            data.reason = it
        }
        response.data = data

        val postDataJson = Gson().toJson(response)

        activity?.let { Logger.debug("publish data = $postDataJson") }

        // webView is read again inside the posted block, so a view cleared before the block runs
        // receives nothing.
        webView?.post {
            webView?.loadUrl("javascript:window.muWeb.dispatchMessage($postDataJson,'')")
        }

        if (visible) {
            // Cleared only after a visible event, so repeated hidden events keep sending the same
            // reason.
            pendingReason?.let { pendingReason = null }
        }
    }

    /**
     * The page receives the enum name as the error string, together with the request's jobId and
     * action so it can match the failure.
     */
    private fun sendErrorResult(
        request: JsBridgeRequest,
        error: ErrorCode,
    ) {
        val json = JsBridgeErrorResponse(
            jobId = request.jobId,
            action = request.action,
            result = ResultStatus.FAIL.key,
            error = error.name
        )
        postToWebView(Gson().toJson(json))
    }

    /**
     * A non-null error takes precedence over response. Otherwise the response string is returned
     * as data.type with SUCCESS.
     */
    fun sendResultOrError(
        request: JsBridgeRequest,
        response: String? = null,
        error: ErrorCode? = null,
    ) {
        if (error != null) {
            sendErrorResult(request, error)
            return
        }

        val json = JsBridgeResponse(
            action = request.action,
            result = ResultStatus.SUCCESS.key,
            jobId = request.jobId,
            data = JsBridgeResponseData(
                type = response,
            ),
        )
        postToWebView(Gson().toJson(json))
    }

    /**
     * Reports a save that fails after postMessage has returned; the action is fixed to SAVE_FILE,
     * so only the jobId identifies the request.
     */
    fun sendSaveFileError(jobId: String, failResult: ErrorCode) {
        val json = JsBridgeErrorResponse(
            jobId = jobId,
            action = JsBridgeAction.SAVE_FILE,
            result = ResultStatus.FAIL.key,
            error = failResult.name
        )
        postToWebView(Gson().toJson(json))
    }

    /**
     * Works like sendSaveFileError, with the action fixed to SHARE_TO_INSTAGRAM_STORY.
     */
    fun sendShareToInstagramStoryError(jobId: String, failResult: ErrorCode) {
        val json = JsBridgeErrorResponse(
            jobId = jobId,
            action = JsBridgeAction.SHARE_TO_INSTAGRAM_STORY,
            result = ResultStatus.FAIL.key,
            error = failResult.name
        )
        postToWebView(Gson().toJson(json))
    }

    /**
     * The string is inserted unquoted as the first argument of dispatchMessage, so it must be a
     * valid JavaScript literal, as Gson's JSON output is. post moves loadUrl onto the view's
     * thread, because callers include the bridge thread.
     */
    private fun postToWebView(response: String) {
        activity?.let { Logger.debug("response = $response") }
        webView?.post {
            webView?.loadUrl("javascript:window.muWeb.dispatchMessage($response,'')")
        }
    }

    /** The page's host screen (the name BridgeWebViewActivity sets it under). */
    var callback: BridgeWebViewActivity?
        get() = activity
        set(value) {
            // The getter and setter share the activity field, so setting callback and setting
            // activity have the same effect.
            activity = value
        }

    /** Tells the page whether its screen is in front (resume/pause). */
    fun setActive(active: Boolean) = publishViewVisibility(active)

    /**
     * Alias for sendSaveFileError with the same arguments.
     */
    fun saveFileFailed(jobId: String, error: ErrorCode) = sendSaveFileError(jobId, error)

    /**
     * Alias for sendShareToInstagramStoryError with the same arguments.
     */
    fun shareToInstagramStoryFailed(jobId: String, error: ErrorCode) = sendShareToInstagramStoryError(jobId, error)

    /** Posts a ready JSON response to the page. */
    fun sendResponse(response: String) = postToWebView(response)
}
