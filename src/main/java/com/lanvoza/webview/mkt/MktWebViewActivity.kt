/*
 * Hosts a web view that shows an information post's page, with a toolbar, an optional share icon
 * and back-key handling. The constructor registers an injector and a lazy view model. onCreate
 * turns on edge-to-edge display, then goes through inject to the framework onCreate. createBinding
 * checks that every required child view exists, and setupView reads the intent extras, configures
 * the toolbar and web view, and loads the URL the view model supplies. When the page reports it is
 * created, onWebViewCreated compares its scroll height with the window height to pick a button
 * position.
 */
package com.lanvoza.webview.mkt

import actions.BackPressAction
import app.analytics.events.ButtonPosition
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import app.di.BaseActivity
import app.di.HostContract
import app.analytics.events.AnalyticsEventLogger
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.lanvoza.model.domain.InformationPost
import com.lanvoza.model.domain.InformationPostCategory
import com.lanvoza.model.domain.ShareLink
import com.lanvoza.webview.WemoWebView
import app.core.RentManager
import kotlin.Lazy
import dagger.hilt.android.internal.managers.ActivityComponentManager
import app.ui.binding.MktWebViewBinding
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowInsetsCompat
import dagger.hilt.internal.GeneratedComponentManager
import androidx.core.view.updatePadding
import javax.inject.Inject
import app.clicks.ActivityInjector
import listeners.ShareClickListener
import logging.Logger
import providers.ViewModelInitializer
import app.di.ViewModelHolder
import scrolling.WebScrollListener
import app.core2.BackPressedHelper
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import androidx.viewbinding.ViewBinding
import androidx.core.view.ViewCompat
import viewmodels.WebViewModel
import app.util.WebViewClientFactory
import views.ViewLookup
import app.faq.WebViewEventListener
import com.lanvoza.R

class MktWebViewActivity : BaseActivity<ViewBinding>, HostContract, WebViewEventListener, GeneratedComponentManager<Any> {
    constructor() : super() {
        this.addOnContextAvailableListener(ActivityInjector(this, 13))
        // The view model is only built on the first read of viewModel.value, which happens in
        // setupView or onWebViewCreated.
        viewModel = lazy(ViewModelInitializer(this, 10))
    }

    @Inject
    lateinit var cachedHelper: ViewModelHolder
    var componentHolder: ViewModelHolder? = null
    val componentLock: Any = Any()
    /**
     * Volatile so that the unlocked first check in getComponentManager sees a manager that another
     * thread has fully created.
     */
    @Volatile
    @JvmField
    var componentManager: ActivityComponentManager? = null
    val viewModel: Lazy<WebViewModel>
    @JvmField var injected: Boolean = false
    /**
     * These three fields and shareLink are filled from intent extras in setupView and stay at
     * their defaults until it runs.
     */
    var informationPost: InformationPost? = null
    var informationPostCategory: InformationPostCategory? = null
    var openedFromNotification: Boolean = false

    /** Set by the injector (ActivityInjector case 13): the analytics event logger. */
    @JvmField
    var networkChain: AnalyticsEventLogger? = null

    /** Set by the injector: the current rent/reservation. */
    @JvmField
    var rentManager: RentManager? = null

    /** The page hands a link to another app (see LinkWebViewClient). */
    override fun onOpenIntent(intent: android.content.Intent) {
        // No installed app may handle the intent, so ActivityNotFoundException is logged and
        // dropped and the activity keeps running.
        try {
            startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            Logger.error(e)
        }
    }
    var shareLink: ShareLink? = null
    /**
     * Assigned in setupView, so any method that reads these views depends on setupView having run
     * first.
     */
    lateinit var rootView: CoordinatorLayout
    lateinit var shareIcon: AppCompatImageView
    lateinit var webView: WemoWebView

    companion object {
        /**
         * Used as the page height when the created view is not a WemoWebView. A non-negative
         * measured height never falls below 0, so that case picks ALL.
         */
        const val INITIAL_VALUE: Int = 0
    }

