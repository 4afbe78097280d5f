/*
 * Holds the SDK's shared state and drives its configuration. reconfigure refuses a second pass
 * while Configuring, stores any overridden app id, cancels the pending retry and the previous job,
 * then launches a main-thread coroutine that ends in configure. configure loads the application
 * info on the IO dispatcher, reads overrides before manifest meta-data, registers Firebase push
 * options, fetches remote config, and on success sets up the AIQUA, AiDeal and RMN clients. Each
 * outcome is posted to the main thread as a StateUpdateTask, and a failed fetch leaves a retry
 * posted after RETRY_DELAY_MS.
 */
package app.push

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.lifecycle.MutableLiveData
import aideal.AiDealManager
import app.aiqua.AiquaWorker
import app.analytics3.LifecycleTask
import app.aiqua.Prefs
import app.analytics3.SdkCoordinator
import app.aiquasdk.AiquaAdapter
import app.aiquasdk.NoOpAiqua
import app.appierpush.MinevelPush
import app.callbacks.ConfigCallback
import app.common.InformationPostFragmentCompanion
import app.events.EventStore
import app.extension.ExtensionCallbacks
import app.extension.ExtensionSdk
import app.extensioncallbacks.IndexedExtensionCallbacks
import app.extensionimpl.EmptyExtensionSdk
import app.lifecycle.ActivityListState
import app.lifecycle.AppStateTracker
import app.lifecycle.Logger
import app.lifecycle.Logging
import app.pushapi.PushSdk
import app.pushhandler.PushHandler
import app.pushhandler.PushHandlers
import app.pushhandler.PushProvider
import app.pushsetup.EmptyPushSdk
import app.pushsetup.PushSetupParams
import app.queuetasks.QueueTask
import remoteconfig.AiDealConfig
import remoteconfig.RmnConfig
import app.rmn.EmptyRmnSdk
import app.rmn.RmnClient
import app.rmnapi.RmnSdk
import app.runnables.StateUpdateTask
import app.sdkapi.AiquaApi
import app.state.CheckoutState
import app.state.ErrorCode
import app.callbacks2.DispatchRunnable
import app.util.MainThread
import com.minevel.internal.push.PushServiceManager
import com.google.firebase.FirebaseApp
import com.lanvoza.WemoApplication
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class MinevelManager {

    /**
     * reconfigure and kind-0 lifecycle handling both need this; while it is null, they report the
     * missing app and go no further.
     */
    var app: WemoApplication? = null
    /**
     * Set by reconfigure and cleared by ConfigureCoroutine at the end of its pass, so a non-null
     * value means a pass may still be running.
     */
    var configJob: Job? = null
    /**
     * Runtime overrides that readMetaData consults before the manifest; ConfigureCoroutine writes
     * a copy here on the shared instance.
     */
    var metaData: HashMap<String, String>? = null
    /**
     * StateUpdateTasks carrying Configuring, Ready or Error are posted for this manager, and
     * reconfigure reads the value to refuse a second pass.
     */
    val state = MutableLiveData(CheckoutState.None)
    /**
     * Starts as a no-op and is replaced by an adapter over the coordinator after each successful
     * configure that finds an app id.
     */
    var aiquaSdk: AiquaApi = NoOpAiqua()
    val aiDealSdk = AiDealManager()
    var rmnSdk: RmnSdk = EmptyRmnSdk()
    var extensionSdk: ExtensionSdk = EmptyExtensionSdk()
    var extensionCallbacks: ExtensionCallbacks = IndexedExtensionCallbacks(17)
    var pushSdk: PushSdk = EmptyPushSdk()
    val remoteConfigHelper = RemoteConfigManager(ConfigCallback(this, 25))
    val eventStore = EventStore()
    val lifecycleCallbacks = LifecycleDispatcher(this, 0)
    /**
     * Retry entry posted with RETRY_DELAY_MS after a failed fetch; it is always cancelled before
     * being posted again, so posts do not pile up.
     */
    val retryTask = DispatchRunnable(this, 13)

    /**
     * Works on the shared INSTANCE rather than this object, and creates the push client only while
     * the placeholder is in place, so repeated calls keep the first client. A logging output is
     * added first when none exists yet.
     */
    @Synchronized
    fun initPushSdk(context: Context) {
        val shared = INSTANCE
        if (shared.pushSdk is EmptyPushSdk) {
            val logger = Logging.logger
            if (Logging.outputs.isEmpty()) {
                logger.addOutput(Logger.createOutput(context))
            }
            logger.debug("Create Minevel Push")
            shared.pushSdk = MinevelPush(context.applicationContext)
        }
    }

    @Synchronized
    fun reconfigure(metaData: HashMap<String, String>?) {
        if (app == null) {
            InformationPostFragmentCompanion.onAppMissing()
        }
        val app = this.app ?: return
        val configuring = CheckoutState.Configuring
        if (configuring == state.value) {
            Logging.logger.debug("configure but is configuring")
            return
        }
        MainThread.post(StateUpdateTask(configuring, this, null, 8))
        // Only the overrides are read here (info is null); a manifest app id is saved later by
        // configure.
        val appId = readMetaData("com.minevel.app_id", metaData, null)
        if (appId != null) {
            Prefs.putString(app, "appId", appId)
        }
        // Stops a delayed retry from firing and cancels the older pass before the new one starts.
        MainThread.cancel(retryTask)
        configJob?.cancel(null)
        // The job runs on the main dispatcher; configure itself moves only the application-info
        // load to IO.
        configJob = CoroutineScope(Dispatchers.Main).launch(block = ConfigureCoroutine(metaData, this, app))
    }

    /**
     * Reads the stored aideal_config JSON. Missing or unparseable JSON, or any empty field, counts
     * as invalid and destroys the client. With three non-empty values, it initializes a client
     * that has no settings yet, rebuilds one whose settings differ in any field, and leaves an
     * identical one alone; for example, a change to apiHost alone still triggers destroy and
     * initialize.
     */
    fun configureAiDeal(context: Application) {
        val raw = Prefs.getString(context, "aideal_config", null)
        val config: AiDealConfig? = if (raw != null) {
            try {
                val jsonObject = JSONObject(raw)
                AiDealConfig(jsonObject.optString("apiKey", ""), jsonObject.optString("socketHost", ""),
                        jsonObject.optString("apiHost", ""))
            } catch (e: Throwable) {
                null
            }
        } else {
            null
        }
        val apiKey = config?.apiKey
        val socketHost = config?.socketHost
        val apiHost = config?.apiHost

        val aiDeal = aiDealSdk
        if (!apiKey.isNullOrEmpty() && !socketHost.isNullOrEmpty() && !apiHost.isNullOrEmpty()) {
            val currentApiKey = aiDeal.apiKey
            if (currentApiKey == null && aiDeal.socketHost == null && aiDeal.apiHost == null) {
                Logging.logger.debug("configure AiDeal")
                aiDeal.initialize(context, apiKey, socketHost, apiHost)
            } else if (currentApiKey != apiKey || aiDeal.socketHost != socketHost || aiDeal.apiHost != apiHost) {
                Logging.logger.debug("configure AiDeal (update)")
                aiDeal.destroy()
                aiDeal.initialize(context, apiKey, socketHost, apiHost)
            }
        } else {
            Logging.logger.debug("configure AiDeal but invalid configuration")
            aiDeal.destroy()
        }
    }

    /**
     * A missing marketPlaceId, unparseable JSON or an absent config all yield 0, which removes an
     * active client and installs the placeholder. A non-zero id replaces the client only when none
     * exists or its id differs, for example a stored 7 against a client on 5. An existing client's
     * queue is handed a QueueTask before the swap.
     */
    fun configureRmn(context: Application) {
        val raw = Prefs.getString(context, "rmn_config", null)
        val config: RmnConfig? = if (raw != null) {
            try {
                val jsonObject = JSONObject(raw)
                RmnConfig(jsonObject.optInt("marketPlaceId"), jsonObject.optString("api", ""), jsonObject.optString("event", ""))
            } catch (e: Throwable) {
                null
            }
        } else {
            null
        }
        val marketPlaceId = config?.marketPlaceId ?: 0

        if (marketPlaceId == 0) {
            if (rmnSdk !is EmptyRmnSdk) {
                Logging.logger.debug("remove RMN sdk: %s", marketPlaceId)
                val client = rmnSdk as? RmnClient
                if (client != null) {
                    val queue = client.queue
                    queue.enqueue(QueueTask(queue, 14))
                }
                rmnSdk = EmptyRmnSdk()
            }
        } else {
            val current = rmnSdk as? RmnClient
            if (current == null || marketPlaceId != current.marketPlaceId) {
                Logging.logger.debug("configure RMN: marketPlaceId=%s", marketPlaceId)
                val client = rmnSdk as? RmnClient
                if (client != null) {
                    val queue = client.queue
                    queue.enqueue(QueueTask(queue, 14))
                }
                rmnSdk = RmnClient(context, marketPlaceId)
            }
        }
    }

    companion object {

        @JvmField
        var flavor: String = "production"

        @JvmField
        var remoteConfigEndpoint: String? = null

        @JvmField
        val infoFragment = InformationPostFragmentCompanion(14)

        /** Delay before retrying after the remote config fetch failed. */
        @JvmField
        val RETRY_DELAY_MS = TimeUnit.MINUTES.toMillis(10L)

        @JvmField
        val INSTANCE = MinevelManager()

        /**
         * Called from ConfigureCoroutine on the main dispatcher. Each early return posts an Error
         * state, and a full pass ends either in Ready or in Error with a scheduled retry.
         */
        @JvmStatic
        suspend fun configure(manager: MinevelManager, application: Application) {
            // withContext suspends the main-thread coroutine while the info loads on IO; a null
            // result ends the pass with ApplicationNotExist.
            val info = withContext(Dispatchers.IO, ApplicationInfoLoader(application))
            if (info == null) {
                Logging.logger.debug("configure failed: %s, %s", application, manager.metaData)
                MainThread.post(StateUpdateTask(CheckoutState.Error, manager, ErrorCode.ApplicationNotExist, 8))
                return
            }
            // toBoolean yields true only for "true" in any letter case; a missing or different
            // value means false.
            val useMinevelFcmKeyValue = readMetaData("com.minevel.use_minevel_fcm_key", manager.metaData, info)
            val useMinevelFcmKey = useMinevelFcmKeyValue?.toBoolean() ?: false
            flavor = readMetaData("com.minevel.internal.flavor", manager.metaData, info) ?: "production"
            remoteConfigEndpoint = readMetaData("com.minevel.internal.remoteconfig.endpoint", manager.metaData, info)

            val params = PushSetupParams(useMinevelFcmKey)
            val logger: Logger
            // Firebase options are registered only when a Firebase handler is already present;
            // otherwise the setup is only logged.
            synchronized(PushServiceManager) {
                logger = Logging.logger
                logger.debug("setup: %s", params)
                val handler = PushHandlers.handlers[PushProvider.Firebase] as PushHandler?
                if (handler != null) {
                    logger.debug("fcm handler: %s", handler)
                    val options = LinkedHashMap<String, String>()
                    options["useMinevelFcmKey"] = useMinevelFcmKey.toString()
                    PushServiceManager.handlerParams[PushProvider.Firebase] = options
                } else {
                    logger.debug("setup fcm but no handler")
                }
            }

            // Read again with the manifest included, so an app id that reconfigure could not find
            // in the overrides can still come from meta-data here.
            val appId = readMetaData("com.minevel.app_id", manager.metaData, info)
            if (appId == null) {
                logger.debug("configure but no app id: %s, %s, %s", flavor, application, manager.metaData)
                MainThread.post(StateUpdateTask(CheckoutState.Error, manager, ErrorCode.AppIdNotSet, 8))
                return
            }
            logger.debug("configure: %s, %s, %b, %s, %s, %s", flavor, appId, useMinevelFcmKey, remoteConfigEndpoint, application, manager.metaData)
            Prefs.putString(application, "appId", appId)
            val foreground = ActivityListState.FOREGROUND == AppStateTracker.instance.listState().current.get()

            val dbackEndpoint = Prefs.getString(application, "dback_endpoint", null)
            val fetched: Boolean
            // With a stored non-empty dback_endpoint, the fetch starts without callbacks and
            // counts as success at once. Otherwise the coroutine suspends until a
            // RemoteConfigCallback resumes it with true or false.
            if (dbackEndpoint != null && dbackEndpoint.length != 0) {
                logger.debug("fetch remote config (async): %s, %b", appId, foreground)
                manager.remoteConfigHelper.fetch(application, appId, foreground, null, null)
                fetched = true
            } else {
                logger.debug("fetch remote config: %s, %b", appId, foreground)
                fetched = suspendCoroutine { continuation ->
                    manager.remoteConfigHelper.fetch(application, appId, foreground,
                            RemoteConfigCallback(continuation, 0), RemoteConfigCallback(continuation, 1))
                }
            }

            if (fetched) {
                AiquaWorker.execute(LifecycleTask(application, 0))
                val metaData = manager.metaData
                val aiquaAppId = readMetaData("com.minevel.app_id", metaData, info)
                val subType = readMetaData("aiq_sdk_sub_type", metaData, info)
                val subVersion = readMetaData("aiq_sdk_sub_version", metaData, info)
                // AIQUA is configured only with a non-empty app id; AiDeal and RMN below are
                // configured and Ready is posted either way.
                if (aiquaAppId != null && aiquaAppId.length != 0) {
                    val useKeyValue = readMetaData("com.minevel.use_minevel_fcm_key", metaData, info)
                    val useKey = useKeyValue?.toBoolean() ?: false
                    // The placeholder sender id stays when the Minevel key is requested, or when
                    // reading the default FirebaseApp throws, which the catch logs and tolerates.
                    var senderId: String? = "YOUR_FCM_SENDER_ID"
                    if (!useKey) {
                        try {
                            senderId = FirebaseApp.getInstance().options.gcmSenderId
                        } catch (e: Throwable) {
                            Logging.logger.error(e, "get gcm sender id failed (fallback)")
                        }
                    }
                    val aiquaLogger = Logging.logger
                    aiquaLogger.debug("configure AIQUA: appId=%s, senderId=%s", aiquaAppId, senderId)
                    // A custom sub type and version are used only as a pair; if either is missing,
                    // both defaults apply.
                    if (subType != null && subVersion != null) {
                        SdkCoordinator.configure(application, aiquaAppId, senderId, subType, subVersion)
                    } else {
                        SdkCoordinator.configure(application, aiquaAppId, senderId, "android", "8.2.5")
                    }
                    val aiqua = SdkCoordinator.getInstance(application)
                    val adapter = AiquaAdapter(aiqua)
                    if (manager.aiquaSdk is NoOpAiqua) {
                        // Restore a push-storage flag kept by the placeholder SDK, if any.
                        val enablePushNotificationStorage: Boolean? = null
                        if (true == enablePushNotificationStorage) {
                            aiquaLogger.debug("restore enablePushNotificationStorage: %b", enablePushNotificationStorage)
                            val context = (aiqua.contextRef as WeakReference<*>).get() as Context?
                            if (context != null) {
                                Prefs.putBoolean(context, "pushNotificationStorageEnabled", true)
                            }
                        }
                    }
                    manager.aiquaSdk = adapter
                } else {
                    Logging.logger.debug("configure AIQUA but no app id")
                }
                manager.configureAiDeal(application)
                manager.configureRmn(application)
                MainThread.post(StateUpdateTask(CheckoutState.Ready, manager, null, 8))
            } else {
                // Failure posts Error with FetchRemoteConfigFailed, then schedules one retry
                // RETRY_DELAY_MS (10 minutes) later; the lifecycle dispatcher checks for this
                // exact code to retry early.
                MainThread.post(StateUpdateTask(CheckoutState.Error, manager, ErrorCode.FetchRemoteConfigFailed, 8))
                MainThread.cancel(manager.retryTask)
                MainThread.postDelayed(manager.retryTask, RETRY_DELAY_MS)
            }
        }

        /** Looks [key] up in the runtime overrides first, then in the manifest meta-data. */
        @JvmStatic
        fun readMetaData(key: String, metaData: HashMap<String, String>?, info: ApplicationInfo?): String? {
            // Overrides win even when the manifest also has the key. Bundle.getString returns null
            // for non-string meta-data such as integers, so those read as absent. Trimming turns "
            // 12 " into "12".
            val value = metaData?.get(key) ?: info?.metaData?.getString(key)
            return value?.trim()
        }

        @JvmStatic
        @Synchronized
        fun getInstance(): MinevelManager {
            return infoFragment.instance()
        }
    }
}
