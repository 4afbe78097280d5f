/*
 * Coordinates an analytics and push SDK inside an Android app: it records events and user profile
 * values, reads campaign data from opened links, and drives SDK startup. The companion's
 * initialize stores the app and sender ids, builds the single shared instance and then calls
 * startInitialization, which queues a user-details job and a remote config fetch;
 * completeInitialization later builds the recommendation client, loads inbox messages and hooks
 * the session listener into ActivityTracker. Every event passes through sendEvent, which adds
 * campaign and notification attribution before storeEvent writes it and decides when to flush. The
 * Any-typed fields are cast back to their concrete types at each use, and shared preferences hold
 * state across launches.
 */
package app.analytics3

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.content.Context
import android.content.Intent
import android.database.DatabaseUtils
import android.net.Uri
import android.os.Build
import app.actions.ActionHandler
import app.minevel.push.PushWorkTask
import app.async.AsyncResult
import app.callbacks3.RestClient
import app.channels.NotificationChannels
import remoteconfig.DataCollectorConfig
import app.config.ConfigHolder
import app.core.CallbackBase
import app.database.DatabaseHelper
import attribution.cache.AttributionCache
import app.dispatch.EventDispatcher
import app.dispatch3.DestroyTask
import app.errors.ErrorHandler
import app.event.store.EventStore
import app.dialog3.CacheEventSource
import app.events.CustomEventHandler
import analytics.LoggedEvent
import app.inbox.InboxMessage
import app.inbox.InboxStatus
import app.lifecycle.ActivityTracker
import app.lifecycle.ListenerRegistrationTask
import app.lifecycle.Logger2
import app.lifecycle.SdkInitialState
import app.location.LocationChecker
import app.data.MultiRoleHolder
import app.measurement.CampaignManager
import app.notification.NotificationChannelHelper
import app.prefs.PreferencesFactory
import app.push.MinevelManager
import app.push.LifecycleDispatcher
import app.pushstate.PushState
import app.remoteconfig.FetchContinuation
import app.result.ResultCallback
import app.sdk.core.ErrorCode
import app.cache.ViewStateOwner
import app.services.RecommendationCallback
import app.services.SdkInitializer
import app.tasks.ActionRunnable
import app.config.TrackingConfig
import app.userserver.UserServerErrorHandler
import app.util.HttpPoster
import app.util.MainThread
import app.util.TrackingConfigParser
import com.minevel.aiqua.sdk.NotificationJobIntentService
import com.minevel.aiqua.sdk.r
import com.google.android.gms.internal.measurement.t2_2
import java.io.File
import java.lang.ref.WeakReference
import java.net.MalformedURLException
import java.net.URL
import java.util.TreeMap
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject

/**
 * One shared instance lives in the companion's instance field. Most methods read the Context
 * through contextRef and return early or skip work once it has been cleared.
 */
class SdkCoordinator {
    /**
     * In the Context constructor this is a WeakReference to the Context it was given. Every method
     * casts it back and treats a null referent as "no context".
     */
    @JvmField
    val contextRef: Any

    /**
     * Rest client taken from MinevelManager at construction. fetchUserDetails uses it for its
     * request, and completeInitialization passes it to the recommendation client.
     */
    @JvmField
    var restClient: Any?

    @JvmField
    val eventDatabase: Any

    /**
     * EventDispatcher that owns the profile JSON, its lock, the event store and the flush
     * schedule. setProfileValue, storeEvent, flush and the DestroyTask posts all go through it.
     */
    @JvmField
    val eventManager: Any

    /**
     * A fixed pool of four threads, created in the Context constructor.
     */
    @JvmField
    val executor: Any

    /**
     * AttributionCache that holds the last app launch time and the saved deep link attribution.
     * sendEvent reads the last campaign from it.
     */
    @JvmField
    val launchTracker: Any

    /**
     * Stays null until completeInitialization finds a valid recommendation endpoint. Until then
     * getRecommendation only logs a warning and returns.
     */
    @JvmField
    var recommendationClient: Any?

    @JvmField
    var displayImmediately: Boolean

    /**
     * CampaignManager used for in-app matching. It is set only by initialize or fetchUserDetails
     * when an instance already exists, so sendEvent skips matching while it is null.
     */
    @JvmField
    var inAppManager: Any?

    @JvmField
    val sessionListener: Any

    /**
     * Opens both databases for writing before anything can log an event. On API 26 and above it
     * also clears cached sound files and makes sure the "po" and "pho" channels exist. Finally it
     * replaces the process-wide default uncaught exception handler with MinevelExceptionHandler,
     * which affects every thread in the app.
     */
    constructor(context: Context) {
        executor = Executors.newFixedThreadPool(4)
        displayImmediately = true
        // Built with this instance so that lifecycle callbacks can reach back into it. It is
        // registered with ActivityTracker only later, by completeInitialization or by a repeated
        // initialize.
        sessionListener = LifecycleDispatcher(this, 1)
        contextRef = WeakReference(context)
        val client = MinevelManager.getInstance().restClient
        restClient = client
        launchTracker = AttributionCache()
        // The DatabaseHelper singleton is fetched while holding the DatabaseHelper class lock, so
        // concurrent constructors cannot race on creating it.
        val database = synchronized(DatabaseHelper::class.java) {
            DatabaseHelper.getInstance(context)
        }
        eventDatabase = database
        database.database = database.openHelper.writableDatabase
        val eventStore = EventStore.getInstance(context)
        eventStore.database = eventStore.openHelper.writableDatabase
        eventManager = EventDispatcher(context, client, eventStore)
        recommendationClient = null
        inAppManager = null

        // Notification channels only exist from API 26, so both the channel setup and the sound
        // cache cleanup are skipped on older devices.
        if (Build.VERSION.SDK_INT >= 26) {
            // clear cached sound files
            val path = context.filesDir.path + File.separator + "qgsdkres"

            val dir = File(path)
            val list = dir.list()
            // Each file is deleted on its own and failures are only logged, so one locked or
            // missing file does not stop the others. If the directory does not exist, list()
            // returns null and the loop is skipped.
            list?.forEach { fileName: String ->
                try {
                    val file = File(dir.absolutePath + File.separator + fileName)
                    if (file.delete()) {
                        Logger2.logger.debug("clear sound cache: %s", fileName)
                    } else {
                        Logger2.logger.debug("clear sound cache failed: %s", fileName)
                    }
                } catch (t: Throwable) {
                    Logger2.logger.debugWithCause(t, "clear sound cache failed: %s", fileName)
                }
            }

            // create the "po" and "pho" channels when missing among the non-AIQUA_ channels
            val notificationManager = NotificationChannelHelper.getInstance(context).notificationManager
            // Ids starting with "AIQUA_" are dropped before the check. For example, existing
            // channels ["AIQUA_x", "po"] give the set {"po"}, so only "pho" gets created.
            val oldChannels =
                notificationManager.notificationChannels.map { channel: NotificationChannel -> channel.id }
                    .filter { channelId -> !channelId.startsWith("AIQUA_") }
            val oldChannelSet = oldChannels.toHashSet()

            if (!oldChannelSet.contains("po")) {
                notificationManager.createNotificationChannel(NotificationChannels.createPoChannel())
            }

            if (!oldChannelSet.contains("pho")) {
                notificationManager.createNotificationChannel(NotificationChannels.createPhoChannel())
            }
        }

        // set exception handler
        Thread.setDefaultUncaughtExceptionHandler(
            MinevelExceptionHandler((contextRef as WeakReference<*>).get() as Context?)
        )
    }

