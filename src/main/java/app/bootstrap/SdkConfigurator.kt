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
import android.util.Log
import androidx.core.os.bundleOf
import androidx.datastore.core.CorruptionException
import com.google.android.gms.internal.measurement.u4_2
import com.google.android.gms.internal.measurement.w4
import com.lanvoza.WemoApplication
import com.lanvoza.model.domain.PaymentInfo
import app.util.q6
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.payment.creditcard.ThreeDomainSecureWebviewFragment
import U0.I_2
import U0.U_2
import app.support3.D_2
import app.share.i0_2
import app.analytics3.O_2
import Z2.N_2
import java.util.TreeMap

/**
 * typeId only changes toString(): 15 gives "RectangleShape", any other value gives the default
 * string.
 */
class SdkConfigurator(
    @JvmField val typeId: Int,
) : z2.b_2, C5.g_2, H9.o_2, K5.a_2, M5.e_2, N8.e_2, A8.g_2, U_2, ef.r_2, N_2, Q2.b_2, b7.c_2,
    qd.d_2, D_2 {

    override fun V(): Any {
        // Each call returns a new, empty TreeMap. Its keys are kept sorted, so they must be
        // mutually comparable.
        return TreeMap<Any?, Any?>()
    }

    override fun a(e: CorruptionException): Any {
        // A corruption error is rethrown rather than replaced with fallback data, so the failure
        // reaches the caller.
        throw e
    }

    override fun apply(o: Any): Any {
        // Expects exactly three elements (PaymentInfo?, Boolean?, Boolean?). Any element may be
        // null, and a wrong element type throws ClassCastException.
        val list = o as Array<*>
        if (list.size != 3) {
            throw IllegalArgumentException("Array of size 3 expected but got ${list.size}")
        }
        val t1 = list[0]
        val t2 = list[1]
        val t3 = list[2]
        return Triple(
            t1 as PaymentInfo?,
            t2 as Boolean?,
            t3 as Boolean?,
        )
    }

    override fun b(listener: C5.i_2) {
        listener.onStart()
    }

    override fun c(): String {
        return "ig_refresh_token"
    }

    override fun d(): String {
        return "refresh_access_token"
    }

    override fun e(level: Int, message: String) {
        // Only levels 2 (DEBUG) and 3 (VERBOSE) are accepted. Any other level throws, even if
        // nothing would be logged.
        if (!(level == 3 || level == 2)) {
            throw IllegalArgumentException("debug level $level is requested but Paging only supports default logging for level 2 (DEBUG) or level 3 (VERBOSE)")
        }
    }

    override fun f(listener: C5.i_2) {
    }

    override fun g(timeProvider: n9.b_2, json: JSONObject): N8.b_2 {
        return createDefaultConfig(timeProvider)
    }

    override fun h(): Any {
        return ArrayList<Any?>()
    }

    fun getInstance(context: Context): B4.a_2 {
        // B4.a_2 is built once and kept in B4.a_2.e. Later calls return that same instance,
        // whatever context they pass.
        synchronized(this) {
            var instance = B4.a_2.e
            if (instance == null) {
                synchronized(this) {
                    instance = B4.a_2.e
                    if (instance == null) {
                        instance = B4.a_2(context)
                        B4.a_2.e = instance
                    }
                }
            }
            return instance!!
        }
    }

    override fun isLoggable(level: Int): Boolean {
        return Log.isLoggable("Paging", level)
    }

    val defaultSettings: X4.b_2?
        @Synchronized get() = X4.b_2.f

    override fun l(context: Context, moduleId: String, versions: b7.a_2): b7.b_2 {
        val result = b7.b_2()
        result.a = versions.o(context, moduleId)
        val remoteVersion = versions.h(context, moduleId, true)
        result.b = remoteVersion
        val localVersion = result.a
        // Both zero gives 0. Otherwise local >= remote gives -1 and local < remote gives 1, e.g.
        // local 5 and remote 5 give -1, local 3 and remote 5 give 1.
        result.c = if (localVersion == 0 && remoteVersion == 0) 0 else if (localVersion >= remoteVersion) -1 else 1
        return result
    }

    /**
     * layoutDirection and density are not used. Only size affects the result.
     */
    override fun m(size: Long, layoutDirection: J1.k, density: J1.b_2): U0.K_2 {
        return I_2(k7.l_2.a(0L, size))
    }

    fun getTracker(context: Context): ea.c_2 {
        // The setup calls on R4.f_2 and instance.a run only when the tracker is first created, not
        // on later calls.
        var instance: ea.c_2? = ea.c_2.c
        if (instance == null) {
            synchronized(this) {
                instance = ea.c_2.c
                if (instance == null) {
                    instance = ea.c_2(context.applicationContext)
                    R4.f_2.o.k().d(context)
                    instance!!.a.j(true)
                }
            }
        }
        ea.c_2.c = instance
        return instance!!
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(
        packageManager: PackageManager,
        packageName: String,
    ): Array<Signature>? {
        // signatures is filled in only when this flag is passed. NameNotFoundException propagates
        // if the package is not installed.
        val info = packageManager.getPackageInfo(packageName, 64)
        return info.signatures
    }

    override fun q(container: i0_2): Any {
        container.a(Q9.g_2::class.java) as Q9.g_2
        synchronized(i7.t_2::class.java) {
            // Both required properties are always set, so this check never fails.
            val flags = (1 or 2).toByte()
            if (flags.toInt() != 3) {
                val builder = StringBuilder()
                if ((flags.toInt() and 1) == 0) {
                    builder.append(" enableFirelog")
                }
                if ((flags.toInt() and 2) == 0) {
                    builder.append(" firelogEventType")
                }
                throw IllegalStateException("Missing required properties:" + builder.toString())
            }
            i7.t_2.d(i7.p_2())
        }
        return O9.a_2()
    }

    override fun toString(): String {
        return when (typeId) {
            15 -> "RectangleShape"
            else -> super.toString()
        }
    }

    override fun zza(): Any {
        // The cast throws if w4.e.a() returns anything other than a Boolean.
        u4_2.b.get()
        val enabled = w4.e.a() as Boolean
        return enabled
    }

    companion object {
        @JvmStatic
        fun createDefaultConfig(timeProvider: n9.b_2): N8.b_2 {
            // expiresAt is one hour after now: 3,600,000 ms = 60 × 60 × 1000.
            val sessionData = Bf.p_2(8)
            val featureFlags = N8.a_2(true, false, false, 0)
            val expiresAt = System.currentTimeMillis() + 3600000
            return N8.b_2(expiresAt, sessionData, featureFlags, 10.0, 1.2, 60)
        }

        @JvmStatic
        fun initialize(application: WemoApplication) {
            val hashMap = LinkedHashMap<String, String>()
            hashMap["com.minevel.app_id"] = "YOUR_MINEVEL_APP_ID"
            hashMap["com.minevel.use_minevel_fcm_key"] = false.toString()
            // Any failure while checking the sender ID is only logged, so SDK creation below still
            // runs.
            try {
                val firebaseSenderId = FirebaseApp.getInstance().options.gcmSenderId
                if ("YOUR_FCM_SENDER_ID" != firebaseSenderId) {
                    val error = IllegalArgumentException(
                        "The sender ID does not match the one in your google-services.json file (YOUR_FCM_SENDER_ID, "
                            + firebaseSenderId + ")"
                    )
                    Logger2.exception(error, "sender id mismatch")
                }
            } catch (unused: Throwable) {
                Logger2.error(unused, "check sender id failed")
            }
            // The marketing SDK (stand-in: minevel.MinevelService, the release build's R4.f_2).
            val minevelManager = MinevelService.getInstance()
            synchronized(minevelManager) {
                // Creation is skipped, with only a log message, off the main thread or outside the
                // main process.
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    Logger2.log("Minevel.initialize() and Minevel.create() should be called on the main thread")
                } else if (Build.VERSION.SDK_INT >= 28 && application.packageName != Application.getProcessName()) {
                    Logger2.log("Minevel SDK should be created on the main process")
                } else if (!minevelManager.isCreated()) {
                    // A created SDK is not created again by a second initialize() call.
                    Logger2.log("Minevel SDK is creating")
                    minevelManager.create(application)
                } else {
                    Logger2.log("Minevel SDK has already been created")
                }
            }
            Logger2.log("Minevel SDK settings: %s", hashMap)
        }

        @JvmStatic
        fun newWebDialog(str: String, str2: String): ThreeDomainSecureWebviewFragment {
            val obj = ThreeDomainSecureWebviewFragment()
            // URL and order ID go through fragment arguments, so they survive the fragment being
            // recreated.
            val bundle = bundleOf(
                Pair("arg_url", str),
                Pair("arg_order_id", str2))
            obj.arguments = bundle
            return obj
        }
    }
}
