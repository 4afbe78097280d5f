/*
 * Wraps a single-use, non-cancelable dialog that shows three pulsing dots and an optional message.
 * showLoading builds the content and restarts the animation, while cancelAndDismiss and
 * dismissDialog close it. The dismiss listener then nulls dialog, after which showLoading returns
 * without doing anything. When dismissPending is set, closing or re-showing also clears every
 * message posted to the main-thread handler.
 */
package app.dialog3

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.lanvoza.R

class LoadingDialog(val context: Context, val mode: Int = 0) {

    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Window features are requested here, before any content is set, as Android requires; mode 0
     * also turns off the dim behind the dialog.
     */
    var dialog: Dialog? = Dialog(context).apply {
        this.window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawableResource(R.color.colorDialogBackgroundTransparent)
            if (this@LoadingDialog.mode == 0) {
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
            addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        }
        // Dismissal detaches the animation listeners and drops the dialog, so this loader is used once.
        setOnDismissListener { this@LoadingDialog.animatorSet?.removeAllListeners(); this@LoadingDialog.dialog = null }
        setCancelable(false)
    }

    var animatorSet: AnimatorSet? = null

    var dismissPending: Boolean = false
    var pendingCallback: Runnable? = null

    fun dismissDialog() {
        this.dialog?.dismiss()
        if (this.dismissPending) {
            this.handler.removeCallbacksAndMessages(null)
        }
    }

    fun cancelAndDismiss() {
        // In mode 0 the restart listener is detached first so the dots stop looping; in any mode,
        // the dismiss listener detaches it anyway.
        if (this.mode == 0) {
            this.animatorSet?.removeAllListeners()
        }
        val dialog = this.dialog
        // A dialog that is not showing is left alone, so the dismissPending handling is skipped as
        // well.
        if (dialog != null && dialog.isShowing) {
            this.dismissDialog()
        }
    }

    fun showLoading(message: String?) {
        val dialog = this.dialog ?: return
        // A repeat call keeps the visible dialog, stops its previous animation and clears pending
        // handler posts when dismissPending is set.
        if (dialog.isShowing) {
            this.animatorSet?.removeAllListeners()
            this.animatorSet?.cancel()
            if (this.dismissPending) {
                this.handler.removeCallbacksAndMessages(null)
            }
        }
        // Null and blank messages both select the layout without the text view.
        val finalMessage = message ?: ""
        if (finalMessage.isBlank()) {
            dialog.setContentView(R.layout.dialog_loading)
        } else {
            dialog.setContentView(R.layout.dialog_loading_with_message)
            val textView = dialog.requireViewById<TextView>(R.id.loadingText)
            textView.text = finalMessage
        }

        // Each dot has its own animator resource, targeted at its view in whichever layout was
        // just set.
        val animator = AnimatorInflater.loadAnimator(this.context, R.animator.loading_dot_animator_1) as AnimatorSet
        animator.setTarget(dialog.findViewById<View>(R.id.viewDot1))

        val animator2 = AnimatorInflater.loadAnimator(this.context, R.animator.loading_dot_animator_2) as AnimatorSet
        animator2.setTarget(dialog.findViewById<View>(R.id.viewDot2))

        val animator3 = AnimatorInflater.loadAnimator(this.context, R.animator.loading_dot_animator_3) as AnimatorSet
        animator3.setTarget(dialog.findViewById<View>(R.id.viewDot3))

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animator, animator2, animator3)
        // The three dots keep pulsing: the set restarts each time it ends, until its listeners are
        // removed. With animations switched off the set ends at once, so it is not restarted then.
        animatorSet.addListener(object : AnimatorListenerAdapter() { override fun onAnimationEnd(animation: Animator) { if (ValueAnimator.areAnimatorsEnabled()) animatorSet.start() } })
        animatorSet.start()
        
        // Stored so that later calls can detach and cancel this set.
        this.animatorSet = animatorSet
        dialog.show()
    }
}
