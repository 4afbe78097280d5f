package app.lifecycle

import android.os.Handler
import android.os.Looper

/**
 * The one Handler on the main looper that the SDK posts its main-thread work to.
 */
object MainHandler {
    @JvmField
    val handler = Handler(Looper.getMainLooper())
}
