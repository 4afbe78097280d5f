/*
 * Shows a message bar that slides down from above its own top edge, coloured and given an icon by
 * an InfoType or by explicit colours and drawables. Each constructor inflates the layout into this
 * RelativeLayout and applies the XML attributes, and the bar then either shows at once or starts
 * hidden. show slides it in and, unless called during inflation, posts a delayed dismiss on the
 * shared handler. dismiss and the close button slide it out and clear that handler, and the
 * visible flag guards both paths.
 */
package com.lanvoza.view.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanvoza.R
import com.lanvoza.util.AttributeHelper
import java.util.concurrent.TimeUnit

/**
 * 螢幕上方提示訊息
 */
class TopSnackBar : RelativeLayout {

    private lateinit var leftIcon: ImageView
    private lateinit var leftTouchZone: View
    private lateinit var rightIcon: ImageView
    private lateinit var rightTouchZone: View
    private lateinit var mainTextView: TextView

    private var showOnInflate = false
    private var closeButtonEnabled = false
    private val defaultDisplaySeconds = 4f
    private var infoType = InfoType.NORMAL
    /**
     * Holds at most the pending auto-dismiss; show and dismiss clear all its callbacks, so only
     * the latest timer can fire.
     */
    private val handler = Handler()

    private var backgroundColor = -1
    private var textColor = -1
    private var leftIconResId = -1
    private var title = ""
    private var leftIconVisible = true

    /**
     * Logical shown state, set before any animation starts, so dismiss works even mid slide-in,
     * and the timer checks it before dismissing.
     */
    var visible = false
        private set

    var displaySeconds = defaultDisplaySeconds

    /**
     * Root returned by inflate, which is this layout itself because the content is attached to it;
     * info type and background colours are painted on it.
     */
    val mainView: View?

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super (context, attrs, defStyleAttr) {
        mainView = inflateLayout(attrs)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        mainView = inflateLayout(attrs)
    }

    private fun inflateLayout(attrs: AttributeSet?): View {
        val view = inflate(context, R.layout.component_top_snack_layout, this)

        leftIcon = view.requireViewById<ImageView>(R.id.component_top_snack_start_icon)
        leftTouchZone = view.requireViewById<View>(R.id.component_top_snack_start_icon_click_zone)
        rightIcon = view.requireViewById<ImageView>(R.id.component_top_snack_end_icon)
        rightTouchZone = view.requireViewById<View>(R.id.component_top_snack_end_icon_click_zone)
        mainTextView = view.requireViewById<TextView>(R.id.component_top_snack_text)

        val a = context.obtainStyledAttributes(attrs, R.styleable.TopSnackBar)

        // The info type is applied first so that a background at index 0 and an icon at index 4
        // can override its defaults.
        if (a.hasValue(3)) {
            val rawValue = a.getInt(3, 0)
            // Raw values missing from InfoType.map, such as 5, fall back to NORMAL.
            infoType = InfoType.map[rawValue] ?: InfoType.NORMAL
            applyInfoType(infoType, view)
        }

        if (a.hasValue(0)) {
            val colorRes =
                a.getResourceId(0, R.color.sushi)
            backgroundColor =
                    AttributeHelper.getColor(a, context, colorRes, 0)
            view.setBackgroundColor(backgroundColor)
        }

        if (a.hasValue(8)) {
            val colorRes = a.getResourceId(8, R.color.white)
            textColor = AttributeHelper.getColor(a, context, colorRes, 8)
            mainTextView.setTextColor(textColor)
        }

        if (a.hasValue(5)) {
            leftIconVisible = a.getBoolean(5, true)
        }

        // A resolved id of -1 forces the icon hidden even when index 5 asked for it to be visible.
        if (a.hasValue(4)) {
            leftIconResId = a.getResourceId(4, -1)
            leftIcon.setImageResource(leftIconResId)

            if (leftIconResId == -1) {
                leftIconVisible = false
            }
        }
        // Visibility is applied once here, after both index 5 and index 4 have had their say.
        setLeftIconVisibility(leftIconVisible)

        // Index 7 may be a string resource or a literal string; a literal goes through setTitle.
        if (a.hasValue(7)) {
            val titleRes = a.getResourceId(7, -1)
            if (titleRes != -1) {
                title = AttributeHelper.getString(a, context, titleRes, 7)
                mainTextView.text = title
            } else {
                a.getString(7)?.let { setTitle(it) }
            }
        }

        if (a.hasValue(6)) {
            showOnInflate = a.getBoolean(6, false)
        }

        if (a.hasValue(1)) {
            displaySeconds = a.getFloat(1, defaultDisplaySeconds)
        }

        if (a.hasValue(2)) {
            setCloseButtonEnabled(a.getBoolean(2, false))
        }

        // Recycled only after every index has been read, since the array cannot be used
        // afterwards.
        a.recycle()

        // Showing on inflate posts no dismiss timer, so the bar stays until dismiss is called;
        // otherwise it starts invisible and slideOut's end listener sets it to GONE.
        if (showOnInflate) {
            show(true)
        } else {
            visibility = INVISIBLE
            slideOut()
        }

        return view
    }