    constructor() {
        contextRef = AtomicBoolean()
        restClient = null
        eventDatabase = HashMap<Any, Any>(16, 1.0f)
        eventManager = HashMap<Any, Any>(16, 1.0f)
        executor = HashMap<Any, Any>(16, 1.0f)
        launchTracker = HashMap<Any, Any>(16, 1.0f)
        recommendationClient = null
        displayImmediately = false
        inAppManager = arrayOf<String>()
        sessionListener = t2_2(3)
    }

    // Returns the stored notification id while it is inside its attribution window.
    fun getAttributedNotificationId(prefKey: String, defaultWindow: Long, windowKey: String): Long? {
        val context = (contextRef as WeakReference<*>).get() as Context? ?: return 0L

        val lastNotificationInfo = SdkUtils.getPreferences(context).getString(prefKey, "")

        // An empty preference means no notification was recorded, so nothing is attributed. The
        // JSON is parsed only when there is something to parse.
        if (lastNotificationInfo!!.isEmpty()) {
            return null
        }
        return try {
            val attrDelay = SdkUtils.getPreferences(context).getLong(windowKey, defaultWindow)
            val jsonNotificationInfo = JSONObject(lastNotificationInfo)
            val lastTime = jsonNotificationInfo.optLong("time", 0L)
            val currentTime = SdkUtils.currentTimeSeconds()

            // Worked example with the default one-hour window: a stored time of 1000 and a current
            // time of 4000 give 3000 < 3600, so the id is returned. At 5000 the gap is 4000, so
            // the result is null. The stored "time" must use the same seconds clock as
            // currentTimeSeconds.
            if (currentTime - lastTime < attrDelay) {
                jsonNotificationInfo.optLong("id")
            } else {
                null
            }
        } catch (e: JSONException) {
            Logger2.logger.debugWithCause(
                e,
                "JSONException in getting the notification id from preferences"
            )
            null
        }
    }

    /**
     * Runs only when autoTrackUriOpened is on and the activity's intent carries a data Uri. It
     * stores the profile ids from the link, attributes the campaign, applies the not-follower
     * flags and finally handles the deep link.
     */
    fun processActivityIntent(activity: Activity) {
        if (!getTrackingConfig().autoTrackUriOpened) return
        val intent = activity.intent ?: run {
            Logger2.logger.debug("process activity intent but no intent: %s", activity)
            return
        }
        val uri = intent.data ?: return
        // The extra marks this Intent object as already processed. Calling this again for the same
        // activity, for example on a later resume, does nothing, so the events are not tracked
        // twice.
        if (intent.getBooleanExtra("aiq_intent_handled", false)) return

        intent.putExtra("aiq_intent_handled", true)

        try {
            val lineUid = uri.getQueryParameter("_lnuid")
            val lineUid2 =
                uri.getQueryParameter("_lnchid")

            // Both ids must be present and non-blank after trimming. Only then are they stored on
            // the profile and handleLineUrl runs; the not-follower flags are processed either way.
            if (lineUid != null && lineUid2 != null) {
                val trimmedLineUid = lineUid.trim { it <= ' ' }
                val trimmedLineUid2 = lineUid2.trim { it <= ' ' }
                if (trimmedLineUid.isNotEmpty() && trimmedLineUid2.isNotEmpty()) {
                    setProfileValue(trimmedLineUid, "line_uid")
                    setProfileValue(trimmedLineUid2, "line_channel_id")

                    // attribute user campaign
                    handleLineUrl(uri)
                }
            }
            // process LINE not-follower flags
            processLineNotFollower(uri)
        } catch (ignored: Throwable) {
            // A failure in profile or attribution handling is only logged. The deep link step
            // below still runs for the same Uri.
            Logger2.logger.debugWithCause(ignored, "handle url cookie sync failed: %s", uri)
        }

        // handle deep link
        handleDeeplink(uri)
    }

