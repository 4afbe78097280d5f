/*
 * Acts as a process-wide singleton that connects a cache, socket client, request queue, lifecycle
 * handler and campaign manager, then tracks which screen or web page is current and exchanges
 * session ids with a socket server. configure must run first, because it fills the lateinit fields
 * every other method reads and decides whether data collection is on. Native screens call
 * startLogging and stopLogging, while web pages arrive through the bridge callbacks. In that path
 * onPage stores the web init data, fetches config and campaign JSON, and reconnects the socket.
 * The connect handler onConnect then emits "init", and its acknowledgement goes to onReply, which
 * caches uuid, usid and sid. Shared state lives in the cache keys aiDealUsid, aiDealSid,
 * aiDealCampaignState and aiDealCurrentPage, and in contextReference, pageTypes and
 * contextStartAt.
 */
package com.minevel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import b7.AiDealAction
import b7.AiDealBridgeListener
import b7.AiDealCacheStorage
import b7.AiDealConfiguration
import b7.AiDealEventListener
import b7.ActivityLifecycleHandler
import b7.BehaviorLogger
import b7.CampaignManager
import b7.CustomPageType
import b7.ManifestReader
import b7.PageAttributes
import b7.PageType
import b7.PaymentManager
import b7.ReceiveListener
import b7.RequestManager
import b7.SocketClient
import b7.SystemTimer
import b7.WebViewBridge
import b9.CacheAccess
import com.android.volley.VolleyError
import e7.CampaignAttributes
import e7.ConversionEvent
import e7.InitData
import hd.JsonParser
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pn.SocketAckCallback
import w7.DebugLogTree
import w7.Logger
import z6.JsonGetRequest
import java.io.StringReader
import java.lang.ref.WeakReference
import java.net.URISyntaxException

/**
 * AiDeal collects behavior data and displays campaign information for the user.
 *
 * # Kotlin
 * AiDeal.getInstance().configure(this.application, "apikey")
 */
public class AiDeal(private val systemTimer: SystemTimer) : AiDealEventListener, AiDealBridgeListener {

    /**
     * These lateinit fields are assigned only by the internal configure, so reading any of them
     * before configure throws UninitializedPropertyAccessException.
     */
    private lateinit var apikey: String
    private var application: Application? = null
    public lateinit var campaignManager: CampaignManager
    private lateinit var requestManager: RequestManager
    private lateinit var socket: SocketClient
    private lateinit var behaviorLogger: BehaviorLogger
    private lateinit var activityHandler: ActivityLifecycleHandler
    private lateinit var manifestReader: ManifestReader
    private lateinit var aiDealCacheStorage: AiDealCacheStorage
    private lateinit var webViewBridge: WebViewBridge
    /**
     * Held weakly so a finished Activity can be collected; many methods return early when this is
     * null or already cleared.
     */
    private var contextReference: WeakReference<Context>? = null
    /**
     * Start time of the current page in systemTimer milliseconds; onReceive measures its
     * three-minute window from it and stopLogging clears it.
     */
    private var contextStartAt: Long? = null
    /**
     * A null value means no page is being logged, and onReceive and onConnect return early in that
     * case.
     */
    private var pageTypes: ArrayList<PageType>? = null
    /**
     * Stays false until configure computes it from the cached preference and the manifest switch.
     */
    private var dataCollectionEnabled: Boolean = false
    /**
     * loggedIn, itemPrice and cartPrice feed InitData in onConnect only when no web init data is
     * waiting.
     */
    private var loggedIn: Boolean? = null
    private var itemPrice: Float? = null
    private var cartPrice: Float? = null
    /**
     * onPage sets this callback and initDataFromWeb together, and onReply clears both once the
     * server answers.
     */
    private var initCallBackToWeb: SocketAckCallback? = null
    private var initDataFromWeb: InitData? = null
    /**
     * Created on first use in onReceive and bound to the main looper.
     */
    private var mainHandler: Handler? = null

    /**
     * Lazy, so the first access must come after configure; the storage and reader captured then
     * stay in use even if configure runs again.
     */
    public val configuration: AiDealConfiguration by lazy {
        AiDealConfiguration(aiDealCacheStorage, manifestReader)
    }

