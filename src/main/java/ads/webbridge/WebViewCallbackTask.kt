/*
 * A single Runnable does one of four jobs chosen by kind. Kinds 0 to 2 reject a pending JavaScript
 * promise in the bridge's WebView for banners, recommendations or search. Any other kind
 * configures an AiDealManager. The generic fields mean different things under each constructor, so
 * run depends on the kind set by the matching constructor for its casts to hold. Configuration
 * wires a CampaignManager to its transport, storage, socket, bridge and lifecycle observer. It
 * then applies the stored data-collection flag, registers a session-reset receiver, and posts all
 * work queued on the manager to the UI thread.
 */
package ads.webbridge

import android.app.Application
import android.content.IntentFilter
import android.os.Build
import android.webkit.ValueCallback
import aideal.AiDealManager
import aideal.AppStateObserver
import aideal.DealCacheStorage
import aideal.SessionResetReceiver
import aideal.SocketConfig
import aideal.WebViewBridge
import ads.errors.ErrorCode
import app.campaign.CampaignManager
import app.compat.ReceiverRegistrar
import app.connection.SocketConnection
import app.core.ActionHandler
import app.delegate.DelegatingHandler
import app.lifecycle.ActivityTracker
import app.lifecycle.Logger2
import app.storage.KeyValueStorage
import app.task.TaskRunnable
import app.transport.Transport
import app.util.UiUtils
import java.io.Serializable
import org.json.JSONException

class WebViewCallbackTask : Runnable {
    /**
     * kind selects the branch in run: 0, 1 and 2 for errors, 3 for configuration.
     */
    val kind: Int
    /**
     * target holds a WebBridge for the error kinds and an AiDealManager for configuration.
     */
    val target: Any
    /**
     * payload holds the optional Throwable cause for errors or the API key string for
     * configuration; argument holds an ErrorCode or the Application.
     */
    val payload: Serializable?
    val argument: Any
    /**
     * firstString is the error message or the socket host; secondString is the promise id or the
     * API host.
     */
    val firstString: String?
    val secondString: String

    /**
     * Error constructor for kinds 0 to 2. Any other kind routes to configureSdk, whose casts
     * expect the types set by the configuring constructor.
     */
    constructor(bridge: WebBridge, cause: Throwable?, error: ErrorCode, message: String?, promiseId: String, kind: Int) {
        this.kind = kind
        target = bridge
        payload = cause
        argument = error
        firstString = message
        secondString = promiseId
    }

    /**
     * Does nothing if the bridge no longer has a WebView. The message is escaped for JavaScript,
     * and a null message becomes "Unknown error". For example, promise "p1", code 3 and a null
     * message produce window.rmnMobileSdk.rejectGetBanners("p1", 3, "Unknown error").
     */
    private fun handleBannerErrorResponse() {
        val bridge = target as WebBridge
        val error = argument as ErrorCode
        val wv = WebBridge.getWebView(bridge) ?: return
        val errorCause = payload as Throwable?
        val message = firstString
        if (errorCause == null) {
            Logger2.logger.debug("get banners error: %s, %s", error, message)
        } else {
            Logger2.logger.debugWithCause(errorCause, "get banners error: %s, %s", error, message)
        }
        val r = message?.let { UiUtils.escapeJs(it) } ?: "Unknown error"
        val num = error.errorCode
        // trimIndent drops the leading and trailing blank lines and the shared indentation, which
        // leaves a compact multi-line call.
        val code = ("\n                            window.rmnMobileSdk.rejectGetBanners(\n                                \"" + secondString + "\",\n                                " + num + ",\n                                \"" + r + "\"\n                            );\n                        ").trimIndent()
        val callback: ValueCallback<String>? = null
        // A null callback means the script's return value is ignored.
        wv.evaluateJavascript(code, callback)
    }