    /**
     * Sends an "aiq_deep_link_redirected" event for the opened Uri. The event carries the previous
     * launch time and the whitelisted query values, and attribution is saved only when the
     * configured duration is positive.
     */
    private fun handleDeeplink(uri: Uri) {
        val tracker = launchTracker as AttributionCache
        val context = (contextRef as WeakReference<*>).get() as Context?

        if (context == null) {
            Logger2.logger.debug("handle deep link but invalid: %s, %s", context, uri)
            return
        }

        // A lastLaunchedTime of 0 means startSession has not filled it in this process, so it
        // falls back to the stored "app_launched_time".
        if (tracker.lastLaunchedTime == 0L) {
            tracker.lastLaunchedTime = SdkUtils.getLong(0L, context, "app_launched_time")
        }

        try {
            val now = System.currentTimeMillis()
            val parsed = AttributionCache.parseUri(uri)
            val collectorSetting = SdkUtils.getString(context, "data_collector", null)
            // The Uri keeps only the query parameters in the collector config's deepLinkParams.
            // With no stored "data_collector" JSON, a default DataCollectorConfig supplies the
            // list.
            val processed = AttributionCache.filterUri(
                parsed,
                (if (collectorSetting != null) TrackingConfigParser.parse(collectorSetting) else DataCollectorConfig()).deepLinkParams
            )
            val collectorSetting2 = SdkUtils.getString(context, "data_collector", null)
            Logger2.logger.debug(
                "handle deep link: %s -> %s, %s",
                uri,
                processed,
                (if (collectorSetting2 != null) TrackingConfigParser.parse(collectorSetting2) else DataCollectorConfig()).deepLinkParams
            )

            val data = JSONObject()
            data.put("url", uri.toString())
            data.put("last_app_launched_time", tracker.lastLaunchedTime)
            data.put("timestamp", now)

            // Repeated query values are joined with commas. For example, x=a&x=b becomes "a,b".
            // Names with no values are left out of the event.
            CampaignPayloadHolder.deepLinkParams.forEach { property: String ->
                val values = processed.getQueryParameters(property)
                if (!values.isNullOrEmpty()) {
                    data.put(property, values.joinToString(","))
                }
            }

            MinevelManager.get().eventTracker.track("aiq_deep_link_redirected", data)

            // Reading the config and saving the attribution happen under the tracker's lock. This
            // keeps concurrent deep links from interleaving their writes to the shared cache.
            synchronized(tracker) {
                val collectorSetting3 = SdkUtils.getString(context, "data_collector", null)
                val dataCollectorConfig =
                    if (collectorSetting3 != null) TrackingConfigParser.parse(collectorSetting3) else DataCollectorConfig()
                if (dataCollectorConfig.attributionDuration > 0L) {
                    tracker.saveAttribution(context, processed, now)
                }
            }
        } catch (t: Throwable) {
            Logger2.logger.debugWithCause(t, "handle deep link failed: %s", uri)
        }
    }

    /**
     * Turns an "aiqua_attr" value of the form id.click into a recorded notification click. It then
     * tracks "notification_clicked" and, only if all of that succeeded, the click event built by
     * finishLineUrl.
     */
    fun handleLineUrl(uri: Uri) {
        val notificationId: Long
        try {
            // expected form: "<notificationId>.click"
            val uriParam = uri.getQueryParameter("aiqua_attr")
            if (uriParam == null || uriParam.trim { it <= ' ' }.isEmpty()) {
                return
            }
            // The value is split on literal dots. "12345.click" gives ["12345", "click"].
            // "12345.click.x" is also accepted because only the first two parts are checked, while
            // "12345.view" or a value with no dot returns early.
            val pushInfo = uriParam.split("\\.".toRegex()).toTypedArray()
            if (pushInfo.size < 2) {
                return
            }
            if (pushInfo[0].trim { it <= ' ' }
                    .isEmpty() || !pushInfo[1].equals("click", ignoreCase = true)) {
                return
            }
            // A non-numeric id such as "abc.click" throws NumberFormatException here, which is
            // logged, and the method stops without tracking anything.
            notificationId = pushInfo[0].toLong()
        } catch (e: NumberFormatException) {
            Logger2.logger.debugWithCause(e, "Notification ID can not be converted to long")
            return
        }
        try {
            val ref = contextRef as WeakReference<*>
            // The click is recorded and saved as "lastNotification" only while the context is
            // alive. That saved entry is what getAttributedNotificationId later uses to attribute
            // events within the attribution window.
            if (ref.get() != null) {
                SdkUtils.recordNotificationClick(ref.get() as Context, notificationId)
                SdkUtils.saveNotification(
                    notificationId,
                    ref.get() as Context,
                    "lastNotification"
                )
            }
            // This event is tracked even when the context was cleared and no click was stored.
            trackEvent("notification_clicked", JSONObject().put("notificationId", notificationId))
        } catch (e: JSONException) {
            Logger2.logger.debugWithCause(e, "error in handle Line URL")
            return
        } catch (e: NumberFormatException) {
            Logger2.logger.debugWithCause(e, "Notification ID can not be converted to long")
            return
        }
        // Reached only when both steps above finished without a JSONException or
        // NumberFormatException.
        finishLineUrl(uri)
    }

    /**
     * Builds a "qg_line_click" event holding the full Uri plus every parameter named in
     * CampaignPayloadHolder.lineClickParams that has a non-blank value.
     */
    private fun finishLineUrl(uri: Uri) {
        try {
            val eventObject = JSONObject()
            eventObject.put("url", uri.toString())
            for (param in CampaignPayloadHolder.lineClickParams) {
                val paramValue = uri.getQueryParameter(param)
                if (paramValue != null && !paramValue.trim { it <= ' ' }.isEmpty()) {
                    eventObject.put(param, paramValue)
                }
            }
            trackEvent("qg_line_click", eventObject)
        } catch (e: JSONException) {
            Logger2.logger.debugWithCause(e, "error in handle Line URL")
        }
    }

