package app.deeplink

import android.content.Context
import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat
import app.core.ApiEventMarker
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.messaging.FirebaseMessaging
import com.lanvoza.model.WeMoService
import io.reactivex.rxjava3.core.Observable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import timber.log.Timber

/**
 * The main screen's listener for API events (it marks itself with [ApiEventMarker]); [reset] drops
 * it and what was pending when the session ends.
 */
class ApiEventObserver {
    var listener: ApiEventMarker? = null
    val pending = ArrayList<Any>()

    fun reset() {
        pending.clear()
        listener = null
    }
}

/** Whether the user lets the app show notifications. */
class NotificationSettings(private val context: Context) {
    fun isEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}

/**
 * The device's advertising id, loaded once (off the main thread) and kept in [preferences].
 */
class AdvertiserIdHolder(private val context: Context, private val preferences: SharedPreferences) {
    var loading: Boolean = false
        private set

    val advertisingId: String?
        get() = preferences.getString(KEY_ADVERTISING_ID, null)

    /** Reads the advertising id from Google Play services; blocking. */
    fun loadAdvertisingId(): String {
        loading = true
        return AdvertisingIdClient.getAdvertisingIdInfo(context).id ?: ""
    }

    /** Keeps the advertising id with the attribution id it goes with; emits the advertising id. */
    fun uploadIds(advertisingId: String, appsFlyerUid: String): Observable<String> = Observable.fromCallable {
        preferences.edit()
            .putString(KEY_ADVERTISING_ID, advertisingId)
            .putString(KEY_APPSFLYER_UID, appsFlyerUid)
            .apply()
        advertisingId
    }

    fun onLoadFailed(error: Throwable) {
        Timber.w(error, "advertising id not available")
    }

    fun finishLoading() {
        loading = false
    }

    companion object {
        const val KEY_ADVERTISING_ID = "key-advertising-id"
        const val KEY_APPSFLYER_UID = "key-appsflyer-uid"
    }
}

/** The attribution SDK and the context it needs. */
class AppsFlyerInfo(val context: Context) {
    val appsFlyerLib: AppsFlyerLib get() = AppsFlyerLib.getInstance()
}

/**
 * Registers this device for pushes with the backend: the messaging token, with the advertising id
 * and whether notifications are allowed.
 */
class DeviceRegistrar(private val api: WeMoService) {
    fun register(advertisingId: String, notificationsEnabled: Boolean) {
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            val body = JSONObject()
                .put("fcmToken", token)
                .put("advertisingId", advertisingId)
                .put("isNotificationEnabled", notificationsEnabled)
                .toString()
                .toRequestBody("application/json; charset=utf-8".toMediaType())
            api.putFcmToken(body).subscribe({ }, { Timber.w(it, "device registration failed") })
        }
    }
}
