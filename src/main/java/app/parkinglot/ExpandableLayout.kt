/*
 * A LinearLayout with a title, a collapsible content text and an arrow icon. The static click
 * handler switches the content between VISIBLE and GONE and animates the arrow to 180 degrees or
 * back to 0 over 200 ms. The three lateinit views must be assigned before any click reaches the
 * handler, because the toggle reads content and toggleIcon directly.
 */
package app.parkinglot

import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import io.reactivex.rxjava3.disposables.Disposable

class ExpandableLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : LinearLayout(context, attrs, defStyleAttr) {

    var toggleListener: Disposable? = null

    lateinit var titleView: TextView
    lateinit var content: TextView
    lateinit var toggleIcon: ImageView

    /** The title view under the name the notification detail uses. */
    var title: TextView
        get() = titleView
        set(value) {
            titleView = value
        }

    companion object {
        /** Shows or hides the content and turns the arrow (a click on title or arrow). */
        @JvmStatic
        fun handleClick(expandableLayout: ExpandableLayout) = toggleContent(expandableLayout)

        inline fun toggleContent(expandableLayout: ExpandableLayout) {
            with(expandableLayout) {
                // isShown is true only when the view and all its ancestors are visible, so content
                // that is VISIBLE inside a hidden parent counts as hidden and is set VISIBLE
                // again.
                val visibility = if (content.isShown()) GONE else VISIBLE
                content.setVisibility(visibility)
                val toggleIcon = toggleIcon
                val rotation = toggleIcon.rotation
                // The target comes from an exact comparison with 180. A rotation caught
                // mid-animation, such as 90 after a quick second click, is not 180, so the arrow
                // animates on to 180. ViewPropertyAnimator starts on its own, so no start() call
                // is needed.
                toggleIcon.animate()
                    .rotation(if (rotation == 180.0F) 0F else 180F)
                    .setInterpolator(DecelerateInterpolator())
                    .setDuration(200)
            }
        }
    }

}