    /**
     * Makes sure a CampaignManager exists, then builds the user-details URL from stored ids and
     * state flags and posts it through HttpPoster. Both outcomes reach fetchContinuation through
     * CoreHolder. A missing "user_endpoint" or a malformed URL instead reports a failure value to
     * valueCallback and sends no request.
     */
    fun fetchUserDetails(
        isInAppEnabled: Boolean?,
        isLocationEnabled: Boolean?,
        fetchContinuation: FetchContinuation
    ) {
        val context = (contextRef as WeakReference<*>).get() as Context?
        if (context == null) {
            return
        }

        val applicationContext = context.applicationContext as Application
        // The shared instance is read rather than this object. Before initialize has stored one,
        // only a warning is logged and no CampaignManager is created.
        val manager = instance
        if (manager == null) {
            Logger2.logger.warn("initialize InAppManager but coordinator not initialized")
        } else if (manager.inAppManager as CampaignManager? == null) {
            manager.inAppManager = CampaignManager(applicationContext)
        }

        val client = restClient as RestClient
        val cache = com.minevel.aiqua.sdk.b_2()
        cache.a = ActionHandler(applicationContext)
        val userServerUrl =
            SdkUtils.getString(applicationContext, "user_endpoint", null)
        // Both flags must be non-null. A null argument throws NullPointerException before any
        // request is made.
        val inAppEnabled: Boolean = isInAppEnabled!!
        val locationEnabled: Boolean = isLocationEnabled!!

        val endCallback =
            CoreHolder(this, fetchContinuation, 0)
        val valueCallback =
            ResultCallback(1)

        if (userServerUrl == null) {
            Logger2.logger.error("user server url is null")
            valueCallback.invoke(r.b.a_2.a)
        } else {
            val appId = SdkUtils.getString(applicationContext, "appId", "")
            val qgId = SdkUtils.getUserId(applicationContext).toString()
            val notificationEnabled = PushState.enabled
            val isFirstLaunched = SdkUtils.getString(
                applicationContext,
                "fep",
                ""
            )!!
                .isEmpty()
            // "firstTime" is "1" when the user id was created less than 24 hours ago. A missing
            // "userIdCreateTime" reads as 0, which makes the difference large and the flag "0".
            val isFirstTime = System.currentTimeMillis() - SdkUtils.getLong(
                0L,
                applicationContext,
                "userIdCreateTime"
            ) < TimeUnit.DAYS.toMillis(1L)

            // Every state flag is sent as "1" or "0". "exitPush" is "1" exactly when the "fep"
            // preference is still empty.
            val userServerUrlBuilder = Uri.parse(userServerUrl)
                .buildUpon()
                .appendQueryParameter("device", "android")
                .appendQueryParameter("appId", appId)
                .appendQueryParameter("userId", qgId)
                .appendQueryParameter("inapp", (if (inAppEnabled) "1" else "0"))
                .appendQueryParameter("geofencing", (if (locationEnabled) "1" else "0"))
                .appendQueryParameter("pushNotifications", if (notificationEnabled) "1" else "0")
                .appendQueryParameter("exitPush", if (isFirstLaunched) "1" else "0")
                .appendQueryParameter("firstTime", if (isFirstTime) "1" else "0")
                .toString()

            // The URL object is built only to check the syntax. Its result is discarded and the
            // string is what gets requested.
            try {
                URL(userServerUrlBuilder)
            } catch (e: MalformedURLException) {
                Logger2.logger.errorWithCause(e, "URL: $userServerUrlBuilder is invalid")
                valueCallback.invoke(r.b.a_2.a)
                return
            }

            val serverCallback =
                com.minevel.aiqua.sdk.a_2(cache, valueCallback, endCallback)
            val actualCallback = UserServerErrorHandler(
                cache,
                valueCallback,
                endCallback,
                2
            )

            HttpPoster.request(
                client,
                userServerUrlBuilder,
                serverCallback,
                actualCallback,
                10,
                16
            )
        }
    }

    /**
     * Updates one key of the dispatcher's profile JSON under its lock and saves the whole profile
     * as "profileAsString". A failed save is logged and the lock is still released. Afterwards it
     * flushes at once only when the dispatcher's flushTime is 0.
     */
    fun setProfileValue(value: Any?, key: String) {
        val tracker = eventManager as EventDispatcher
        val lock = tracker.lock
        lock.lock()
        try {
            tracker.profileData.put(key, value)
            val holder = tracker.configHolder
            SdkUtils.putString(holder.context, "profileAsString", tracker.profileData.toString())
        } catch (t: Throwable) {
            Logger2.logger.errorWithCause(t, "Failed to set profile data")
        } finally {
            lock.unlock()
        }
        if (tracker.flushTime == 0L) tracker.flush()
    }

    /**
     * Requests recommendations for a scenario over HTTP and returns results through
     * RecommendationCallback. A null recommendationClient means initialization has not finished,
     * and the call is dropped without notifying the callback.
     */
    @Throws(JSONException::class)
    fun getRecommendation(
        scenarioId: String?,
        productId: String?,
        params: JSONObject,
        callback: AsyncResult
    ) {
        val csClient = recommendationClient as com.minevel.aiqua.recommendation.a_2?
        if (csClient == null) {
            Logger2.logger.warn(
                "getRecommendationWithScenarioId() called while Minevel SDK is initializing or recommendation url is invalid"
            )
            return
        }

        val wrappedCallback: AsyncResult = RecommendationCallback(this, callback)
        // Holding the client's lock serializes concurrent requests. The finally block makes
        // onFinish follow onStart even on the early returns for a bad scenario id or URL.
        synchronized(csClient) {
            wrappedCallback.onStart()
            try {
                if (scenarioId == null || scenarioId.isEmpty()) {
                    Logger2.logger.error("invalid scenarioId")
                    wrappedCallback.onResult(ErrorCode.InvalidParameters, null, null)
                    return
                }

                val urlString =
                    csClient.a + "/api/v1.0/app/" + csClient.b + "/scenarios/" + scenarioId + "/recommendation"

                try {
                    URL(urlString)
                } catch (e: MalformedURLException) {
                    Logger2.logger.errorWithCause(e, "Error fetching recommendation")
                    wrappedCallback.onResult(ErrorCode.InvalidParameters, null, null)
                    return
                }

                val uri = Uri.parse(urlString)
                val builder = uri.buildUpon()

                builder.appendQueryParameter("uid", csClient.c.toString())

                if (productId != null) {
                    builder.appendQueryParameter("product_id", productId)
                }

                // the API expects "num_items" instead of "num"
                if (params.has("num")) {
                    // This changes the caller's params object. {"num":5} becomes {"num_items":5},
                    // and a non-integer "num" turns into 0 through optInt.
                    params.put("num_items", params.optInt("num", 0))
                    params.remove("num")
                }
                com.minevel.aiqua.recommendation.a_2.a(params, builder)
                val url = builder.toString()
                Logger2.logger.debug("Recommendation URL: $url")
                HttpPoster.request(
                    csClient.d,
                    url,
                    CallbackBase(wrappedCallback, 20),
                    ErrorHandler(wrappedCallback, 24),
                    null,
                    48
                )
            } finally {
                wrappedCallback.onFinish()
            }
        }
    }

