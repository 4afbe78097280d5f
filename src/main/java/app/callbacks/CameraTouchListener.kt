/*
 * Handles touches in two roles chosen by kind. Kind 0 turns a press on the camera viewfinder into
 * a focus request at that point. Any other kind decides whether a touch counts as outside m_2's
 * body, then runs popup.c() when popup.b.H is set and calls the optional v_2 callback. owner and
 * extra are cast per kind, so they must match it.
 */
package app.callbacks

import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.camera.core.Camera
import androidx.camera.core.FocusMeteringAction
import com.lanvoza.camera.ReturnScooterCameraActivity
import fa.E_2
import balloon.placement.m_2
import balloon.placement.v_2
import app.util.r0_2
import java.util.concurrent.TimeUnit

class CameraTouchListener(
    val kind: Int,
    val owner: Any?,
    val extra: Any?,
) : View.OnTouchListener {
    override fun onTouch(
        view: View,
        event: MotionEvent,
    ): Boolean =
        when (kind) {
            0 -> {
                // tap to focus on the touched point
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // The viewfinder's point factory maps view coordinates to camera coordinates,
                    // so focus lands where the finger touched.
                    val meteringPointFactory = (owner as ReturnScooterCameraActivity).viewFinder.meteringPointFactory
                    val action =
                        FocusMeteringAction
                            .Builder(
                                meteringPointFactory.createPoint(event.x, event.y),
                            ).setAutoCancelDuration(
                                5,
                                TimeUnit.SECONDS,
                            ).build()
                    (extra as Camera).cameraControl.startFocusAndMetering(action)
                }
                // Returns true for every action, so the view keeps the whole gesture, including
                // non-down events.
                true
            }
            else -> {
                val action = event.action
                val outsideTouchListener = extra as E_2?
                val popup = owner as m_2
                // A true outside event always takes this path, whatever the value of popup.b.I.
                if (action == MotionEvent.ACTION_OUTSIDE) {
                    if (popup.b.H) {
                        popup.c()
                    }
                    if (outsideTouchListener != null) {
                        (outsideTouchListener as v_2).a.invoke(view, event)
                    }
                } else {
                    // Any other event counts only when popup.b.I is set and it is a release.
                    // Otherwise false lets the touch pass through.
                    if (!popup.b.I || event.action != MotionEvent.ACTION_UP) {
                        return false
                    }
                    // only a release left or right of the popup body counts as an outside touch
                    val bodyView = popup.c.b as FrameLayout
                    // Example: a body at x 100 with width 200 spans 100 to 300. Releases at 50 or
                    // 350 count as outside, while 150, or exactly 300, return false.
                    if (!(r0_2.a(bodyView).x > event.rawX)) {
                        val x = r0_2.a(bodyView).x
                        if (!(bodyView.measuredWidth + x < event.rawX)) {
                            return false
                        }
                    }
                    if (popup.b.H) {
                        popup.c()
                    }
                    if (outsideTouchListener != null) {
                        (outsideTouchListener as v_2).a.invoke(view, event)
                    }
                }
                // Any touch that counted as outside is consumed.
                true
            }
        }
}
