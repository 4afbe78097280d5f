package app.personalization

import app.network.HttpResponse
import app.analytics3.DeviceInfoUtil
import app.analytics3.SdkUtils
import app.dispatch2.HttpRequest
import app.lifecycle.LifecycleRouter
import app.lifecycle.Logger2
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import com.google.android.gms.common.api.internal.z_2
import java.lang.ref.WeakReference
import java.net.MalformedURLException
import kotlin.math.min
import org.json.JSONException
import org.json.JSONObject

// configuration management for personalization
object PersonalizationConfig {
    /**
     * Replaced whole by loadConfig, never changed in place. Each key is
     * "<section>``|``<type>``|``<key>"; for example, section "home" with item key "color", type
     * "string" and value {"string":"red"} gives "home``|``string``|``color" -> "red".
     */
    @JvmField var config = HashMap<String, String>() // parsed personalization configuration

    init {
        // allocates a map that is not used
        HashMap<String, String>()
    }

    /**
     * Set only at the end of initialize, so a return before that point leaves it false and a later
     * call runs setup again.
     */
    @JvmField var initialized = false // tracks if the configuration is initialized
    @JvmField var contextRef: WeakReference<Context>? = null // weak reference to the context passed to initialize
    @JvmField var workerHandler: Handler? = null // handler that runs the sync task
    @JvmField var workerThread: HandlerThread? = null // handlerThread for background operations
    /**
     * Stays -1 until initialize reads version info, and becomes 0 when none is returned.
     */
    @JvmField var appVersionCode = -1 // app version code
    @JvmField var appVersionName = "Nothing" // app version name
    @JvmField var syncTask: z_2? = null

    // builds the personalization request with the app and user parameters and executes it
    @JvmStatic
    @Throws(MalformedURLException::class)
    fun buildRequest(context: Context): HttpResponse {
        // get appId from SharedPreferences
        val appId = SdkUtils.getPrefs(context).getString("appId", "")
        // get or create userId
        val userId = SdkUtils.getOrCreateUserId(context).toString()
        // get server URL from SharedPreferences, default to null if not found
        val url = SdkUtils.getStringPrefOrDefault(context, "personalization_endpoint", null)

        // if URL is not null or empty, create HttpRequest
        if (SdkUtils.isNonEmpty(url)) {
            // With appVersionCode 12 the query carries verNo=12. Before initialize it sends
            // verNo=-1 and appVerName=Nothing.
            val request = HttpRequest(
                Uri.parse(url).buildUpon()
                    .appendQueryParameter("os", "android")
                    .appendQueryParameter("verNo", appVersionCode.toString())
                    .appendQueryParameter("appId", appId)
                    .appendQueryParameter("userId", userId)
                    .appendQueryParameter("appVerName", appVersionName)
                    .toString(),
                "GET",
                null
            ).apply {
                timeout = 3000
            }
           return request.execute()
        } else {
            // if URL is null or empty, throw MalformedURLException
            throw MalformedURLException("Personalization server URL is null or empty")
        }
    }