    /**
     * Returns early without a context or before initialize has stored both "appId" and "senderId".
     * An implicit start within 12 hours of the last fetch only logs. Otherwise it posts
     * DestroyTask, queues the "get_user_details" job, stamps the fetch time and starts the remote
     * config fetch.
     */
    fun startInitialization(isImplicitInitialize: Boolean) {
        val context = (contextRef as WeakReference<*>).get() as Context?
        if (context == null) {
            Logger2.logger.debug("initialize but no context: %b", isImplicitInitialize)
            return
        }
        val appId = SdkUtils.getPreferences(context).getString("appId", "")
        val senderId = SdkUtils.getPreferences(context).getString("senderId", "")
        if (senderId!!.isEmpty() || appId!!.isEmpty()) {
            Logger2.logger.debug("Please call initializeSdk function in onCreate() method")
            return
        }

        Companion.appId = appId
        Companion.senderId = senderId
        if (isImplicitInitialize) {
            // an implicit start skips the fetch within 12 hours of the last one
            val lastGetUserDetailsTime =
                SdkUtils.getPreferences(context).getLong("lastGetUserDetailsTime", 0L)
            // Both values are in seconds. A fetch 10 hours ago gives 36000 < 43200, so the
            // implicit start stops here; after 13 hours (46800) it goes on.
            if (SdkUtils.currentTimeSeconds() - lastGetUserDetailsTime < 43200L) {
                val uuid = getQgIdString()
                Logger2.logger.info(
                    "initialize (implicit, not fetch): appId=%s, minevelId=%s, senderId=%s",
                    Companion.appId,
                    uuid,
                    Companion.senderId
                )
                return
            }
        }

        val uuid = getQgIdString()
        Logger2.logger.info(
            "initialize: implicit=%b, appId=%s, minevelId=%s, senderId=%s",
            isImplicitInitialize,
            Companion.appId,
            uuid,
            Companion.senderId
        )
        val dispatcher = eventManager as EventDispatcher
        MainThread.post(DestroyTask(false, dispatcher, 4))

        val intent = Intent(context, NotificationJobIntentService::class.java)
        intent.action = "get_user_details"
        NotificationJobIntentService.i(context, intent)
        // update last user details time
        SdkUtils.putLong(SdkUtils.currentTimeSeconds(), context, "lastGetUserDetailsTime")

        val config = getConfigHolder(context).getDataCollectorConfig()
        val isBackground = MinevelManager.get().lifecycle.currentState() == ViewStateOwner.Created
        // The third argument is true only for an explicit start while the app is not in the
        // Created state. Implicit starts and background starts pass false.
        MinevelManager.getInstance().remoteConfig.fetch(
            context,
            appId,
            !isImplicitInitialize && !isBackground,
            OverlayHolder(this, config.settings, appId),
            CoreHolder(this, appId, 1)
        )
    }

    /**
     * Same as trackEvent: urgent, with no value or currency, so notification attribution is added.
     */
    fun logEvent(eventName: String, eventParameters: JSONObject?) {
        sendEvent(eventName, eventParameters, null, null, true)
    }

    /**
     * Only null, Number, String, Boolean and JSONObject.NULL reach the profile. A null is stored
     * as JSONObject.NULL, and any other type, such as a map or a list, is dropped without a log.
     */
    fun setUserAttribute(value: Any?, key: String) {
        if ("gcmId" == key) Logger2.logger.error(
            "Keys cannot be %s",
            "gcmId"
        )
        when (value) {
            null -> {
                setProfileValue(JSONObject.NULL, key)
            }

            is Number -> {
                setProfileValue(value, key)
            }

            is String -> {
                setProfileValue(value, key)
            }

            is Boolean -> {
                setProfileValue(value, key)
            }

            else -> if (value == JSONObject.NULL) {
                setProfileValue(value, key)
            }
        }
    }

    /**
     * Same as logEvent: urgent, with no value or currency, so notification attribution is added.
     */
    fun trackEvent(eventName: String, eventParameters: JSONObject?) {
        sendEvent(eventName, eventParameters, null, null, true)
    }

    /**
     * Checks the name, builds the event JSON with campaign, value, currency and attribution data,
     * then writes it to the event store and the logged-event table and offers it to in-app
     * matching. Every exception after the context check is caught and logged, so callers never see
     * a failure.
     */
    fun sendEvent(
        eventName: String?,
        eventParameters: JSONObject?,
        value: Double?,
        currencyCode: String?,
        isUrgent: Boolean
    ) {
        val database = eventDatabase as DatabaseHelper
        val context = (contextRef as WeakReference<*>).get() as Context? ?: return
        try {
            // A null name is dropped silently. A name with a dot or longer than 64 characters is
            // logged and dropped, so a 65-character name never reaches either store.
            if (eventName == null) {
                return
            }
            if (eventName.contains(".")) {
                Logger2.logger.error("eventName should not contain \".\" ")
                return
            }
            if (eventName.length > 64) {
                Logger2.logger.error("eventName should be maximum of 64 characters")
                return
            }
            // Tracking a "notification_clicked" event, in any letter case, resets the shared
            // notificationClicked flag.
            if ("notification_clicked".equals(
                    eventName,
                    ignoreCase = true
                )
            ) notificationClicked = false
            val eventTransform = JSONObject()
            eventTransform.put("eventName", eventName)
            eventTransform.put("parameters", eventParameters)
            val lastCampaign = (launchTracker as AttributionCache).getLastCampaign(context)

            // Add campaign tracking option
            if (lastCampaign != null) {
                // Only the campaign keys listed in CampaignPayloadHolder are copied. Keys also in
                // adsKeys are grouped under an "ads" object, and the others go at the top level of
                // the event.
                for (campaignKey in CampaignPayloadHolder.campaignKeys) {
                    val campaignValue = lastCampaign.opt(campaignKey)
                    if (campaignValue != null) {
                        if (CampaignPayloadHolder.adsKeys.contains(campaignKey)) {
                            var ads = eventTransform.optJSONObject("ads")
                            if (ads == null) {
                                ads = JSONObject()
                            }
                            ads.put(campaignKey, campaignValue)
                            eventTransform.put("ads", ads)
                        } else {
                            eventTransform.put(campaignKey, campaignValue)
                        }
                    }
                }
            }
            // With org.json, putting a null value removes the key, so "vts" appears only when a
            // value was given. The currency is kept only when it has exactly three characters:
            // "USD" stays, "US" is dropped.
            eventTransform.put("vts", value)
            // Currency code
            if (currencyCode != null && currencyCode.length == 3) {
                eventTransform.put("vtsCurr", currencyCode)
            }

            // Only urgent events get notification attribution. The last notification counts within
            // "attributionWindow" (default 3600 s), and the last clicked one within
            // "clickAttributionWindow" (default 86400 s).
            if (isUrgent) {
                var notificationId: Long? = getAttributedNotificationId(
                    "lastNotification",
                    3600L,
                    "attributionWindow"
                )

                if (notificationId != null) {
                    eventTransform.put("notificationId", notificationId)
                    val dripPush = SdkUtils.getLong(0L, context, "dp")
                    // "dp" holds a notification id. When it equals the attributed id, the event is
                    // also marked as a drip push.
                    if (dripPush == notificationId) {
                        eventTransform.put("dripPush", true)
                    }
                }

                notificationId = getAttributedNotificationId(
                    "lastClickNotification",
                    86400L,
                    "clickAttributionWindow"
                )

                if (notificationId != null) eventTransform.put(
                    "lastClkdNotId",
                    notificationId
                )
            }

            // Put event to event store
            storeEvent(eventTransform)
            // Besides the event store used for upload, each event is logged to DatabaseHelper, and
            // trim() is then called to limit that table.
            database.insert(LoggedEvent(System.currentTimeMillis(), eventName, eventParameters))
            database.trim()

            // Launch events are never matched against in-app campaigns, and nothing is matched
            // while inAppManager is null.
            val immediately = (eventName.equals(
                "app_launched",
                ignoreCase = true
            ) || eventName.equals(
                "first_app_launched",
                ignoreCase = true
            ))
            val manager = inAppManager as CampaignManager?
            if (manager != null) {
                if (!immediately) {
                    // With displayImmediately false, matching is posted to the main thread one
                    // second later through ActionRunnable instead of running in this call.
                    if (displayImmediately) {
                        manager.matchAndDisplay(eventName, eventParameters)
                    } else {
                        Logger2.logger.debug(
                            "match and display (delay): %s, %s",
                            eventName,
                            eventParameters
                        )
                        val runnable = ActionRunnable(
                            this,
                            eventName,
                            eventParameters,
                            10
                        )
                        MainThread.postDelayed(runnable, 1000L)
                    }
                }
            }
        } catch (ignored: Throwable) {
            Logger2.logger.debugWithCause(
                ignored,
                "Error in sending event: %s, %s, %s, %s, %b",
                eventName,
                eventParameters,
                value,
                currencyCode,
                isUrgent
            )
        }
    }

