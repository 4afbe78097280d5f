/*
 * ActionDispatcher packs several unrelated callbacks into one class, and the integer variant fixed
 * at construction picks which branch each callback runs. The only state it holds is that variant;
 * its branches instead read and change static fields of other classes. In e(enabled), most
 * branches follow one pattern: when f6.a_2.b reports the target class as not flagged, they run a
 * setup step in a try block and pass any Throwable to f6.a_2.a with that same class. The other
 * callbacks are small and do not depend on one another: colour-component conversion, window-inset
 * handling, registrar lookup, failure logging and a fixed continuation result.
 */
package app.analytics

import M5.A_2
import M5.w_2

import a0.z_2

import a6.B_2

import android.view.View
import android.view.ViewGroup

import androidx.camera.view.PreviewView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar

import java.io.File
import java.util.concurrent.TimeUnit

import app.core2.e4_2
import app.core2.f4_2
import app.core2.g4_2
import app.core2.x3_2

import kotlin.jvm.internal.Intrinsics

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import app.share.i0_2

// Shared callback implementation; [variant] selects which behaviour each callback runs.
class ActionDispatcher(@JvmField val variant: Int) :
    a6.h_2, OnApplyWindowInsetsListener, A8.g_2, V0.i_2, OnFailureListener, z_2, Continuation<Any?, Any?> {

    /**
     * The view is ignored and the variant is fixed at 12, which has no case of its own, so every
     * callback takes its else branch.
     */
    constructor(view: PreviewView) : this(12)

    /**
     * Does nothing when enabled is false. When true, it installs the handler, optionally uploads
     * crash-shield logs, and then queries ThreadCheck.
     */
    private fun enableCrashReporting(enabled: Boolean) {
        if (enabled) {
            // Holding the lock on e6.a_2.b makes the null check and the install at 55-56 one step,
            // so the handler wraps the previous default handler at most once while c stays set.
            synchronized(e6.a_2.b) {
                if (A_2.b()) {
                    R9.a_2.o()
                }
                if (e6.a_2.c == null) {
                    val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
                    val newHandler = e6.a_2(previousHandler)
                    e6.a_2.c = newHandler
                    Thread.setDefaultUncaughtExceptionHandler(newHandler)
                }
            }
            if (a6.n_2.b(a6.k.CrashShield)) {
                e4_2.a = true
                if (A_2.b() && !B_2.r()) {
                    val reportDir: File? = g4_2.b()
                    // If g4_2.b() returns null, the array is empty and no requests are built.
                    val reportFiles: Array<File> = reportDir?.listFiles(G8.h_2(7)) ?: emptyArray()
                    val requests = ArrayList<M5.r_2>()
                    for (file in reportFiles) {
                        val crashLog = f4_2.c(file)
                        // Only logs whose a() returns true become requests. If put throws a
                        // JSONException, that file is skipped and the loop continues.
                        if (crashLog.a()) {
                            val param = JSONObject()
                            try {
                                param.put("crash_shield", crashLog.toString())
                                requests.add(
                                    i7.v_2.t(
                                        null,
                                        String.format("%s/instruments", M5.l_2.b()),
                                        param,
                                        M5.c_2(crashLog, 1),
                                    )
                                )
                            } catch (e: JSONException) {
                            }
                        }
                    }
                    // The batch is built only if at least one request exists. x3_2.b receives it
                    // before it is executed on the executor from M5.l_2.c().
                    if (requests.isNotEmpty()) {
                        val batch = M5.t_2(requests)
                        x3_2.b(batch)
                        M5.s_2(batch).executeOnExecutor(M5.l_2.c())
                    }
                }
                // This flag is set whenever the CrashShield check passed, even if no requests were
                // sent.
                f6.a_2.b = true
            }
            // Its result is discarded. It is called whether or not the CrashShield check passed.
            a6.n_2.b(a6.k.ThreadCheck)
        }
    }

    override fun a(value: Float): Float {
        return value
    }

    /**
     * Both branches work on the magnitude and restore the sign with copySign, so b(-x) equals
     * -b(x). Variants other than 18 and 19 return x unchanged.
     */
    override fun b(x: Double): Double {
        return when (variant) {
            // sRGB encoding
            18 -> {
                var magnitude = if (x < 0.0) -x else x
                val slope: Double
                // Above the threshold, the value goes through the power curve and offset before
                // being divided by the slope; below it, the value is divided by the small linear
                // slope. For example, 0.001 gives 0.001 / 0.0774, about 0.0129.
                if (magnitude >= 0.0031308049535603718) {
                    magnitude = Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095
                    slope = 0.9478672985781991
                } else {
                    slope = 0.07739938080495357
                }
                Math.copySign(magnitude / slope, x)
            }
            // sRGB decoding
            19 -> {
                val magnitude = if (x < 0.0) -x else x
                // For example, 0.5 gives (0.9479 × 0.5 + 0.0521)^2.4, about 0.214. Inputs below
                // 0.04045 are just multiplied by 0.0774.
                Math.copySign(
                    if (magnitude >= 0.04045) Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                    else magnitude * 0.07739938080495357,
                    x,
                )
            }
            else -> x
        }
    }

    override fun e(enabled: Boolean) {
        when (variant) {
            0 -> if (enabled && !f6.a_2.b(O5.a_2::class.java)) {
                try {
                    // Exceptions thrown by execute are swallowed by the inner catch. Only other
                    // Throwables reach f6.a_2.a.
                    try {
                        M5.l_2.c().execute(F6.a_2(5))
                    } catch (e: Exception) {
                    }
                } catch (e: Throwable) {
                    f6.a_2.a(e, O5.a_2::class.java)
                }
            }
            1 -> if (enabled) {
                if (!f6.a_2.b(Y5.b_2::class.java)) {
                    try {
                        // The flag is set before a.b() runs, so it stays true even if that call
                        // throws.
                        Y5.b_2.b = true
                        Y5.b_2.a.b()
                    } catch (e: Throwable) {
                        f6.a_2.a(e, Y5.b_2::class.java)
                    }
                }
            }
            2 -> if (enabled) {
                if (!f6.a_2.b(W5.g_2::class.java)) {
                    try {
                        B_2.y(F6.a_2(11))
                    } catch (e: Throwable) {
                        f6.a_2.a(e, W5.g_2::class.java)
                    }
                }
            }
            3 -> if (enabled) {
                if (!f6.a_2.b(S5.b_2::class.java)) {
                    try {
                        S5.b_2.b = true
                        S5.b_2.a.a()
                    } catch (e: Throwable) {
                        f6.a_2.a(e, S5.b_2::class.java)
                    }
                }
            }
            4 -> if (enabled) {
                if (!f6.a_2.b(T5.j_2::class.java)) {
                    try {
                        // The flag is set before T5.j_2.a() runs, so a failure in that call leaves
                        // it set.
                        T5.j_2.b.set(true)
                        T5.j_2.a()
                    } catch (e: Throwable) {
                        f6.a_2.a(e, T5.j_2::class.java)
                    }
                }
            }
            5 -> if (enabled) {
                // Unlike the neighbouring branches, this one has no f6.a_2.b guard. It builds a
                // GET request from M5.l_2.b() and "/cloudbridge_settings", logs it under "P5.e",
                // and runs it with d(). A JSONException is logged instead of thrown.
                try {
                    val callback = M5.o_2(1)
                    val request = M5.r_2(
                        null,
                        Intrinsics.f("/cloudbridge_settings", M5.l_2.b()),
                        null,
                        M5.v_2.GET,
                        callback,
                    )
                    n9.b_2.z(w_2.APP_EVENTS, "P5.e", " \n\nCreating Graph Request: \n=============\n%s\n\n ", request)
                    request.d()
                } catch (e: JSONException) {
                    n9.b_2.z(
                        w_2.APP_EVENTS,
                        "P5.e",
                        " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                        ce.c_2.b(e),
                    )
                }
            }
            // This is the only variant that acts when enabled is false: it writes the flag to
            // match enabled.
            21 -> if (enabled) {
                if (!f6.a_2.b(Q5.d_2::class.java)) {
                    try {
                        Q5.d_2.f.set(true)
                    } catch (e: Throwable) {
                        f6.a_2.a(e, Q5.d_2::class.java)
                    }
                }
            } else {
                if (!f6.a_2.b(Q5.d_2::class.java)) {
                    try {
                        Q5.d_2.f.set(false)
                    } catch (e: Throwable) {
                        f6.a_2.a(e, Q5.d_2::class.java)
                    }
                }
            }
            26 -> enableCrashReporting(enabled)
            // Builds one g6.a_2 per matching file in the report directory, sorts the list with the
            // B0.u_2(8) comparator, and hands at most the first 1000 to g4_2.e under
            // "error_reports".
            27 -> if (enabled) {
                if (A_2.b() && !B_2.r()) {
                    val reportDir: File? = g4_2.b()
                    val reportFiles: Array<File> =
                        if (reportDir == null) emptyArray() else reportDir.listFiles(G8.h_2(8))
                    val reports = ArrayList<g6.a_2>()
                    for (file in reportFiles) {
                        val report = g6.a_2()
                        report.a = file.name
                        val metadata = g4_2.d(report.a)
                        if (metadata != null) {
                            report.c = metadata.optLong("timestamp", 0L)
                            report.b = metadata.optString("error_message", null)
                        }
                        // A file with no metadata is dropped. optLong defaults to 0, so c is set
                        // whenever metadata exists, and the entry survives only if error_message
                        // is present.
                        if (report.b != null && report.c != null) {
                            reports.add(report)
                        }
                    }
                    de.B_2.r(reports, B0.u_2(8))
                    val reportArray = JSONArray()
                    var i = 0
                    // For example, with 1500 reports, only the first 1000 after sorting are
                    // written. The full list still goes to the M5.c_2 callback.
                    while (i < reports.size && i < 1000) {
                        reportArray.put(reports[i])
                        i++
                    }
                    g4_2.e("error_reports", reportArray, M5.c_2(reports, 2))
                }
            }
            else -> if (enabled) {
                // getAndSet(true) inside the class lock makes this start-up run only once. Later
                // calls see true and skip it, including the fixed-rate task, which starts with no
                // delay and repeats every 500 ms.
                synchronized(d6.c_2::class.java) {
                    if (!f6.a_2.b(d6.c_2::class.java)) {
                        try {
                            if (!d6.c_2.a.getAndSet(true)) {
                                if (A_2.b()) {
                                    d6.c_2.a()
                                }
                                if (!f6.a_2.b(d6.a_2::class.java)) {
                                    try {
                                        d6.a_2.b.scheduleAtFixedRate(d6.a_2.d, 0L, 500L, TimeUnit.MILLISECONDS)
                                    } catch (e: Throwable) {
                                        f6.a_2.a(e, d6.a_2::class.java)
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            f6.a_2.a(e, d6.c_2::class.java)
                        }
                    }
                }
            }
        }
    }

    /**
     * The error is only logged, with the message "failed to get token", and is not rethrown.
     */
    override fun onFailure(error: Exception) {
        M4.e_2.a.b(error, "failed to get token")
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return when (variant) {
            // The top inset becomes top padding while the other paddings are kept. The insets are
            // returned unconsumed so child views still receive them.
            10 -> {
                val top = insets.getInsets(1).top
                view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
                insets
            }
            // These variants apply only the bottom inset, as bottom padding.
            11, 14, 15 -> {
                val bottom = insets.getInsets(2).bottom
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
                insets
            }
            else -> {
                val barInsets = insets.getInsets(135)
                // Precondition: the view's layoutParams must be MarginLayoutParams, or the cast
                // throws. This branch uses the inset as a top margin and returns CONSUMED, so the
                // insets do not propagate further.
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = barInsets.top
                view.layoutParams = params
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    override fun q(container: i0_2): Any? {
        // Variants 7, 8 and 9 each use a different TransportRegistrar factory. Every other variant
        // goes to FirebaseInstallationsRegistrar.a.
        return when (variant) {
            7 -> TransportRegistrar.c(container)
            8 -> TransportRegistrar.b(container)
            9 -> TransportRegistrar.a(container)
            else -> FirebaseInstallationsRegistrar.a(container)
        }
    }

    /**
     * The task is ignored and 403 is returned every time.
     */
    override fun then(task: Task<Any?>): Any? {
        return 403
    }
}
