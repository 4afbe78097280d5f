/*
 * Attach-state listener whose kind picks the behaviour. Kind 0 resets a WemoPassOnSaleTimerView
 * when it detaches. Kind 1 creates a lifecycle dispatcher when the host view attaches and stores
 * it in an ObjectRef. Any other kind calls release on an AttachCleanup when the view detaches.
 * After its one action, each kind removes the listener, so it fires once; kind 1 does not remove
 * it when it throws.
 */
package app.parkinglot

import android.view.View
import androidx.lifecycle.ViewTreeLifecycleOwner
import app.compose.AttachCleanup
import app.lifecycle.HostView
import app.lifecycle.LifecycleDispatch
import app.util.Logger
import com.lanvoza.view.widget.WemoPassOnSaleTimerView
import kotlin.jvm.internal.Ref

class ViewAttachListener(
    val view: View,
    val target: Any?,
    val kind: Int,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        when (kind) {
            0 -> onViewBound(v)
            1 -> onAttachView(v)
            else -> {}
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        when (kind) {
            0 -> onDetachView(v)
            1 -> Unit
            else -> {
                val view = this.view
                view.removeOnAttachStateChangeListener(this)
                (target as AttachCleanup).release()
            }
        }
    }

    private fun onAttachView(v: View) {
        val view = view as HostView
        // ViewTreeLifecycleOwner.get searches up the view tree. If no owner is found, the view is
        // logged and a NullPointerException is thrown.
        val owner = ViewTreeLifecycleOwner.get(view)
        if (owner != null) {
            (target as Ref.ObjectRef<Any?>).element =
                LifecycleDispatch.create(view, owner.lifecycle)
            // Removed after success, so the dispatcher is created only once.
            view.removeOnAttachStateChangeListener(this)
            return
        }
        Logger.d("View tree for $view has no ViewTreeLifecycleOwner")
        throw NullPointerException()
    }

    private fun onDetachView(v: View) {
        val view = view as WemoPassOnSaleTimerView
        view.removeOnAttachStateChangeListener(this)
        (target as WemoPassOnSaleTimerView).resetTimer()
    }

    private fun onViewBound(v: View) {
    }

}