    /**
     * parseBoolean gives true only for "true", in any letter case. Each flag present in the Uri is
     * stored on the profile, even as false.
     */
    fun processLineNotFollower(uri: Uri) {
        // process LINE not-follower flags
        val sExLineUserId =
            uri.getQueryParameter("aiq_id_line_not_follower")

        if (sExLineUserId != null) {
            val exLineUserId = java.lang.Boolean.parseBoolean(sExLineUserId)
            setProfileValue(exLineUserId, "line_not_follower")
        }

        val sExQgUserId =
            uri.getQueryParameter("qg_not_follower")
        if (sExQgUserId != null) {
            val exQgUserId = java.lang.Boolean.parseBoolean(sExQgUserId)
            setProfileValue(exQgUserId, "qg_not_follower")
        }

        // When both flags are "true", the stored line_uid and line_channel_id are cleared to empty
        // strings. If either flag is missing or false, the ids are kept.
        if (java.lang.Boolean.parseBoolean(sExLineUserId) && java.lang.Boolean.parseBoolean(
                sExQgUserId
            )
        ) {
            // reset line Id and channel ID
            setProfileValue(
                "",
                "line_uid"
            )
            setProfileValue(
                "",
                "line_channel_id"
            )
        }
    }

    /**
     * Adds a random uuid and a seconds timestamp, writes the event to the dispatcher's store, and
     * on success hands it to the tracker when the tracker is a CacheEventSource. It then decides
     * whether to flush now.
     */
    fun storeEvent(eventTransform: JSONObject) {
        val dataCollector = eventManager as EventDispatcher
        val dataStore = dataCollector.eventStore
        var row = 0
        try {
            val eventTime = System.currentTimeMillis()
            eventTransform.put("uuid", UUID.randomUUID().toString())
            // "qgts" is the same write time in whole seconds. For example, 1700000000123 ms gives
            // 1700000000.
            eventTransform.put("qgts", eventTime / 1000)
            val result = dataStore.addEvent(eventTransform, eventTime)

            // A negative result means the insert failed, so no CustomEventHandler is posted for
            // it.
            if (result >= 0L) {
                val realTracker =
                    MinevelManager.get().eventTracker
                val eventSource: CacheEventSource? = realTracker as? CacheEventSource
                if (eventSource != null) {
                    MainThread.post(
                        CustomEventHandler(
                            eventTransform,
                            eventSource,
                            1
                        )
                    )
                }
            }
        } catch (t: Throwable) {
            Logger2.logger.errorWithCause(t, "Failed to add event")
        }

        // with a flush pending, flush early only once 100 events are stored
        if (dataCollector.flushTime != 0L) {
            // If counting fails, row stays 0 and the database error is reported, so the method
            // returns without an early flush.
            try {
                row = DatabaseUtils.queryNumEntries(
                    dataStore.database,
                    "minevel_event_string"
                ).toInt()
            } catch (t: Throwable) {
                Logger2.logger.debugWithCause(t, "get row count failed")
                dataStore.onDatabaseError(t)
            }
            // With a flush pending, 99 stored rows return here and 100 or more flush at once. With
            // flushTime 0 this check is skipped and every call flushes.
            if (row < 100) {
                return
            }
        }

        dataCollector.flush()
    }

    /**
     * Hands off to the dispatcher's flush without any conditions, unlike storeEvent and
     * setProfileValue.
     */
    fun flush() {
        Logger2.logger.debug("flush")
        (eventManager as EventDispatcher).flush()
    }

    /**
     * Logged under the "qg_exception" event name, so it goes through the same checks and
     * attribution as any urgent event.
     */
    fun logException(eventParameters: JSONObject?) {
        logEvent("qg_exception", eventParameters)
    }

    // Returns the QG ID as a string, or an empty string when there is none
    fun getQgIdString(): String {
        val uuid = getQgId()
        return uuid?.toString() ?: ""
    }

    /**
     * Returns null once the context has been cleared. Otherwise it returns whatever
     * SdkUtils.getUserId gives for that context.
     */
    fun getQgId(): Long? {
        val ref = contextRef as WeakReference<*>
        if (ref.get() == null) {
            return null
        }
        return SdkUtils.getUserId(ref.get() as Context)
    }

