package com.lanvoza.topsnackbar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.lanvoza.R
import java.util.concurrent.TimeUnit
import snackbar.SnackBarAttributes
import snackbar.SnackBarStyle

/**
 * Banner that fades in and out over 300 ms; a non-persistent show hides itself after
 * displaySeconds.
 */
class TopSnackBar : RelativeLayout {

    val mainView: View
    private val mainTextView: TextView
    private val rightIcon: ImageView
    private val rightTouchZone: View

    var shown: Boolean = false
        private set

    var persistent: Boolean = false
        private set

    private var infoType: SnackBarStyle = SnackBarStyle.NORMAL

    private var darkTheme: Boolean = false

    /**
     * A no-argument Handler binds to the looper of the thread that creates the view, so auto-hide
     * runs on that thread.
     */
    private val handler = Handler()
    // how many seconds the snackbar might be shown
    private var displaySeconds: Float = 4.0f

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0) {
        mainView = View.inflate(getContext(), R.layout.topsnackbar, this)

        rightIcon = mainView.requireViewById<ImageView>(R.id.snackbarIconRight)
        rightTouchZone = mainView.requireViewById<View>(R.id.snackbarIconRightTZ)

        mainTextView = mainView.requireViewById<TextView>(R.id.snackbarMessage)

        val attributes = getContext().obtainStyledAttributes(attributeSet, SnackBarAttributes.attributes)

        // attribute 3: text color, either a color reference or a color value
        if (attributes.hasValue(3)) {
            val resId = attributes.getResourceId(3, R.color.white)
            val value = TypedValue()
            attributes.getValue(3, value)
            // A reference is resolved through its resource id; an inline color literal arrives as
            // the color int in value.data.
            val color = if (value.type == TypedValue.TYPE_REFERENCE) ContextCompat.getColor(getContext(), resId) else value.data
            mainTextView.setTextColor(color)
        }

        // attribute 2: text
        if (attributes.hasValue(2)) {
            val text = attributes.getResourceId(2, -1)
            val value = TypedValue()
            attributes.getValue(2, value)
            val message = if (text != -1) getContext().getString(text) else value.string?.toString()
            if (message != null) {
                mainTextView.text = message
            }
        }

        // attribute 0: right icon visibility
        if (attributes.hasValue(0)) {
            setRightIconVisible(attributes.getBoolean(0, false))
        } else {
            // Without the attribute, the right icon and its touch zone start hidden and
            // unclickable.
            setRightIconVisible(false)
        }

        // attribute 1: dark theme
        if (attributes.hasValue(1)) {
            // darkTheme is read only here; it picks the dark backgrounds for INFO, POSITIVE and
            // WARNING, while NORMAL ignores it.
            darkTheme = attributes.getBoolean(1, false)
        }

        // The TypedArray must not be read after this call, so every attribute is consumed above.
        attributes.recycle()
    }

    /**
     * Hides the snackbar
     */
    fun hide() {
        // Hiding an already hidden snackbar is a no-op, so the fade-out is not restarted.
        if (!shown) {
            return
        }

        shown = false

        animate()
            .setInterpolator(DecelerateInterpolator())
            .setDuration(300)
            .alpha(0.0f)
            .setListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // GONE is set only after the fade finishes so the fade-out stays visible;
                        // until then the view still takes layout space.
                        visibility = View.GONE
                    }
                }
            )

        // Any pending auto-hide is cancelled because the snackbar is already hiding.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Sets right icon visibility.
     *
     * @param visible should right icon be shown or not
     */
    fun setRightIconVisible(visible: Boolean) {
        if (visible) {
            rightIcon.visibility = View.VISIBLE
            rightTouchZone.visibility = View.VISIBLE
            // Tapping the touch zone, not the icon itself, dismisses the snackbar.
            rightTouchZone.setOnClickListener { hide() }
        } else {
            rightIcon.visibility = View.GONE
            rightTouchZone.visibility = View.GONE
            rightTouchZone.setOnClickListener(null)
        }

        rightTouchZone.isClickable = visible
        rightTouchZone.isEnabled = visible
    }

    /**
     * Update snackbar background and text color corresponding to [SnackBarStyle]
     *
     * @param type is used for select colors
     */
    fun setInfoType(type: SnackBarStyle) {
        infoType = type

        when (type) {
            SnackBarStyle.INFO -> {
                if (darkTheme) {
                    mainView.setBackgroundResource(R.drawable.topsnackbar_background_dark)
                } else {
                    mainView.setBackgroundResource(R.drawable.topsnackbar_background)
                }
                setMainTextColor(R.color.white)
            }

            SnackBarStyle.POSITIVE -> {
                if (darkTheme) {
                    mainView.setBackgroundResource(R.drawable.topsnackbar_background_positive_dark)
                } else {
                    mainView.setBackgroundResource(R.drawable.topsnackbar_background_positive)
                }
                setMainTextColor(R.color.white)
            }

            SnackBarStyle.WARNING -> {
                if (darkTheme) {
                    mainView.setBackgroundResource(R.drawable.topsnackbar_background_warning_dark)
                } else {
                    mainView.setBackgroundResource(R.drawable.topsnackbar_background_warning)
                }
                setMainTextColor(R.color.white)
            }

            SnackBarStyle.NORMAL -> {
                mainView.setBackgroundResource(R.drawable.topsnackbar_background_normal)
                setMainTextColor(R.color.normal_topsnackbar_text_color)
            }

            else -> {
            }
        }
    }

    /**
     * Sets text color of the snackbar.
     *
     * @param colorRes is used for text color
     */
    fun setMainTextColor(@ColorRes colorRes: Int) {
        val color = ContextCompat.getColor(getContext(), colorRes)
        mainTextView.setTextColor(color)
    }

    /**
     * Sets text of the snackbar.
     *
     * @param textRes is used to create text
     */
    fun setMainTextResource(@StringRes textRes: Int) {
        val message = getContext().getString(textRes)
        mainTextView.text = message
    }

    /**
     * Sets text of the snackbar.
     *
     * @param text used as text
     */
    fun setMainText(text: String) {
        mainTextView.text = text;
    }

    /**
     * Shows the snackbar
     *
     * @param persistent keeps the snackbar shown until [hide] is called.
     */
    fun show(persistent: Boolean) {
        this.persistent = persistent

        // Dropping any earlier auto-hide lets a repeated show restart the full countdown
        // instead of hiding early, and keeps a persistent show from being hidden.
        handler.removeCallbacksAndMessages(null)

        shown = true

        animate()
            .setInterpolator(DecelerateInterpolator())
            .setDuration(300)
            .alpha(1.0f)
            .setListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        // Made visible when the animation starts so the alpha fade-in can be seen.
                        visibility = View.VISIBLE
                    }
                }
            )

        if (!persistent) {
            // displaySeconds is truncated to whole seconds before conversion: 4.0f gives 4000 ms,
            // but 2.5f would give 2000 ms.
            handler.postDelayed(
                { hide() },
                TimeUnit.SECONDS.toMillis(displaySeconds.toLong())
            )
        }
    }

    /**
     * Returns the type of this custom info reminder banner
     * @see SnackBarStyle
     */
    fun getInfoType() = infoType
}
