/*
 * Shows a one-button information dialog built from the inherited content view and helper.
 * addMessages appends styled TextViews with phone-number links into that view's body container.
 * showDialog attaches the same view to the helper, sets the buttons, dismiss listener and cancel
 * behaviour, then creates and shows the dialog and passes it to setDialog. Button text fields use
 * -1 to mean that no resource was chosen.
 */
package app.dialog3

import android.content.Context
import android.content.DialogInterface
import android.text.util.Linkify
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.support.DialogHolder
import com.lanvoza.R
import android.text.method.LinkMovementMethod

/**
 * 顯示一般的資訊
 * 僅有一個按鈕，如有需要可加入動作，點擊後 dialog 將會消失
 */
class MessageDialog(context: Context) : DialogHolder(context, R.layout.dialog_message) {
    // region Variables
    private var positiveButtonTextRes: Int = -1
    private val negativeButtonTextRes: Int = -1
    private val cancelable = true
    var dismissListener: DialogInterface.OnDismissListener? = null
    private val showCloseIcon = true
    // endregion

    // region Life Cycle
    fun showDialog() {
        // dismissDialog() runs before a new dialog is built from the same view.
        dismissDialog()

        val dialogView = view

        if (!showCloseIcon) {
            dialogView.requireViewById<ImageView>(R.id.dialog_close_image_view).visibility = View.GONE
        }

        // fall back to the default text when no positive button text was set
        val positiveTextRes = if (positiveButtonTextRes == -1) R.string.ok else positiveButtonTextRes

        val builder = helper
        builder.setView(dialogView)
        builder.setPositiveButton(positiveTextRes, ActionClickListener(this))

        builder.setOnDismissListener(dismissListener)
        builder.setCancelable(cancelable)

        if (negativeButtonTextRes != -1) {
            builder.setNegativeButton(negativeButtonTextRes, ActionClickListener(this))
        }

        val dialog = builder.create()
        // Outside touches follow the same cancelable flag as setCancelable above, so the back key
        // and an outside tap behave the same way.
        dialog.setCanceledOnTouchOutside(cancelable)

        dialog.show()
        // The size is set after show() so that wrap-content applies to the displayed window in
        // both directions.
        dialog.window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        setDialog(dialog)
    }
    // endregion

    val topMarginPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, context.resources.displayMetrics)
    /**
     * These dp-to-px values are computed once per instance from the display density. At density
     * 2.625, 8dp gives 21.0px and the 20dp top margin gives 52.5px, which toInt() later truncates
     * to 52.
     */
    val lineSpacingPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics)
    val lastBottomPaddingPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, context.resources.displayMetrics)

    /**
     * bodyView 預設加上內容
     * 用法：addMessages("訊息1", "訊息2", "訊息3")
     */
    fun addMessages(vararg messages: CharSequence) {

        // An empty call returns before the view or its container is touched.
        if (messages.isEmpty()) return

        val dialogView = view
        val container = dialogView.requireViewById<LinearLayout>(R.id.body_view_container)

        // index of the current message
        var messageIndex = 0

        // for message
        val messageLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // This one LayoutParams object is shared by every TextView added below, so each message
        // gets the same top margin.
        messageLayoutParams.setMargins(0, topMarginPx.toInt(), 0, 0)

        // add each message
        for (message in messages) {

            // After this increment messageIndex is 1-based, so it equals messages.size only on the
            // last item. With three messages it reaches 3 on the third one.
            messageIndex++

            // message
            val messageView = TextView(container.context)

            // some styles
            messageView.setLineSpacing(lineSpacingPx, 1.0f)
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

            // message view - layout
            messageView.layoutParams = messageLayoutParams

            // fill message
            messageView.text = message

            // This runs after the text is set because Linkify scans the current text and turns
            // phone numbers into tel: link spans. LinkMovementMethod then passes taps on those
            // spans to the link.
            Linkify.addLinks(messageView, Linkify.PHONE_NUMBERS)
            messageView.linksClickable = true
            messageView.movementMethod = LinkMovementMethod.getInstance()

            // last message
            if (messageIndex == messages.size) {
                // Padding is used here rather than a margin, so the extra 30dp sits inside the
                // last TextView, below its text.
                messageView.setPadding(0, 0, 0, lastBottomPaddingPx.toInt())
            }

            container.addView(messageView)
        }
    }

    override fun onClose() {

    }

}