    // initializes the personalization configuration with context
    @JvmStatic
    fun initialize(context: Context) {
        // create worker thread and handler if not already created
        if (workerThread == null) {
            // The thread is started before the Handler is built, because a HandlerThread has no
            // looper until it runs.
            workerThread = HandlerThread("AIQP_Thread").apply { start() }
            workerHandler = Handler(workerThread!!.looper)
        }

        // create sync task if not already created
        if (syncTask == null) {
            // Built once with the first context passed in. Later calls keep this instance.
            syncTask = z_2(context, 3)
        }

        // create weak reference to context
        contextRef = WeakReference<Context>(context)

        // if already initialized, log info and return
        if (initialized) {
            // contextRef is refreshed before this return, so a repeat call still swaps in the
            // newer context.
            Logger2.i("Already initialized")
            return
        }

        val lifecycleRouter: LifecycleRouter = SdkUtils.lifecycleRouter

        // default sync delay to 300 seconds
        var syncDelay: Long = 300
        // Stays null when the property cannot be read, which selects the default-delay branch.
        var devMode: String? = null

        // check if developer mode is enabled
        try {
            // Read by reflection. Any failure, such as a missing class or method, is logged and
            // leaves devMode null.
            devMode = Class.forName("android.os.SystemProperties")
                .getMethod("get", String::class.java)
                .invoke(null, "debug.AIQP_DEVELOPER_MODE") as String?
        } catch (e: Exception) {
            // log exception if caught
            Logger2.e(e, "Get system property exception")
        }

        // if developer mode is enabled, reduce sync delay
        if (devMode == "ENABLE") {
            // A stored 300 becomes 5, and a stored 2 stays 2.
            syncDelay = min(
                SdkUtils.getPrefs(context).getLong("AIQP_SETTINGS_SYNC_DELAY", syncDelay),
                5L
            ) // developer mode: at most 5
            // Saved back, so later developer-mode runs read a value of 5 or less.
            SdkUtils.setLongPref(syncDelay, context, "AIQP_SETTINGS_SYNC_DELAY") // set new sync delay
            // log info about enabling developer mode
            Logger2.i("Enabled developer mode for Personalization")
        } else {
            // Leaving developer mode overwrites any smaller saved delay with 300.
            SdkUtils.setLongPref(300L, context, "AIQP_SETTINGS_SYNC_DELAY") // otherwise the default delay
        }

        // application context
        val appContext: Context = context.applicationContext
        Logger2.i("Not Initialized")

        // Only JSONException is caught here. Other exceptions from reading version info propagate
        // out of initialize.
        try {
            // get application version data
            val versionData = DeviceInfoUtil.getAppVersionInfo(
                contextRef!!.get() ?: return
            )
            // if versionData is not null, get version code and name
            if (versionData != null) {
                // Missing keys fall back to -1 and the package name.
                appVersionCode = versionData.optInt("verCode", -1)
                appVersionName = versionData.optString("verName", appContext.packageName)
            } else {
                appVersionCode = 0
                appVersionName = ""
            }
        } catch (e: JSONException) {
            // log exception if json parsing fails
            Logger2.w(e, "Exception")
        }

        // stored configuration from SharedPreferences
        var tempConfig: String? = SdkUtils.getPrefs(appContext).getString("AIQP_CONFIG", "{}")
        var jsonObject: JSONObject? = null

        // If parsing or loadConfig throws, config keeps its previous contents, because loadConfig
        // assigns only after every key is processed.
        try {
            // parse configuration to JSONObject and load it
            jsonObject = JSONObject(tempConfig!!)
            // The stored default "{}" yields an empty config.
            loadConfig(jsonObject)
            Logger2.i("Loading config: %s", config)
        } catch (e: JSONException) {
            // log exception if json parsing fails
            Logger2.w(e, "Exception")
        }

        // calculate the time difference for the last sync time
        var now = System.currentTimeMillis() - SdkUtils.getPrefs(appContext)

            .getLong("AIQP_SETTINGS_LAST_SYNC_TIME", 300)
        // convert milliseconds to seconds
        now /= 1000L
        Logger2.i("now - lastSyncTime: %d", now)

        // post syncTask to worker handler
        workerHandler!!.post(syncTask!!)

        // set initialized to true
        initialized = true
    }

    // builds the config map from the stored personalization JSON
    @JvmStatic
    @Throws(JSONException::class)
    fun loadConfig(jobj: JSONObject) {
        // declare and initialize an empty HashMap to hold temp key-value pairs
        val tempConfig = HashMap<String, String>()
        // get an iterator for the keys in the JSON object
        val it = jobj.keys()

        // loop through each key in the iterator
        while (it.hasNext()) {
            // get the next key
            val key = it.next()
            // check if the key is "campaign"
            if ("campaign" == key) {
                // skip processing
                continue
            }

            // get the array of data items associated with the current key
            val items = jobj.getJSONObject(key).getJSONArray("data")
            // iterate over each data item in the array
            for (i in 0 until items.length()) {
                // get the data item as a JSON object
                val item = items.getJSONObject(i)
                // A malformed item is logged and skipped. A section without an object holding a
                // "data" array throws out of loadConfig instead.
                try {
                    // get the "key" string from the data item
                    val configKey = item.getString("key")
                    // get the "type" string from the data item
                    val type = item.getString("type")
                    // get the value object from the data item
                    val valueObj = item.getJSONObject("value")
                    // get the value string based on the type
                    val configValue = valueObj.getString(type)

                    // put the key and value into the temp HashMap with specific formatting
                    tempConfig.put(
                        key + "``|``" + type + "``|``" + configKey,
                        configValue
                    )
                } catch (e: JSONException) {
                    // log the exception if the data item is not in the proper format
                    Logger2.e(e, "Not in proper format: %s", item)
                }
            }
        }

        // log the final config data
        Logger2.i("tempconfig: %s", tempConfig)
        // assign the temp HashMap to the config variable
        config = tempConfig
    }

}
