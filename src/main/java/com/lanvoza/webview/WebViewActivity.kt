/*
 * Shows a titled web page in a WemoWebView with a toolbar, a progress bar and a Back action that
 * steps through the page history before closing. setupView builds a client with
 * WebViewClientFactory from the external-links flag, configures the WebView and loads the
 * "key_web" URL. The client and the chrome handler report loading and outgoing links through
 * onLoadingChanged and onOpenIntent. When the intent carries a track item, the WebView calls
 * onAction once the user has scrolled almost to the end, and onAction logs an analytics event with
 * the plan id. onDestroy drops the client listener and the chrome client so the WebView stops
 * referring to them.
 */
package com.lanvoza.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import logging.Logger
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.viewbinding.ViewBinding
import app.di.BaseActivity
import app.faq.ActionListener
import app.faq.RidePlanDocType
import app.faq.WebViewLauncher
import app.faq.WebViewListener
import androidx.fragment.app.FragmentActivity
import app.ui.binding.WebViewBinding
import app.util.WebViewClientFactory
import app.webview.LinkWebViewClient
import app.webview.WebChromeHandler
import com.google.android.material.progressindicator.LinearProgressIndicator
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WebViewActivity : HiltWebViewActivity<ViewBinding>(7), WebViewListener, ActionListener {

    companion object {
        /** Opens [url] titled [title]; [openLinksExternally] sends the page's links to other apps. */
        @JvmStatic
        fun start(activity: FragmentActivity, title: String, url: String, openLinksExternally: Boolean) =
            WebViewLauncher.openWebView(activity, title, url, openLinksExternally, 0)
    }

    /**
     * Assigned in setupView; a loading callback that arrives before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var horizontalProgressBar: LinearProgressIndicator
    private lateinit var webView: WemoWebView
    /**
     * Set only when the intent carries a "track_item" parcel; onAction reads it.
     */
    private lateinit var trackItem: TimePlanDetailsTrackItem

    /**
     * Holds whatever the factory returns; onDestroy clears its listener only when it is a
     * LinkWebViewClient.
     */
    private var webClient: WebViewClient? = null

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key goes through the dispatcher, so the callback from setupView chooses between
        // page history and finish.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The bar stays visible, indeterminate, from setupView until the first false callback.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        when (isLoading) {
            true -> {
                horizontalProgressBar.visibility = View.VISIBLE
            }

            false -> {
                horizontalProgressBar.visibility = View.GONE
            }
        }
    }

    /** A link the page hands to another app (see LinkWebViewClient). */
    override fun onOpenIntent(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.error(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Clearing the support action bar releases the toolbar before the activity goes away.
        setSupportActionBar(null)
        (webClient as? LinkWebViewClient)?.let {
            it.listener = null
        }
        webView.webChromeClient = null
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun createBinding(): ViewBinding {
        return WebViewBinding.inflate(layoutInflater)
    }

    override fun setupView(
        binding: ViewBinding,
        savedInstanceState: Bundle?
    ) {
        binding as WebViewBinding

        val toolbar = binding.toolbar
        ViewCompat.setOnApplyWindowInsetsListener(toolbar) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(top = systemBars.top)
            insets
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootView) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(bottom = systemBars.bottom)
            insets
        }
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed; it walks back through page history and finishes only when no
        // earlier page is left.
        onBackPressedDispatcher.addCallback(this) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                finish()
            }
        }
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Initialize webclient
        webClient = WebViewClientFactory.create(
            intent.getBooleanExtra("key-should-open-link-externally", false),
            this
        )

        // The title is shown in titleText because the action bar title is turned off above.
        val title = intent.getStringExtra("key_title")
        binding.titleText.text = title

        binding.let {
            webView = it.webView
            horizontalProgressBar = it.progressBar
            // Indeterminate, since the page reports loading on and off but no progress value.
            horizontalProgressBar.visibility = View.VISIBLE
            horizontalProgressBar.isIndeterminate = true
        }

        // The scroll listener makes WemoWebView call onAction once the page is scrolled past 95%.
        if (intent.hasExtra("track_item")) {
            intent.getParcelableExtra<TimePlanDetailsTrackItem>("track_item")?.let {
                trackItem = it
            }
            webView.setScrollViewListener(this)
        }

        intent.getStringExtra("key_web")?.let {
            if (!::webView.isInitialized) {
                return@let
            }

            // If the factory returned no client, the page is never configured or loaded.
            webClient?.let { webViewClient ->
                val shouldOpenLocalStorage =
                    intent.getBooleanExtra("key-should-open-local-storage", false)
                webView.apply {
                    webChromeClient = WebChromeHandler(this@WebViewActivity, 1)
                    setWebViewClient(webViewClient)
                    settings.javaScriptEnabled = true
                    // Database, DOM storage and file access are turned on only when the intent
                    // sets "key-should-open-local-storage".
                    if (shouldOpenLocalStorage) {
                        settings.databaseEnabled = true
                        settings.domStorageEnabled = true
                        settings.allowFileAccess = true
                    }
                    // Replaces the outside-overlay scrollbar style that WemoWebView sets when it
                    // is created.
                    scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
                    loadUrl(it)
                }
            }
        }
    }

    /**
     * Logs one event named by the plan category's key, carrying the plan id, and logs nothing when
     * networkChain is null.
     */
    override fun onAction() {
        val category = trackItem.category
        val tracker = networkChain ?: return
        val eventKey = when (category) {
            RidePlanDocType.UNKNOWN -> RidePlanDocType.UNKNOWN.key
            else -> category.key
        }
        val planId = trackItem.timePlan.id
        // The tracker supplies the base bundle and this method adds only "plan_id" to it.
        val bundle = tracker.createBaseBundle()
        bundle.putString("plan_id", planId)
        tracker.logEvent(eventKey, bundle)
    }
}