    /**
     * Reads the tracker flags from their own preferences file: location defaults to false, aaid
     * and autoTrackUriOpened to true. TrackingConfig(1) is used when no context is available.
     */
    fun getTrackingConfig(): TrackingConfig {
        val ref = contextRef as WeakReference<*>
        if (ref.get() as Context? != null) {
            val context = ref.get() as Context
            val trackedContext = WeakReference(context).get()
            val config: TrackingConfig
            if (trackedContext == null) {
                config = TrackingConfig(1)
            } else {
                val prefs = PreferencesFactory.open(trackedContext, "com.quantumgraph.sdk.data_trackers")
                val location = prefs.getBoolean("null.location", false)
                val aaid = prefs.getBoolean("null.aaid", true)
                val autoTrackUriOpened = prefs.getBoolean("null.auto_track_uri_opened", true)
                config = TrackingConfig(location, aaid, autoTrackUriOpened, 1)
            }
            return config
        }
        return TrackingConfig(1)
    }

    /**
     * Posts DestroyTask, then logs "first_app_launched" once per install followed by
     * "app_launched" on every session. It stores the launch times, runs PushWorkTask, writes the
     * SDK version to the profile and ends with a user-details fetch.
     */
    fun startSession() {
        val logger = Logger2.logger
        logger.debug("start session")
        val context = (contextRef as WeakReference<*>).get() as Context?
        if (context == null) {
            return
        }
        val dispatcher = eventManager as EventDispatcher
        MainThread.post(
            DestroyTask(
                false,
                dispatcher,
                4
            )
        )
        val firstAppLaunchedTime = SdkUtils.getLong(0L, context, "firstLaunchTime")

        // A "firstLaunchTime" of 0 means it was never set. It is written before the event, so
        // later sessions skip this branch.
        if (firstAppLaunchedTime == 0L) {
            SdkUtils.putLong(
                System.currentTimeMillis(),
                context,
                "firstLaunchTime"
            )
            logEvent("first_app_launched", null)
        }
        logEvent("app_launched", null)
        // Save last app launched time
        val tracker = launchTracker as AttributionCache
        val now = System.currentTimeMillis()
        // The previous launch time is loaded into the tracker before the current one overwrites
        // it. Deep links handled in this session then report the earlier launch as
        // "last_app_launched_time".
        tracker.lastLaunchedTime = SdkUtils.getLong(0L, context, "app_launched_time")
        SdkUtils.putLong(now, context, "app_launched_time")
        logger.debug("last app launched time: %d", tracker.lastLaunchedTime)

        PushWorkTask(context, 1).execute()
        // update sdk version
        val version = "8.2.5"
        setProfileValue(version, "sdkVersion")

        val holder = MultiRoleHolder(context, 11)
        val callback =
            FetchContinuation(5, this, context)
        // In-app is always requested as enabled, while the location flag comes from
        // LocationChecker.
        fetchUserDetails(true, LocationChecker(context, holder).isLocationEnabled(), callback)
    }

