/*
 * Small helpers for main-thread scheduling through MainHandler.handler, Base64 encoding with a
 * logged fallback, building a preferences name and a tap-input Modifier.
 */
package app.util

import android.content.Context
import android.os.Looper
import android.util.Base64
import app.lifecycle.Logger2
import app.lifecycle.MainHandler
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

internal fun removeMainCallbacks(runnable: Runnable?) {
    // The runnable must be non-null; the !! throws NullPointerException otherwise.
    MainHandler.handler.removeCallbacks(runnable!!)
}

internal fun encodeBase64(str: String): String {
    return try {
        // NO_WRAP keeps the output on one line. On any failure the error is logged and the input
        // string is returned unencoded.
        Base64.encodeToString(str.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    } catch (e: Throwable) {
        Logger2.instance.error(e, "encode to base64 failed: %s", str)

        str
    }
}

internal fun getSettingsPreferencesName(context: Context): String {
    // The package name is appended straight after the fixed prefix with no separator.
    return "com.quantumgraph.sdk.settings${context.packageName}"
}
internal fun Modifier.withPointerInput(function: (Any?) -> Unit): Modifier {
    // Each tap hands its position to function.
    return pointerInput(function) { detectTapGestures { offset -> function(offset) } }
}

internal fun runOnMain(runnable: Runnable) {
    // On the main thread the runnable runs synchronously before this returns; on any other thread
    // it is queued and runs later.
    if (Looper.getMainLooper() == Looper.myLooper()) {
        runnable.run()
    } else MainHandler.handler.post(runnable)
}

internal fun postDelayedOnMain(runnable: Runnable?, delayInMillis: Long) {
    MainHandler.handler.postDelayed(runnable!!, delayInMillis)
}