    /**
     * Same steps as the banner case, but the script calls rejectSearchSponsoredProducts and the
     * logs name search.
     */
    private fun handleProductsErrorResponseFromSearch() {
        val bridge = target as WebBridge
        val error = argument as ErrorCode
        val wv = WebBridge.getWebView(bridge) ?: return
        val errorCause = payload as Throwable?
        val message = firstString
        if (errorCause == null) {
            Logger2.logger.debug("search sponsored products error: %s, %s", error, message)
        } else {
            Logger2.logger.debugWithCause(errorCause, "search sponsored products error: %s, %s", error, message)
        }
        val r = message?.let { UiUtils.escapeJs(it) } ?: "Unknown error"
        val num = error.errorCode
        val code = ("\n                            window.rmnMobileSdk.rejectSearchSponsoredProducts(\n                                \"" + secondString + "\",\n                                " + num + ",\n                                \"" + r + "\"\n                            );\n                        ").trimIndent()
        val callback: ValueCallback<String>? = null
        wv.evaluateJavascript(code, callback)
    }

    /**
     * Same steps as the banner case, but the script calls rejectRecommendSponsoredProducts.
     */
    private fun handleProductsErrorResponseFromRecommendation() {
        val bridge = target as WebBridge
        val error = argument as ErrorCode
        val wv = WebBridge.getWebView(bridge) ?: return
        val errorCause = payload as Throwable?
        val message = firstString
        if (errorCause == null) {
            Logger2.logger.debug("recommend sponsored products error: %s, %s", error, message)
        } else {
            Logger2.logger.debugWithCause(errorCause, "recommend sponsored products error: %s, %s", error, message)
        }
        val r = message?.let { UiUtils.escapeJs(it) } ?: "Unknown error"
        val num = error.errorCode
        val code = ("\n                            window.rmnMobileSdk.rejectRecommendSponsoredProducts(\n                                \"" + secondString + "\",\n                                " + num + ",\n                                \"" + r + "\"\n                            );\n                        ").trimIndent()
        val callback: ValueCallback<String>? = null
        wv.evaluateJavascript(code, callback)
    }