    fun setTitle(title: String) {
        this.title = title
        mainTextView.text = title
    }

    fun setTitle(titleResId: Int) {
        this.title = context.getString(titleResId)
        mainTextView.text = title
    }

    fun setInfoType(info: InfoType) {
        applyInfoType(info, mainView)
    }

    private fun applyInfoType(info: InfoType, main: View?) {
        when (info) {
            InfoType.NORMAL -> {
                leftIcon.setImageResource(R.drawable.ic_search_available)
                main?.setBackgroundColor(ContextCompat.getColor(context, R.color.sushi))
            }
            InfoType.WARNING -> {
                leftIcon.setImageResource(R.drawable.ic_warning)
                main?.setBackgroundColor(ContextCompat.getColor(context, R.color.gold_drop))
            }
            InfoType.ERROR -> {
                leftIcon.setImageResource(R.drawable.ic_search_unavailable)
                main?.setBackgroundColor(ContextCompat.getColor(context, R.color.lipstick))
            }
        }
    }

    fun setLeftIconDrawable(drawableResId: Int) {
        this.leftIconResId = drawableResId
        leftIcon.setImageResource(drawableResId)
    }

    fun setSnackBarBackgroundColor(colorResId: Int) {
        this.backgroundColor = ContextCompat.getColor(context, colorResId)
        mainView?.setBackgroundColor(backgroundColor)
    }

    fun setSnackBarTextColor(colorResId: Int) {
        this.textColor = ContextCompat.getColor(context, colorResId)
        mainTextView.setTextColor(textColor)
    }

    /**
     * Cancels any earlier timer first, so an old dismiss cannot cut the new display short;
     * isInflating skips both the cancel and the new timer.
     */
    fun show(isInflating: Boolean) {
        if (!isInflating) {
            handler.removeCallbacksAndMessages(null)
        }
        visible = true
        // Places the bar one full height above its resting spot; with a height of 48, translationY
        // becomes -48 and slideIn animates it back to 0.
        translationY = -1 * height.toFloat()
        visibility = VISIBLE
        slideIn()

        if (!isInflating) {
            // toLong drops the fraction, so 4.5 seconds posts after 4000 ms; the visible check
            // skips dismiss if the bar was already closed.
            handler.postDelayed({ if (visible) dismiss() }, TimeUnit.SECONDS.toMillis(displaySeconds.toLong()))
        }
    }

    /**
     * Clears the listener because a view's animator keeps it between animate calls; without this,
     * a show started during slide-out would still end as GONE.
     */
    private fun slideIn() {
        animate()
                .translationY(0f)
                .setStartDelay(10L)
                .setDuration(98)
                .setInterpolator(DecelerateInterpolator())
                .setListener(null)
    }

    fun dismiss() {
        // Returning early makes repeated calls and late timers harmless.
        if (!visible) return
        visible = false
        slideOut()
        // Drops the pending auto-dismiss so it cannot fire after the bar is already gone.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Moves the bar up by its own height, then sets it to GONE when the animation ends so it takes
     * no layout space.
     */
    private fun slideOut() {
        animate()
                .translationY((-1 * height).toFloat())
                .setDuration(98)
                .setInterpolator(DecelerateInterpolator())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        visibility = GONE
                    }
                })
    }

    /**
     * When enabled, the right touch zone calls dismiss; when disabled, the icon becomes INVISIBLE,
     * keeping its layout space, and the zone loses its listener and stops taking clicks.
     */
    fun setCloseButtonEnabled(enable: Boolean) {
        closeButtonEnabled = enable

        if (enable) {
            rightIcon.setImageResource(R.drawable.ic_warning_close)
            rightIcon.visibility = VISIBLE
            rightTouchZone.setOnClickListener { dismiss() }
        } else {
            rightIcon.visibility = INVISIBLE
            rightTouchZone.setOnClickListener(null)
        }

        rightTouchZone.isClickable = enable
        rightTouchZone.isEnabled = enable
    }

    /**
     * INVISIBLE rather than GONE, so hiding the icon leaves the text position unchanged.
     */
    fun setLeftIconVisibility(visible: Boolean) {
        if (visible) {
            leftIcon.visibility = VISIBLE
        } else {
            leftIcon.visibility = INVISIBLE
        }
    }

    /**
     * rawValue matches the integer read from attribute index 3 during inflation.
     */
    enum class InfoType(val rawValue: Int) {
        NORMAL(0),
        WARNING(1),
        ERROR(2);

        companion object {
            val map = InfoType.values().associateBy(InfoType::rawValue)
        }
    }
}