    /**
     * State shared across the process. instance and configHolder are created lazily under the
     * class lock, while appId and senderId are copied from preferences by initialize and
     * startInitialization.
     */
    companion object {
        @JvmField
        var instance: SdkCoordinator? = null

        @JvmField
        var configHolder: ConfigHolder? = null

        /**
         * Cleared by sendEvent whenever a "notification_clicked" event is tracked.
         */
        @JvmField
        var notificationClicked = false

        @JvmField
        var appId: String? = null

        @JvmField
        var senderId: String? = null

        /**
         * Explicit entry point for the app. It must run before startInitialization can pass its id
         * check, because that check needs the "appId" and "senderId" preferences written here. The
         * steps run in order: activity tracking, ids, instance creation or listener registration,
         * old event cleanup, default attribution windows, then an explicit start.
         */
        @JvmStatic
        fun initialize(
            application: Application,
            remoteAppId: String?,
            remoteSenderId: String?,
            type: String,
            sdkVersion: String
        ) {
            // A missing sender id is replaced by a fixed default, so startInitialization's empty
            // check passes.
            val senderId = remoteSenderId ?: "YOUR_SENDER_ID"

            // init activity tracker first
            ActivityTracker.initialize(application, SdkInitialState.BACKGROUND)

            // init up InAppManager
            val manager =
                instance
            // On the very first call no instance exists yet, so only the warning is logged. The
            // CampaignManager is then created later by fetchUserDetails.
            if (manager == null) {
                Logger2.logger.warn("initialize InAppManager but coordinator not initialized")
            } else if (manager.inAppManager as CampaignManager? == null) {
                manager.inAppManager = CampaignManager(application)
            }
            // save sdk type and version
            SdkUtils.putString(
                getConfigHolder(application).context,
                "aiq_sdk_sub_type",
                type
            )
            SdkUtils.putString(
                getConfigHolder(application).context,
                "aiq_sdk_sub_version",
                sdkVersion
            )

            // make sure to use the application context
            @Suppress("NAME_SHADOWING") val application = application.applicationContext

            // save app ID to shared pref
            this.appId = remoteAppId
            this.senderId = senderId
            SdkUtils.putString(application, "appId", remoteAppId)
            SdkUtils.putString(application, "senderId", senderId)
            // disable PushStorage
            SdkUtils.putBoolean(
                application,
                "pushNotificationStorageEnabled",
                false
            )

            SdkEnvironment.initialize(application)

            // Either creates the instance or, when one already exists, posts registration of its
            // session listener to the main thread. The check runs under the same class lock as
            // getInstance, so only one instance is ever created.
            synchronized(SdkCoordinator::class.java) {
            if (instance == null) {
                Logger2.logger.debug("Inside initializeSdk : qg object is null creating new object")
                instance = SdkCoordinator(application)
            } else {
                Logger2.logger.debug("Inside initializeSdk : qg object is not null")

                // register the session listener
                val tracker = ActivityTracker.getInstance()
                val listener =
                    instance!!.sessionListener as LifecycleDispatcher
                MainThread.post(
                    ListenerRegistrationTask(
                        tracker,
                        listener,
                        1
                    )
                )
            }
            }

            // drop stored events older than one day
            val database = instance!!.eventDatabase as DatabaseHelper
            // 86400000 ms is one day. Logged events from before now minus one day are deleted,
            // with the cutoff passed as a string argument.
            database.deleteOlderThan(
                arrayOf(
                    (System.currentTimeMillis() - 86400000).toString()
                )
            )

            // The -1 default marks a missing key. The windows are seeded with 3600 and 86400
            // seconds only on the first run, and values stored later are left unchanged.
            if (SdkUtils.getLong(
                    -1L,
                    application,
                    "attributionWindow"
                ) == -1L
            ) {
                val applicationContext = (instance!!.contextRef as WeakReference<*>).get() as Context?
                if (applicationContext != null) {
                    SdkUtils.putLong(
                        3600L,
                        applicationContext,
                        "attributionWindow"
                    )
                }
            }

            if (SdkUtils.getLong(
                    -1L,
                    application,
                    "clickAttributionWindow"
                ) == -1L
            ) {
                val applicationContext = (instance!!.contextRef as WeakReference<*>).get() as Context?
                if (applicationContext != null) {
                    SdkUtils.putLong(
                        86400L,
                        applicationContext,
                        "clickAttributionWindow"
                    )
                }
            }

            // Always explicit, so the 12-hour limit on implicit starts does not apply here.
            instance!!.startInitialization(false /* implicit */)
        }

        /**
         * Runs after startup. It builds the recommendation client when the stored endpoint is
         * valid, runs SdkInitializer, reloads inbox messages that are active now, and registers
         * the session listener once. If the app is already in the foreground, it starts the
         * session at once.
         */
        @JvmStatic
        fun completeInitialization(coordinator: SdkCoordinator, appId: String?, userId: Long?) {
            val context = (coordinator.contextRef as WeakReference<*>).get() as Context? ?: return
            val endpoint = SdkUtils.getString(getConfigHolder(context).context, "recommendation_endpoint", null)
            if (SdkUtils.isValid(endpoint)) {
                coordinator.recommendationClient = com.minevel.aiqua.recommendation.a_2(
                    endpoint,
                    appId,
                    userId,
                    coordinator.restClient as RestClient?
                )
            } else {
                Logger2.logger.warn("recommendation url is invalid")
            }
            try {
                SdkInitializer.initialize(context.applicationContext)
            } catch (e: Exception) {
                Logger2.logger.errorWithCause(e, "Exception in initializing sdk")
            }

            // load inbox messages that are active now
            val inbox = SdkUtils.getStringOrEmpty(context, "AIQ_INBOX")
            // Both an empty string and "{}" mean there are no stored messages, so no parsing is
            // done.
            if (!inbox.isEmpty() && inbox != "{}") {
                val now = System.currentTimeMillis()
                try {
                    val inboxJson = JSONObject(inbox)
                    val keys = inboxJson.keys()
                    val loaded = TreeMap<String, InboxMessage>()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val item = inboxJson.getJSONObject(key)
                        // The start and end times are in seconds and are compared with the clock
                        // in milliseconds. With start 100 and end 200, a message is loaded only
                        // for now in [100000, 200000).
                        if (now < item.optLong("startTime") * 1000L
                            || now >= item.optLong("endTime") * 1000L
                        ) {
                            continue
                        }
                        val message = InboxMessage(
                            item.getString("notificationId"), item.getString("image"),
                            item.getString("deepLink"), item.getString("title"),
                            item.getString("text"), item.optJSONObject("qgPayload"),
                            item.getLong("startTime"), item.getLong("endTime")
                        )
                        message.status = InboxStatus.valueOf(item.getString("status"))
                        loaded[key] = message
                    }
                    // The shared map is replaced only after every entry has parsed. A
                    // JSONException, such as a missing "title", leaves the previous messages in
                    // place.
                    val messages = InboxMessage.messages
                    messages.clear()
                    messages.putAll(loaded)
                } catch (e: JSONException) {
                    Logger2.logger.debugWithCause(e, "Load inboxes exception")
                }
            }

            val tracker = ActivityTracker.getInstance()
            val listener = coordinator.sessionListener as LifecycleDispatcher
            // The contains check stops a second registration from doubling the lifecycle
            // callbacks.
            if (!tracker.listeners.contains(listener)) {
                tracker.addListener(listener)
                if (tracker.state.get() == SdkInitialState.FOREGROUND) {
                    Logger2.logger.debug("initialize and start session")
                    coordinator.startSession()
                }
            }
        }

        /**
         * Returns the shared instance and creates it on first use from the application context.
         */
        @JvmStatic
        fun getInstance(context: Context): SdkCoordinator {
            val applicationContext = context.applicationContext
            // This check runs under the class lock. It creates the instance with an implicit start,
            // which respects the 12-hour fetch limit.
            var created: SdkCoordinator? = null
            synchronized(SdkCoordinator::class.java) {
                if (instance == null) {
                    val coordinator = SdkCoordinator(applicationContext)
                    instance = coordinator
                    created = coordinator
                }
            }
            // Only the caller that created the instance starts it, and outside the lock so that
            // the lock is not held during startup.
            created?.startInitialization(true /* implicit */)
            return instance!!
        }

        /**
         * Built once from the first context passed in. Later calls return that holder whatever
         * context they give.
         */
        @JvmStatic
        fun getConfigHolder(context: Context): ConfigHolder {
            synchronized(SdkCoordinator::class.java) {
                if (configHolder == null) {
                    configHolder =
                        ConfigHolder(context, 0)
                }
                return configHolder!!
            }
        }

        /**
         * Sends "recommendation_clicked" only when all four ids pass SdkUtils.isValid. It is sent
         * as non-urgent, so no notification attribution is added, and an invalid set is only
         * logged.
         */
        @JvmStatic
        fun logRecommendationClicked(
            scenarioId: String,
            modelId: String,
            productId: String,
            recommendationId: String
        ) {
            if (SdkUtils.isValid(scenarioId) && SdkUtils.isValid(modelId) && SdkUtils.isValid(productId) && SdkUtils.isValid(
                    recommendationId
                )
            ) {
                try {
                    val data = JSONObject()
                    data.put("scenario_id", scenarioId)
                        .put("model_id", modelId)
                        .put("product_id", productId)
                        .put(
                            "recommendation_id",
                            recommendationId
                        )

                    instance!!.sendEvent(
                        "recommendation_clicked",
                        data,
                        null,
                        null,
                        false
                    )
                } catch (ignored: JSONException) {
                    Logger2.logger.debugWithCause(
                        ignored,
                        "Error Logging Recommendation Clicked"
                    )
                }
            } else {
                Logger2.logger.debug("Recommendation Clicked: invalid parameters")
            }
        }
    }
}
