/*
 * Starts the app's outside SDKs at launch and holds a few small helpers. initialize() builds a
 * settings map and checks the Firebase sender ID against an expected value. It then creates the
 * Minevel SDK under a lock on the service instance, but only on the main thread and in the main
 * process. Last, it logs the settings and starts remote config loading. newWebDialog() builds a
 * ThreeDomainSecureWebviewFragment with its URL and order ID as arguments.
 */
package app.bootstrap

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Handler
import android.os.Looper
import android.os.Build
import android.app.Application
import app.lifecycle.Logger2
import com.google.firebase.FirebaseApp
import minevel.MinevelService
import app.remoteconfig.RemoteConfigLoader
import android.util.Log
import androidx.core.os.bundleOf
import androidx.datastore.core.CorruptionException
import com.lanvoza.WemoApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.payment.creditcard.ThreeDomainSecureWebviewFragment

class SdkConfigurator(
    @JvmField val typeId: Int,
) {

    /**
     * Always rethrows the given exception unchanged, so the Any return value is never produced and
     * a call can stand where a value is expected.
     */
    fun a(e: CorruptionException): Any {
        throw e
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(
        packageManager: PackageManager,
        packageName: String,
    ): Array<Signature>? {
        // Throws NameNotFoundException when the package is not installed; the returned array may
        // be null, so callers must check it.
        val info = packageManager.getPackageInfo(packageName, 64)
        return info.signatures
    }

    override fun toString(): String {
        // Only typeId 15 gets a fixed label; any other value falls back to the default Object
        // string of class name and hash.
        return when (typeId) {
            15 -> "RectangleShape"
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun initialize(application: WemoApplication) {
            val settings = LinkedHashMap<String, String>()
            // LinkedHashMap keeps insertion order, so the log at the end lists these keys as they
            // were added; nothing else here reads the map.
            settings["com.minevel.app_id"] = "YOUR_MINEVEL_APP_ID"
            settings["com.minevel.use_minevel_fcm_key"] = false.toString()
            try {
                val firebaseSenderId = FirebaseApp.getInstance().options.gcmSenderId
                // A mismatch is reported through Logger2.exception but does not stop start-up, and
                // the SDK is still created afterwards.
                if ("YOUR_FCM_SENDER_ID" != firebaseSenderId) {
                    val error = IllegalArgumentException(
                        "The sender ID does not match the one in your google-services.json file (YOUR_FCM_SENDER_ID, "
                            + firebaseSenderId + ")"
                    )
                    Logger2.exception(error, "sender id mismatch")
                }
            } catch (failure: Throwable) {
                // Any failure while reading the sender ID, such as FirebaseApp not being
                // initialized yet, is logged and swallowed so initialize() carries on.
                Logger2.error(failure, "check sender id failed")
            }
            // The marketing SDK (stand-in: minevel.MinevelService).
            val minevelManager = MinevelService.getInstance()
            // Locking on the shared service instance makes the isCreated() check and create() one
            // step, so two concurrent calls cannot both create it.
            synchronized(minevelManager) {
                // Creation is skipped, with only a log message, off the main thread or outside the
                // main process.
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    Logger2.log("Minevel.initialize() and Minevel.create() should be called on the main thread")
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && application.packageName != Application.getProcessName()) {
                    Logger2.log("Minevel SDK should be created on the main process")
                } else if (!minevelManager.isCreated()) {
                    // A created SDK is not created again by a second initialize() call.
                    Logger2.log("Minevel SDK is creating")
                    minevelManager.create(application)
                } else {
                    Logger2.log("Minevel SDK has already been created")
                }
            }
            Logger2.log("Minevel SDK settings: %s", settings)
            // The app's remote config values are fetched at start; their readers pick them up once active.
            RemoteConfigLoader.start(application)
        }

        @JvmStatic
        fun newWebDialog(url: String, orderId: String): ThreeDomainSecureWebviewFragment {
            // The URL and order ID travel in the arguments Bundle rather than as constructor
            // values, so the fragment can read them again after the system recreates it.
            val fragment = ThreeDomainSecureWebviewFragment()
            val bundle = bundleOf(
                Pair("arg_url", url),
                Pair("arg_order_id", orderId))
            fragment.arguments = bundle
            return fragment
        }
    }
}
