/*
 * Handles the back key for a view: on its down press it logs the event, schedules destruction of
 * the web view held in the shared reference, and consumes the event.
 */
package app.webview

import android.view.KeyEvent
import android.view.View
import app.lifecycle.Logger2
import kotlin.jvm.internal.Ref

class BackKeyListener(private val webViewRef: Ref.ObjectRef<AppWebView?>) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        val shouldDestroy = if (KeyEvent.KEYCODE_BACK == keyCode && event.action == 0) {
            Logger2.logger.log("back pressed: %d, %s", keyCode, event)
            webViewRef.element!!.scheduleDestroy(true)
            true
        } else {
            false
        }
        return shouldDestroy
    }
}
