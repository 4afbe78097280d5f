/*
 * Shows a payment web page in a WebView and links it to native code through a JS bridge. setupView
 * needs a stored access token and closes the activity without one. With a token it wires the
 * views, progress bar and web settings, attaches the bridge and loads the portal URL, adding the
 * intent's query if one was passed. The page can then ask for tokens, a token refresh, the
 * language and URL handling, and other bridge calls are forwarded to BridgeCallDispatcher. Back
 * first steps through web history and logs an analytics event only when the screen is left.
 */
package com.lanvoza.easywallet

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.lanvoza.R
import com.lanvoza.jsbridge.model.JsBridgeResponseData
import com.lanvoza.webview.WemoWebView
import javax.inject.Inject
import com.lanvoza.model.ApiManager as PaymentRepository
import app.core.PreferenceStore as PreferenceManager
import repository.UserLanguageSettingsDetector
import io.reactivex.rxjava3.kotlin.SubscribersKt
import analytics.AnalyticsAction
import analytics.AnalyticsEvent
import databinding.EasyPayWebViewBinding
import rx.RxErrorHandlers
import webbridge.JsBridge
import webbridge.JsBridgeListener
import base.BaseActivity
import bridgemodel.JsBridgeMethod
import bridgemodel.JsBridgeRequest
import bridgecall.BridgeCallDispatcher
import deeplink.DeepLinkHandler
import timber.log.Timber

class EasyPayWebViewActivity : BaseActivity<EasyPayWebViewBinding>(2), JsBridgeListener {

    companion object {
        private const val EXTRA_QUERY: String = "query"
        private const val EXTRA_EASY_WALLET_TOKEN: String = "easyWalletToken"
    }

    private lateinit var webView: WemoWebView
    private var progressIndicator: LinearProgressIndicator? = null

    @Inject lateinit var preferenceManager: PreferenceManager
    @Inject lateinit var userLanguageSettingsDetector: UserLanguageSettingsDetector
    @Inject lateinit var apiManager: PaymentRepository

    @Inject lateinit var jsBridge: JsBridge
    /**
     * Comes from an optional intent extra, so it may be null when handed to the page.
     */
    private var easyWalletToken: String? = null
    /**
     * Set only in setupView, and only when the stored token is not blank. getAuthResponse and
     * refreshAccessToken read it, so they rely on that having happened.
     */
    private lateinit var accessToken: String

    override fun createBinding(): EasyPayWebViewBinding {
        return EasyPayWebViewBinding.inflate(layoutInflater)
    }

    override fun setupView(binding: EasyPayWebViewBinding, savedInstanceState: Bundle?) {
        initToolbar(binding)

        val activityIntent = intent
        val easyWalletToken = activityIntent.getStringExtra(EXTRA_EASY_WALLET_TOKEN)
        val accessToken = preferenceManager.getAccessToken()
        // Returning here skips initView, so webView stays uninitialized. onDestroy checks
        // isInitialized for that case.
        if (accessToken.isBlank()) {
            finish()
            return
        }
        this.easyWalletToken = easyWalletToken
        this.accessToken = accessToken
        initView(binding)

        val query = activityIntent.getStringExtra(EXTRA_QUERY)
        val webview = webView

        if (webview != null) {
            webview.webChromeClient = object : WebChromeClient() {
                // Progress runs from 0 to 100. For example, 40 shows the bar at 40, and 100 hides
                // it.
                override fun onProgressChanged(view: WebView?, progress: Int) {
                    this@EasyPayWebViewActivity.progressIndicator?.progress = progress
                    if (progress == 100) {
                        this@EasyPayWebViewActivity.progressIndicator?.hide()
                    } else {
                        this@EasyPayWebViewActivity.progressIndicator?.show()
                    }
                }
            }

            val webSettingsGroup = webview.settings
            // LOAD_NO_CACHE makes each load come from the network instead of the WebView cache.
            webSettingsGroup.cacheMode = WebSettings.LOAD_NO_CACHE
            webSettingsGroup.javaScriptEnabled = true
            webview.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

            // Attaching before loadUrl puts the bridge in place before the page starts.
            jsBridge.attach(webview, this)

            val url: String
            // The query is appended after "?" as given, with no encoding. For example, "a=1" gives
            // the base URL followed by "?a=1".
            if(query != null) {
                url = "https://pay-portal.example?$query"
            }else{
                url = "https://pay-portal.example"
            }
            Timber.a.f("PAYMENT_URL = $url")
            webView.loadUrl(url)
        }
    }