    fun clearComponent() {
        // Runs the framework onDestroy first, then clears the saved-state handle holders, but only
        // when the application is itself a Hilt component manager, matching the setup in inject.
        super.onDestroy()
        if (application is GeneratedComponentManager<*>) {
            getComponentManager().clearSavedStateHandleHolders()
        }
    }

    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    override fun onWebViewCreated(view: WebView?) {
        // Picks TOP when the page is taller than the root view. For example, a scroll range of
        // 2400 against a measured height of 1800 gives TOP, while 1500, or exactly 1800, gives
        // ALL. The notification flag read in setupView is passed along.
        var webviewHeight = INITIAL_VALUE
        if (view is WemoWebView) {
            webviewHeight = view.getVerticalScrollRange()
        }

        val currentWindowHeight = rootView.measuredHeight
        Logger.instance.debug("webview Height = $webviewHeight, window height = $currentWindowHeight")

        if (currentWindowHeight < webviewHeight) {
            viewModel.value.setButtonPosition(ButtonPosition.TOP, openedFromNotification)
        } else {
            viewModel.value.setButtonPosition(ButtonPosition.ALL, openedFromNotification)
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate, which is reached through inject, so
        // content draws under the system bars; the inset listeners in setupView then pad the
        // toolbar and the root.
        enableEdgeToEdge()
        this.inject(savedInstanceState)
    }

    override fun onDestroy() {
        // Releases the action bar and the web view's chrome client before clearComponent runs the
        // framework onDestroy.
        setSupportActionBar(null)
        webView.webChromeClient = null
        this.clearComponent()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the press of the back key is taken. It is sent to the back dispatcher, where the
        // callback added in setupView handles it, and returning true stops default handling. Other
        // keys fall through to super.
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    onBackPressedDispatcher.onBackPressed()
                    return true
                }
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow enabled in setupView closes the activity, but the return value still
            // comes from super.
            android.R.id.home -> {
                finish()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun createBinding(): ViewBinding {
        // Inflates without a parent and looks up each required child in turn. id always holds the
        // view being sought, so the exception names the first missing one; a missing toolbar, for
        // example, reports the mkt_web_view_toolbar resource name.
        val inflatedView = layoutInflater.inflate(R.layout.mkt_web_view, null, false)

        var id = R.id.mkt_web_view_share_icon
        val shareIcon = ViewLookup.findChildViewById(inflatedView, id) as AppCompatImageView?

        if (shareIcon != null) {
            id = R.id.mkt_web_view_ride_time
            val rideTime = ViewLookup.findChildViewById(inflatedView, id) as TextView?

            if (rideTime != null) {
                id = R.id.mkt_web_view_appbar
                val root = ViewLookup.findChildViewById(inflatedView, id) as AppBarLayout?

                if (root != null) {
                    // The inflated root is cast rather than looked up, and it fills both root
                    // positions of the binding.
                    val rootView = inflatedView as CoordinatorLayout
                    id = R.id.mkt_web_view_toolbar
                    val toolbar = ViewLookup.findChildViewById(inflatedView, id) as MaterialToolbar?

                    if (toolbar != null) {
                        id = R.id.mkt_web_view_toolbar_wrapper
                        val toolbarWrapper = ViewLookup.findChildViewById(inflatedView, id) as RelativeLayout?

                        if (toolbarWrapper != null) {
                            id = R.id.mkt_web_view_web_view
                            val webView = ViewLookup.findChildViewById(inflatedView, id) as WemoWebView?

                            if (webView != null) {
                                val model: MktWebViewBinding = MktWebViewBinding(rootView, shareIcon, rideTime, rootView, toolbar, webView)
                                return model
                            }
                        }
                    }
                }
            }
        }

        val missingId = inflatedView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ${missingId}")
    }

    override fun setupView(binding: ViewBinding, savedInstanceState: Bundle?) {
        val binding = binding as MktWebViewBinding
        val toolbar: MaterialToolbar = binding.toolbar
        // Because the window is edge-to-edge, the toolbar is padded at the top by the system-bar
        // inset and the root at the bottom, and the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(toolbar) { view, insets -> view.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top); insets }
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets -> view.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom); insets }

        BackPressedHelper.add(onBackPressedDispatcher, this, BackPressAction(this, 3))

        var extras: Bundle? = intent.extras
        // The post and category extras are required, and a missing one stops setup with
        // IllegalArgumentException. The notification flag defaults to false and the share link may
        // be null.
        var information: InformationPost = extras?.getParcelable<InformationPost>("key-information-post") ?: throw IllegalArgumentException("information post is null")

        extras = intent.extras
        var category: InformationPostCategory = extras?.getParcelable<InformationPostCategory>("key-category") ?: throw IllegalArgumentException("information category is null")

        extras = intent.extras
        val isOpenedFromNotification = extras?.getBoolean("key-is-opened-from-notification", false) ?: false

        extras = intent.extras
        var link: ShareLink? = extras?.getParcelable<ShareLink>("key-share-link")

        informationPost = information
        informationPostCategory = category
        openedFromNotification = isOpenedFromNotification
        shareLink = link

        rootView = binding.rootView
        shareIcon = binding.shareIcon
        webView = binding.webView

        setSupportActionBar(toolbar)

        // Shows the up arrow that onOptionsItemSelected handles and hides the title.
        supportActionBar?.let { actionBar ->
            kotlin.run { actionBar }.apply { 
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowTitleEnabled(false)
                setTitle("")
            }
        }

        // With LOAD_NO_CACHE the page is fetched without using cached responses, and JavaScript
        // and file access are turned on.
        webView.webViewClient = WebViewClientFactory.create(true, this)
        webView.webChromeClient = WebChromeClient()
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.settings.javaScriptEnabled = true
        webView.settings.allowFileAccess = true

        webView.setScrollViewListener(WebScrollListener(this, 13))

        var model: WebViewModel = viewModel.value
        // Binds the model to this activity's lifecycle before its info and shareLink are read. The
        // page loads only when info.html is non-null.
        model.bindLifecycle(this, lifecycle)

        val url = model.info.html
        url?.let { url ->
            webView.loadUrl(url)
        }

        val sharedLink = model.shareLink
        // The share icon is shown and wired up only when the model has a share link; otherwise it
        // keeps the visibility set in the layout.
        if (sharedLink != null) {
            shareIcon.visibility = View.VISIBLE
            shareIcon.setOnClickListener(ShareClickListener(1, this, sharedLink))
        }
    }

    fun inject(savedInstanceState: Bundle?) {
        // Runs the framework onCreate, then sets up the saved-state handle holders when the
        // application is a Hilt component manager; clearComponent undoes this on destroy.
        super.onCreate(savedInstanceState)
        val applicationContext = application

        if (applicationContext is GeneratedComponentManager<*>) {
            getComponentManager().initSavedStateHandleHolders()
        }
    }

    // Creates the component manager once, guarded by double-checked locking.
    fun getComponentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }

        // Not null here, because this thread either saw the manager or created it under the lock.
        return componentManager!!
    }
}