    // Applies the SDK configuration and replays the work queued before it was configured.
    private fun configureSdk() {
        // The configuring constructor takes a non-null socketHost, so firstString is set whenever
        // this branch runs.
        val socketHost = firstString!!
        val apiHost = secondString
        val manager = target as AiDealManager
        val apikey = payload as String
        val application = argument as Application
        val logger = Logger2.logger
        logger.debug("configure: %s, %s, %s", socketHost, apiHost, null)
        manager.apiKey = apikey
        manager.socketHost = socketHost
        manager.apiHost = apiHost
        val campaignManager = CampaignManager()
        campaignManager.transport = Transport()
        // This starting value is replaced below by the stored flag once storage is attached.
        campaignManager.dataCollectionEnabled = true
        campaignManager.handler = DelegatingHandler(campaignManager, 21)
        manager.campaignManager = campaignManager
        val storage = DealCacheStorage(application)
        val socketConfig = SocketConfig(apikey, socketHost)
        val connection = SocketConnection(campaignManager.transport, socketConfig)
        val observer = AppStateObserver(socketConfig, connection)
        val bridge = WebViewBridge()
        bridge.listener = campaignManager
        logger.debug("configure: %s", "<hidden>")
        campaignManager.aiDealCacheStorage = storage
        campaignManager.socketConfig = socketConfig
        campaignManager.socketConnection = connection
        campaignManager.bridge = bridge
        campaignManager.application = application
        val tracker = ActivityTracker.holder
        // The observer is registered with the activity tracker before the flag is applied, so it
        // is already attached when onStateChanged is called below.
        tracker.get().addObserver(observer)
        campaignManager.appStateObserver = observer

        // Stored entries keep the value together with its type tag
        val cacheStorage: KeyValueStorage = campaignManager.aiDealCacheStorage
        // A missing entry gives null, which is later treated as enabled.
        val entry = cacheStorage.readEntry("aprDataCollection")
        val storedValue: Boolean? = if (entry == null) {
            null
        } else {
            try {
                val value = entry.getBoolean("value")
                val type = entry.getString("type")
                // If reading "value" or "type" fails, the JSONException is rethrown as a
                // ClassCastException. That stops configuration before the receiver is registered
                // and before the queues are replayed.
                KeyValueStorage.checkType(value, type)
                value
            } catch (e: JSONException) {
                throw ClassCastException(e.message)
            }
        }
        // Data collection defaults to enabled when nothing is stored.
        val enabled = storedValue ?: true
        campaignManager.dataCollectionEnabled = enabled
        logger.debug("onDataCollectionEnabled: %b", enabled)
        observer.dataCollectionEnabled = enabled
        // When enabled, the observer handles the tracker's current lifecycle state right away.
        // When disabled, pendingRunnable is removed and posted again, so exactly one copy of it is
        // queued.
        if (enabled) {
            observer.onStateChanged(tracker.get().currentState.get())
        } else {
            val pending = observer.pendingRunnable
            UiUtils.removeCallbacks(pending)
            UiUtils.post(pending)
        }

        val receiver = SessionResetReceiver()
        campaignManager.sessionResetReceiver = receiver
        // From API 33 the receiver is registered through ReceiverRegistrar; older versions use
        // Context.registerReceiver directly.
        if (Build.VERSION.SDK_INT >= 33) {
            ReceiverRegistrar.register(application, receiver, IntentFilter("com.minevel.aideal.RESET_SESSION"))
        } else {
            application.registerReceiver(receiver, IntentFilter("com.minevel.aideal.RESET_SESSION"))
        }

        val pendingWebViews = manager.pendingWebViews
        // Each queued WebView gets its own runnable posted to the UI thread in list order. Because
        // the work runs later, the list can be cleared right after the loop.
        for (view in pendingWebViews) {
            UiUtils.post(TaskRunnable(20, manager, view))
        }
        pendingWebViews.clear()

        val pendingActivities = manager.pendingActivities
        for ((activity, pair) in pendingActivities) {
            val scrollableView = pair.first
            // An activity queued without a scrollable view gets a TaskRunnable; otherwise an
            // ActionHandler receives the view.
            if (scrollableView == null) {
                UiUtils.post(TaskRunnable(18, manager, activity))
                continue
            }
            UiUtils.post(ActionHandler(manager, activity, scrollableView, 10))
        }
        pendingActivities.clear()

        // Support fragments follow the same rule as activities: a TaskRunnable when there is no
        // scrollable view, an ActionHandler otherwise.
        for ((fragment, pair) in manager.pendingSupportFragments) {
            val scrollableView = pair.first
            if (scrollableView == null) {
                UiUtils.post(TaskRunnable(19, manager, fragment))
                continue
            }
            UiUtils.post(ActionHandler(manager, fragment, scrollableView, 11))
        }
        manager.pendingSupportFragments.clear()

        // Plain fragments are replayed the same way with their own runnables.
        for ((fragment, pair) in manager.pendingFragments) {
            val scrollableView = pair.first
            if (scrollableView == null) {
                UiUtils.post(TaskRunnable(21, manager, fragment))
                continue
            }
            UiUtils.post(ActionHandler(manager, fragment, scrollableView, 9))
        }
        manager.pendingFragments.clear()

        // Queued actions are replayed last, after all views, activities and fragments have been
        // posted.
        val pendingActions = manager.pendingActions
        for (action in pendingActions) {
            UiUtils.post(TaskRunnable(22, manager, action))
        }
        pendingActions.clear()
    }

    override fun run() {
        // Kinds 0, 1 and 2 map to banner, recommendation and search errors; every other value runs
        // configuration.
        when (kind) {
            0 -> handleBannerErrorResponse()
            1 -> handleProductsErrorResponseFromRecommendation()
            2 -> handleProductsErrorResponseFromSearch()
            else -> configureSdk()
        }
    }

    /**
     * Configuring constructor. It sets kind 3 and stores the hosts, manager, API key and
     * application in the shared fields that configureSdk reads back.
     */
    constructor(socketHost: String, apiHost: String, manager: AiDealManager, apikey: String, application: Application) {
        kind = 3
        firstString = socketHost
        secondString = apiHost
        target = manager
        payload = apikey
        argument = application
    }
}