    private fun initToolbar(binding: EasyPayWebViewBinding) {
        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.p(R.drawable.ic_navigation_close)
            actionBar.o(false)
            actionBar.m(true)
        }
    }

    private fun initView(binding: EasyPayWebViewBinding) {
        binding.titleView.text = title
        webView = binding.webView
        progressIndicator = binding.progressIndicator
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
    }

    override fun onBridgeCall(
        method: String,
        request: JsBridgeRequest,
        callbackId: String
    ) {
        // The method name, request and callbackId are passed on unchanged, with this activity as
        // context.
        BridgeCallDispatcher.dispatch(this, method, request, callbackId)
    }

    /**
     * Returns the current accessToken, so a token stored by refreshAccessToken is handed out on
     * later calls.
     */
    override fun getAuthResponse(): JsBridgeResponseData {
        return JsBridgeResponseData(accessToken, easyWalletToken)
    }

    override fun shouldOverrideUrl(url: String): Boolean {
        var success = false
        try {
            if (url.startsWith("mobilityapp://", false)) {
                DeepLinkHandler.open(this, url)
            } else {
                val uri = Uri.parse(url)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
            success = true
        } catch (e: Exception) {
            // Links that cannot be opened are reported as not handled.
        }
        return success
    }

    /**
     * The bridge callbacks from here to onResult are accepted and ignored.
     */
    override fun onEvent(
        eventName: String,
        eventData: String,
        eventId: String
    ) = Unit

    override fun onImageResult(
        jobId: String,
        base64Image: String
    ) = Unit

    override fun onResult(
        code: Int,
        result: String,
        message: String,
        payload: String
    ) = Unit

    override fun refreshAccessToken(jobId: String) {
        // On success the new token replaces accessToken and is sent back to the page under the
        // same jobId. Errors go to RxErrorHandlers.defaultOnError. The subscription is registered
        // through addDisposable.
        addDisposable(SubscribersKt.A0(apiManager.refreshToken(accessToken), RxErrorHandlers.defaultOnError, {
            val token: String = it.accessToken
            accessToken = token
            jsBridge.sendAccessToken(token, jobId)
        }, 2))
    }

    override fun getLanguage(): String {
        return userLanguageSettingsDetector.detectLanguage()
    }

    /**
     * The analytics event is logged only when there is no web history left and the activity itself
     * handles back.
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
            val tracker = userEventTracker
            val bundle = Bundle()
            bundle.putString("view", "EasyWallet_1280plan")
            val event = AnalyticsEvent.EASY_WALLET_JUMP_OUT_CLICK
            bundle.putString("description", event.description)
            bundle.putString("action", AnalyticsAction.CLICK.value)
            bundle.putString("object", event.value)
            tracker.analyticsLogger.logEvent("EasyWallet_1280plan", bundle)
        }
    }

    override fun onClose(reason: String) = Unit

    override fun onDestroy() {
        // Clearing the chrome client stops progress callbacks from reaching this activity's views
        // after it is destroyed.
        if (::webView.isInitialized) webView.webChromeClient = null
        super.onDestroy()
    }

    /**
     * Sending the back key through onBackPressed applies the same web-history and analytics steps.
     * Returning true consumes the key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (event.action == KeyEvent.ACTION_DOWN &&
            keyCode == KeyEvent.KEYCODE_BACK
        ) {
            onBackPressed()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * The toolbar close button calls super.onBackPressed directly, which skips web history and the
     * analytics event.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            super.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onReady() {}

    override fun log(message: String) {
        Timber.a.f(message)
    }

    override fun onRefresh() {}

    override fun onShowMessage(message: String) {}

    override fun onWebEvent(message: String) {}

    /**
     * post lists the six bridge methods registered for the page, and the empty subscribe list
     * registers no event subscriptions.
     */
    override fun createBridgeConfig(): JsBridgeResponseData {
        return JsBridgeResponseData().apply {
            val regMethods = listOf(
                JsBridgeMethod.GET_SERVICE_LIST.name,
                JsBridgeMethod.CLOSE.name,
                JsBridgeMethod.GET_LNG.name,
                JsBridgeMethod.REFRESH_TOKEN.name,
                JsBridgeMethod.NAVIGATE.name,
                JsBridgeMethod.GET_TOKENS.name
            )
            post = regMethods
            subscribe = listOf()
        }
    }

}