    public companion object {

        @Volatile
        @JvmField
        public var INSTANCE: AiDeal? = null

        @JvmStatic
        public fun getInstance(): AiDeal {
            // The fast path reads without locking, and the check repeated inside synchronized
            // ensures two racing threads create only one instance.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: AiDeal(SystemTimer()).also { INSTANCE = it }
            }
        }
    }

    /**
     * getCacheStorage is an internal method, not intended to be called by 3rd parties
     */
    internal fun getCacheStorage(): AiDealCacheStorage = aiDealCacheStorage

    /**
     * Launches this library.
     *
     * # Kotlin
     * aiDeal.configure(this.application,"apikey")
     *
     * @param application Instance of the Application class.
     * @param apikey Key of the AiDeal API account.
     */
    @Throws(PackageManager.NameNotFoundException::class, URISyntaxException::class)
    public fun configure(application: Application, apikey: String) {
        // The storage, socket and request manager built here are shared by BehaviorLogger,
        // CampaignManager and PaymentManager, so all of them see one cache and one connection.
        val aiDealCacheStorage = AiDealCacheStorage(application)
        val requestManager = RequestManager.getInstance(application)
        val socket = SocketClient(apikey)
        val behaviorLogger = BehaviorLogger(systemTimer, socket)
        // The PaymentManager fills the exceptionHandler parameter, so it becomes the process's
        // default uncaught exception handler.
        configure(
            aiDealCacheStorage,
            requestManager,
            socket,
            behaviorLogger,
            ActivityLifecycleHandler(behaviorLogger),
            CampaignManager(aiDealCacheStorage, socket),
            PaymentManager(application, apikey, aiDealCacheStorage, requestManager),
            ManifestReader(application),
            WebViewBridge(this),
            application,
            apikey
        )
    }

    internal fun configure(
        aiDealCacheStorage: AiDealCacheStorage,
        requestManager: RequestManager,
        socket: SocketClient,
        behaviorLogger: BehaviorLogger,
        activityLifecycleHandler: ActivityLifecycleHandler,
        campaignManager: CampaignManager,
        exceptionHandler: Thread.UncaughtExceptionHandler,
        manifestReader: ManifestReader,
        webViewBridge: WebViewBridge,
        application: Application,
        apikey: String
    ) {
        // aiDealCacheStorage and manifestReader must be assigned before getDataCollectionEnabled
        // runs, because that method reads both.
        this.aiDealCacheStorage = aiDealCacheStorage
        this.requestManager = requestManager
        this.socket = socket
        this.behaviorLogger = behaviorLogger
        this.activityHandler = activityLifecycleHandler
        this.campaignManager = campaignManager
        this.manifestReader = manifestReader
        this.webViewBridge = webViewBridge
        this.apikey = apikey
        this.dataCollectionEnabled = getDataCollectionEnabled()

        this.application = application
        application.registerActivityLifecycleCallbacks(activityLifecycleHandler)
        // This replaces whatever default handler the process had before, for every thread.
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler)
        Logger.addTree(DebugLogTree())
    }

    /* Resets the stored session variables.
     *
     * USAGE
     *   aiDealManager.resetSessionState()
     */
    public fun resetSessionState() {
        // Does nothing without a live context; otherwise clears campaigns and the three session
        // keys, so a later onConnect no longer finds the old usid and sid.
        contextReference?.get() ?: return
        campaignManager.reset()
        aiDealCacheStorage.remove("aiDealUsid")
        aiDealCacheStorage.remove("aiDealSid")
        aiDealCacheStorage.remove("aiDealCampaignState")
    }

    public fun resetCampaignManager() {
        // Builds a new manager over the same storage and socket instead of calling reset on the
        // existing one.
        campaignManager = CampaignManager(aiDealCacheStorage, socket)
    }

    public fun log(conversion: ConversionEvent) {
        if (!dataCollectionEnabled) {
            return
        }

        val listJsonArray = JSONArray()
        throw NullPointerException()
    }

    public fun onCampaignReceived(attributes: CampaignAttributes) {
        val usid = aiDealCacheStorage.getString("aiDealUsid")
        throw NullPointerException()
    }

    /** Starts monitoring and collecting the user's behaviors.
     *
     *  @param context it should be `activity`
     *  @param attributes An instance of PageAttributes.
     */
    public fun startLogging(context: Context?, attributes: PageAttributes) {
        // Delegates with no scroll view to track.
        startLogging(context, null, attributes)
    }

    /**
     * Overloaded function with scrollView as optional parameter for scrolling
     *
     * @param context  context it should be `activity`
     * @param attributes An instance of PageAttributes.
     * @param scrollView  scrollView, Scrollview on which scrolling needs to be tracked
     */
    public fun startLogging(context: Context?, scrollView: View?, attributes: PageAttributes) {
        if(!dataCollectionEnabled) {
            return
        }

        context ?: return

        // Records the start time, the weak context and a non-null pageTypes, which together let
        // onReceive and onConnect proceed.
        val pageTypes = extractPageTypes(attributes)
        contextStartAt = systemTimer.currentTimeMillis()
        contextReference = WeakReference(context)
        this.pageTypes = pageTypes
        throw NullPointerException()
    }

    /**
     * Overloaded method to track a page shown in a web view
     * @param context  context it should be `activity`
     * @param webView    WebView to track viewing, clicking log
     */
    public fun startLogging(context: Context?, webView: WebView) {
        if(!dataCollectionEnabled) {
            return
        }

        context ?: return

        contextReference = WeakReference(context)
        // The context's hashCode identifies the page, and stopLogging compares against the value
        // stored here.
        val contextCode = context.hashCode()
        aiDealCacheStorage.putInt("aiDealCurrentPage", 60 * 60 * 2, contextCode)  // save a variable to record the hashcode of current context
        // The bridge is exposed to page scripts as AiDealMobileSDK only when both DOM storage and
        // JavaScript are enabled; otherwise the web view is stored nowhere.
        if (webView.settings.domStorageEnabled && webView.settings.javaScriptEnabled ) {
            webView.addJavascriptInterface(webViewBridge, "AiDealMobileSDK")
            webViewBridge.webView = webView
        }
    }

    /**
     * Stops logging for the given context if it is the current page.
     *
     * @param context  the context that was passed to startLogging
     */
    public fun stopLogging(context: Context?) {
        if(!dataCollectionEnabled) return

        context ?: return

        // Only the context whose hash is stored can stop logging. For example, if screen A stored
        // 123 and screen B then overwrote it with 456, A's later stop computes 123, finds a
        // mismatch and returns.
        val contextCode = context.hashCode()
        val currentPage = aiDealCacheStorage.getCurrentPage()
        if (currentPage == null || contextCode != currentPage) return
        contextStartAt = null// reset context start timestamp
        contextReference = null
        pageTypes = null
        // The behavior timer is cancelled and dropped so no further ticks are produced after the
        // socket disconnects.
        behaviorLogger.timer?.cancel()
        behaviorLogger.timer = null
        socket.disconnect()
        // Writes -1 instead of removing the key, so later stops from other contexts fail the
        // comparison above and return.
        aiDealCacheStorage.putInt("aiDealCurrentPage", 60 * 60 * 2, -1)
        campaignManager.reset()
    }

    /**
     * Rewrites each existing session key with the new expiry in seconds; missing keys are left
     * absent rather than created.
     */
    public fun setSessionExtendTime(second: Int){
        aiDealCacheStorage.getString("aiDealUsid")?.let {
            aiDealCacheStorage.putStringWithExpiry(second, "aiDealUsid", it)
        }

        aiDealCacheStorage.getString("aiDealSid")?.let {
            aiDealCacheStorage.putStringWithExpiry(second, "aiDealSid", it)
        }

        aiDealCacheStorage.getString("aiDealCampaignState")?.let {
            aiDealCacheStorage.putStringWithExpiry(second, "aiDealCampaignState", it)
        }
    }

    /**
     * The stored entry is what getDataCollectionEnabled reads on the next configure. When
     * disabling, the socket disconnects even without a live context, but the campaign reset needs
     * one.
     */
    public fun setDataCollection(enabled: Boolean) {
        dataCollectionEnabled = enabled
        aiDealCacheStorage.putBoolean("aprDataCollection", 60 * 60 * 24 * 365,enabled)
        if (!enabled) {
            socket.disconnect()
            contextReference?.get() ?: return
            campaignManager.reset()
        }
    }

    public fun setOfferCountDownTime(second: Int) {
        campaignManager.reset()
    }

    /**
     * Asynchronous; a successful response replaces the cached aiDealConfig, and an error leaves
     * the previous cached value in place.
     */
    private fun fetchConfig(apikey: String) {
        if(isMock()) {
            aiDealCacheStorage.putString("aiDealConfig", getStringFromAssetsFile("config.json"))
        } else {
            val request = JsonGetRequest(
                "https://f1.service.example/api/v1/" + apikey + "/config.json",
                { response: String ->
                    /* store response to cache */
                    aiDealCacheStorage.putString("aiDealConfig", response)
                },
                { _: VolleyError -> }
            )
            requestManager.requestQueue.add(request)
        }

    }

    private fun isMock(): Boolean {
        // build flavor compared against the mock flavor
        return "production" == "mock"
    }

    /**
     * Same pattern as fetchConfig, but stores the response under aiDealCampaign.
     */
    private fun fetchCampaign(apikey: String) {
        if(isMock()) {
            aiDealCacheStorage.putString("aiDealCampaign", getStringFromAssetsFile("campaign.json"))
        } else {
            val request = JsonGetRequest(
                "https://f1.service.example/api/v1/" + apikey + "/campaign.json",
                { response: String ->
                    aiDealCacheStorage.putString("aiDealCampaign", response)
                },
                { _: VolleyError -> }
            )
            requestManager.requestQueue.add(request)
        }
    }

    /**
     * Returns an empty string when no context is alive.
     */
    private fun getStringFromAssetsFile(fileName: String): String {
        val context = contextReference?.get() ?: return ""
        val stream = context.assets.open(fileName) ?: throw RuntimeException("Cannot open file: $fileName")
        val builder = StringBuilder()
        // Each line is trimmed and the lines are joined without separators, so "{", "  \"a\": 1"
        // and "}" become "{\"a\": 1}".
        stream.bufferedReader().readLines().forEach {
            builder.append(it.trim())
        }
        return builder.toString()
    }

    private fun getDataCollectionEnabled(): Boolean {
        // The cached entry is a JSON object with "value" and "type". checkType validates the pair,
        // and a JSONException is rethrown as ClassCastException, which makes configure fail on a
        // malformed entry.
        val aprDataCollection = aiDealCacheStorage.getEntry("aprDataCollection")
        val enabled: Boolean? = if (aprDataCollection == null) {
            null
        } else {
            try {
                val value = aprDataCollection.getBoolean("value")
                CacheAccess.checkType(value, aprDataCollection.getString("type"))
                value
            } catch (e: JSONException) {
                throw ClassCastException(e.message)
            }
        }

        /* When the manifest switch is on, an unset preference counts as enabled;
         otherwise data collection needs an explicit opt-in */
        val metaData = manifestReader.applicationInfo.metaData
        // A missing metadata bundle or key counts as true. With apr true, an unset or true
        // preference enables collection and only an explicit false disables it; with apr false,
        // only an explicit true enables it.
        val apr = metaData?.getBoolean(manifestReader.key, true) ?: true
        return if (apr) {
            enabled != false
        } else {
            enabled == true
        }
    }

    private fun extractPageTypes(attributes: PageAttributes): ArrayList<PageType> {
        throw NullPointerException()
    }

    public fun log(action: AiDealAction) {
        contextReference?.get() ?: return
        // DidAddToCart emits "cart_button_click" with no payload and no acknowledgement; other
        // actions outside the listed branches do nothing.
        when (action) {
            AiDealAction.DidRedeemCoupon -> {
                if (campaignManager.campaigns.isNotEmpty()) {
                    throw NullPointerException()
                }
            }
            AiDealAction.DidAddToCart -> {
                socket.emit("cart_button_click", null, null)
            }
            else -> {}
        }
    }

    override fun onReceive(attributes: CampaignAttributes){
        if (!dataCollectionEnabled) {
            return
        }
        if (pageTypes == null) {
            return
        }

        // For example, a start at 1,000,000 ms and a current time of 1,200,000 give a threshold of
        // 1,020,000; the start is older, since 200 s exceeds 180 s, so the campaign is dropped.
        val startAt = contextStartAt ?: return
        // campaigns arriving more than three minutes after the page started are ignored
        if (startAt < systemTimer.currentTimeMillis() - 3 * 60 * 1000) {
            return
        }

        if (mainHandler == null) {
            mainHandler = Handler(Looper.getMainLooper())
        }

        val usId = aiDealCacheStorage.getString("aiDealUsid")
        throw NullPointerException()
    }

    override fun onConnect() {
        // onPage registers this method for both connect and reconnect, so it runs again after
        // every reconnect.
        if (pageTypes == null) return
        val context = contextReference?.get() ?: return

        val uuid = aiDealCacheStorage.getString("aiDealUuid")
        val usid = aiDealCacheStorage.getString("aiDealUsid")
        val contextCode = context.hashCode()
        val currentPage = aiDealCacheStorage.getCurrentPage()
        // the session id is only reused while the same context is shown
        val sid = if (currentPage == null || contextCode != currentPage) {
            null
        } else {
            aiDealCacheStorage.getString("aiDealSid")
        }
        // if web initData exists
        var initData = initDataFromWeb
        // Web init data keeps its page types, login flag, prices and url from onPage, but its ids
        // are overwritten with the cached values.
        if (initData != null) {
            // assign temporary uuid, uvid, sid
            initData.uuid = uuid
            initData.usid = usid
            initData.sid = sid
        }else{
            // create initData
            initData = InitData(uuid, usid, sid, pageTypes!!, loggedIn, itemPrice, cartPrice)
        }

        val socket = socket
        // initialized stays false until the server acknowledges init; the acknowledgement then
        // sets it and passes its first argument to onReply as a JSONObject.
        socket.initialized = false
        val builder = StringBuilder()
        com.bumptech.glide.c_2.o0(initData, builder)
        socket.emit("init", JSONObject(builder.toString()), SocketAckCallback { args ->
            socket.initialized = true
            onReply(args[0] as JSONObject)
        })
    }

    override fun onConversion(attr: String) {
        // The bridge sends a JSON string that is parsed into a ConversionEvent and routed through
        // log like a native conversion.
        val conversion = JsonParser.parse(StringReader(attr), ConversionEvent::class) as ConversionEvent
        log(conversion)
    }

    /**
     * Bridge emits are forwarded to the socket unchanged.
     */
    override fun onEmit(event: String, arg: Any?, ack: SocketAckCallback?) {
        socket.emit(event,arg,ack)
    }

    override fun onReply(reply: JSONObject) {
        // A missing key makes get throw JSONException, and a non-string value throws
        // ClassCastException.
        val uuid = reply.get("uuid") as String
        val usid = reply.get("usid") as String
        val sid = reply.get("sid") as String
        /* save uuid, uvid, sid in cache */
        aiDealCacheStorage.putStringWithExpiry(31536000, "aiDealUuid", reply.get("uuid") as String)
        aiDealCacheStorage.putString("aiDealUsid", reply.get("usid") as String)
        aiDealCacheStorage.putString("aiDealSid", reply.get("sid") as String)
        // The web callback receives the reply only once, and clearing the web init data makes the
        // next onConnect build InitData from the native fields.
        initCallBackToWeb?.call(reply)
        initCallBackToWeb = null
        initDataFromWeb = null
    }

    override fun onPage(initDataString: String, ack: SocketAckCallback?) {
        // The live-context check comes before the data-collection check, so a missing context
        // returns first.
        val context = contextReference?.get() ?: return

        if(!dataCollectionEnabled) { return }

        /* Do initialization */
        val initObject = JSONObject(initDataString)
        val initPageTypes = initObject.optJSONArray("page_types")
        val pageTypes = ArrayList<PageType>()
        if (initPageTypes != null) {
            for (i in 0 until initPageTypes.length()) {
                val typeString = initPageTypes.get(i).toString()
                // known page types are singleton objects, anything else is a custom page type
                val pageType = PageType::class.sealedSubclasses
                    .firstOrNull { it.objectInstance?.toString() == typeString }
                    ?.objectInstance ?: CustomPageType(typeString)
                pageTypes.add(pageType)
            }
        }

        this.initDataFromWeb = InitData(
            initObject.optString("uuid"),
            initObject.optString("usid"),
            initObject.optString("sid"),
            pageTypes,
            initObject.optBoolean("is_login"),
            initObject.optDouble("item_price").toFloat(),
            initObject.optDouble("cart_price").toFloat(),
            initObject.optString("url")
        )

        this.initCallBackToWeb = ack
        this.pageTypes = pageTypes

        //context start timestamp
        contextStartAt = systemTimer.currentTimeMillis()

        fetchConfig(apikey)
        fetchCampaign(apikey)
        // The socket disconnects before the handlers are registered and connect is called again,
        // so init runs on a fresh connection.
        socket.disconnect()

        val initData = this.initDataFromWeb!!

        val initPageTypeList = initData.pageTypes
        campaignManager.activePageTypes.value.addAll(initPageTypeList)
        // The campaign reset runs on the UI thread only when the context is an Activity; for other
        // contexts no reset happens.
        val activity = context as? Activity
        activity?.runOnUiThread {
            campaignManager.reset()
        }

        /**
         * Listen to socket connection
         */
        val client = socket.client
        // Connect and reconnect both lead to onConnect, and connect errors are swallowed.
        client.on("connect") { onConnect() }
        client.on("connect_error") { }
        client.on("reconnect") { onConnect() }
        client.connect()
        // Campaign pushes from the server go to a ReceiveListener built with this socket and this
        // instance.
        socket.client.on("ReceiveCampaign", ReceiveListener(socket, this))
        /* end of listening to socket */

    }
}
