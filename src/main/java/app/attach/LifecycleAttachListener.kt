package app.attach

import Hf.N0_2
import android.os.Looper
import android.view.View
import androidx.lifecycle.D_2

/**
 * Tracks whether the view is attached to its window.
 *
 * <p>On attach it enqueues the bound request again. On detach it cancels the bound job
 * and removes the target and the binding from the lifecycle.</p>
 */
class LifecycleAttachListener : View.OnAttachStateChangeListener {
    /**
     * Set when a request is handed over to reuse; read by acquire() elsewhere.
     */
    @JvmField
    var pending: OverlayHolder? = null

    @JvmField
    var job: N0_2? = null

    @JvmField
    var attached = false

    @JvmField
    var binding: DismissDialogCoroutine? = null

    /**
     * The pending holder is reused only on the main thread right after an attach. Any other call
     * cancels the job and installs a fresh OverlayHolder.
     */
    @Synchronized
    fun acquire(): OverlayHolder {
        val current = pending
        if (current != null &&
            Looper.myLooper() == Looper.getMainLooper() &&
            attached
        ) {
            // Cleared so that only the first acquire() after an attach reuses the holder.
            attached = false
            return current
        }
        job?.cancel(null)
        job = null
        val created = OverlayHolder(2)
        pending = created
        return created
    }

    override fun onViewAttachedToWindow(view: View) {
        val current = binding ?: return
        // Set before enqueue, so an acquire() made during enqueue on the main thread gets the
        // pending holder.
        attached = true
        current.loader.enqueue(current.request)
    }

    override fun onViewDetachedFromWindow(view: View) {
        // With no binding, detach does nothing.
        val current = binding ?: return
        current.job.cancel(null)
        val target = current.target
        val lifecycle = current.lifecycle
        // The target is removed only when it is a D_2; the binding itself is always removed.
        if (target is D_2) {
            lifecycle.c(target)
        }
        lifecycle.c(current)
    }
}
