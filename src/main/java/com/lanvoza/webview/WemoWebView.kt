/*
 * A WebView that acts as a nested-scrolling child, so an enclosing nested-scrolling parent can
 * share its vertical scrolling. onTouchEvent measures each drag and offers it to the parent first.
 * It then passes the rest to the WebView and reports the consumed and unconsumed distance back to
 * the parent. On release it starts an OverScroller fling, and computeScroll reports each frame of
 * that fling to the parent as non-touch scrolling. The NestedScrollingChildHelper holds the
 * nested-scroll state, and every override delegates to it or falls back to View when it is null,
 * as in edit mode. onScrollChanged calls an optional ActionListener the first time the page passes
 * 95% of its scroll range.
 */
package com.lanvoza.webview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.OverScroller
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import app.faq.ActionListener
import kotlin.math.abs

class WemoWebView : WebView, NestedScrollingChild {

    /**
     * Scratch arrays reused on each move; the parent writes its consumed distance and window
     * offset into them, with y at index 1.
     */
    private val consumedBuffer = IntArray(2)
    private val offsetBuffer = IntArray(2)

    /**
     * Never reset, so the listener fires at most once for each view instance.
     */
    private var actionTriggered = false
    /**
     * The scroller's y from the previous computeScroll frame; subtracting it gives each frame's
     * delta.
     */
    private var lastFlingY = 0
    /**
     * Kept in raw screen coordinates, so the value does not shift when a parent moves this view.
     */
    private var lastTouchY = 0
    /**
     * Stays null in edit mode, and every nested-scroll override then uses View's own behaviour.
     */
    private var nestedScrollingHelper: NestedScrollingChildHelper? = null
    private var scrollListener: ActionListener? = null
    private var velocityTracker: VelocityTracker? = null
    /**
     * Fling thresholds scaled for the device density, read lazily on first use.
     */
    private val maximumVelocity by lazy { ViewConfiguration.get(context).scaledMaximumFlingVelocity }
    private val minimumVelocity by lazy { ViewConfiguration.get(context).scaledMinimumFlingVelocity }
    private val overScroller by lazy { OverScroller(context) }

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initialize()
    }

    private fun initialize() {
        // The layout preview skips the helper and the WebSettings setup.
        if (isInEditMode) return

        nestedScrollingHelper = NestedScrollingChildHelper(this)
        isNestedScrollingEnabled = true

        val settings = settings
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        settings.javaScriptEnabled = true
        settings.allowFileAccess = true

        scrollBarStyle = SCROLLBARS_OUTSIDE_OVERLAY
    }

    override fun computeScroll() {
        super.computeScroll()

        // Only reports distances to the parent and never moves the WebView itself; with scrollY 50
        // and dy -80, unconsumedY is -30 and consumedY is -50, with dy 20 all 20 is consumed, and
        // at scrollY 0 all of dy is left unconsumed.
        if (overScroller.computeScrollOffset()) {
            val y: Int = overScroller.currY
            val dy = y - lastFlingY
            if (dy != 0) {
                val scrollY = scrollY
                val consumedY: Int
                var unconsumedY: Int
                if (scrollY == 0) {
                    consumedY = 0
                    unconsumedY = dy
                } else {
                    unconsumedY = scrollY + dy
                    if (unconsumedY < 0) {
                        consumedY = scrollY * -1
                    } else {
                        consumedY = dy
                        unconsumedY = 0
                    }
                }

                nestedScrollingHelper?.dispatchNestedScroll(
                    0,
                    consumedY,
                    0,
                    unconsumedY,
                    null,
                    ViewCompat.TYPE_NON_TOUCH
                )
                    ?: run {
                        // Without a helper, the fling step goes to View's nested-scroll dispatch
                        // instead.
                        super.dispatchNestedScroll(0, consumedY, 0, unconsumedY, null)
                    }
            }
            // Storing y makes the next frame's delta relative to this one, and the posted
            // invalidate schedules that frame.
            lastFlingY = y
            ViewCompat.postInvalidateOnAnimation(this)
        } else {
            // When the fling has ended, lastFlingY is reset to 0 so the next fling starts from
            // zero.
            val hasNestedScrollingParent = nestedScrollingHelper?.hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH)
                ?: super.hasNestedScrollingParent()
            if (hasNestedScrollingParent) {
                // Stop the non-touch nested scroll once the fling has finished
                nestedScrollingHelper?.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
            }
            lastFlingY = 0
        }
    }

    override fun dispatchNestedFling(
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        return nestedScrollingHelper?.dispatchNestedFling(velocityX, velocityY, consumed)
            ?: super.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return nestedScrollingHelper?.dispatchNestedPreFling(velocityX, velocityY)
            ?: super.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean {
        return nestedScrollingHelper?.dispatchNestedPreScroll(
            dx,
            dy,
            consumed,
            offsetInWindow,
            ViewCompat.TYPE_TOUCH
        ) ?: super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        return nestedScrollingHelper?.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow,
            ViewCompat.TYPE_TOUCH,
        ) ?: super.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow
        )
    }

    /**
     * Exposes the protected computeVerticalScrollRange to callers.
     */
    fun getVerticalScrollRange() = computeVerticalScrollRange()

    override fun hasNestedScrollingParent(): Boolean {
        return nestedScrollingHelper?.hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)
            ?: super.hasNestedScrollingParent()
    }

    override fun isNestedScrollingEnabled() = nestedScrollingHelper?.isNestedScrollingEnabled
        ?: super.isNestedScrollingEnabled()

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val scrollY: Int = t
        // Example: range 2000 and height 1000 leave 1000 scrollable pixels, so t = 960 gives 96
        // and triggers, while t = 950 gives exactly 95 and does not.
        val computeVerticalScrollRange = (computeVerticalScrollRange() - height).toFloat()
        if ((scrollY.toFloat() * 100.0f / computeVerticalScrollRange).toInt() > 95) {
            if (scrollListener != null && !actionTriggered) {
                scrollListener?.onAction()
                actionTriggered = true
            }
        }
    }

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        // Obtained lazily on the first event and released on ACTION_CANCEL.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }

        // A copy, so the offsets applied below never change the caller's event; every path
        // recycles it.
        val vtev = MotionEvent.obtain(motionEvent)
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = motionEvent.rawY.toInt()
                // Calling computeScrollOffset updates isFinished, so a finger landing during a
                // fling stops that fling.
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
                velocityTracker?.addMovement(vtev)
                overScroller.computeScrollOffset()
                if (!overScroller.isFinished) {
                    overScroller.abortAnimation()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                velocityTracker?.addMovement(vtev)
                val currentY = motionEvent.rawY.toInt()
                // Positive when the finger moves up; the part the parent consumed is removed, and
                // the event is shifted by the same amount so the WebView does not scroll it again.
                var dy = lastTouchY - currentY
                if (dispatchNestedPreScroll(0, dy, consumedBuffer, offsetBuffer)) {
                    dy -= consumedBuffer[1]
                    vtev.offsetLocation(0f, consumedBuffer[1].toFloat())
                }

                lastTouchY = currentY
                val scrollY = scrollY
                val unconsumedY: Int
                // Same split as computeScroll: with scrollY 20 and dy -50, dy2 is -30, so the
                // event is shifted 30 down, the WebView scrolls 20 to the top and the parent gets
                // -30 as unconsumed.
                if (scrollY == 0) {
                    unconsumedY = dy
                } else {
                    val dy2 = scrollY + dy
                    if (dy2 < 0) {
                        // Shift the event by the overscrolled distance
                        vtev.offsetLocation(0f, -dy2.toFloat())
                        unconsumedY = dy2
                    } else {
                        unconsumedY = 0
                    }
                }

                // The move branch returns early, so its copy is recycled here rather than at the
                // end.
                val touchEvent = super.onTouchEvent(vtev)
                vtev.recycle()
                dispatchNestedScroll(0, dy - unconsumedY, 0, unconsumedY, offsetBuffer)
                return touchEvent
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture discards its velocity, so no fling follows.
                stopNestedScroll()
                velocityTracker?.recycle()
                velocityTracker = null
            }
            MotionEvent.ACTION_UP -> {
                stopNestedScroll()
                val vt = velocityTracker ?: run {
                    vtev.recycle()
                    return super.onTouchEvent(motionEvent)
                }
                // Velocity in pixels per second, capped at the maximum; the sign is flipped so
                // that positive means scrolling down, like dy.
                vt.computeCurrentVelocity(1000, maximumVelocity.toFloat())
                val velocityY = -vt.yVelocity.toInt()
                if (abs(velocityY) > minimumVelocity) {
                    nestedScrollingHelper?.startNestedScroll(
                        ViewCompat.SCROLL_AXIS_VERTICAL,
                        ViewCompat.TYPE_NON_TOUCH
                    )
                        ?: run {
                            super.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
                        }

                    // The y range is unbounded, so computeScroll keeps producing deltas until the
                    // velocity decays; starting lastFlingY at scrollY makes the first delta start
                    // from zero.
                    overScroller.fling(
                        scrollX,
                        scrollY,
                        0,
                        velocityY,
                        0,
                        0,
                        Int.MIN_VALUE,
                        Int.MAX_VALUE,
                        0,
                        0
                    )
                    lastFlingY = scrollY
                    ViewCompat.postInvalidateOnAnimation(this)
                }
            }
        }
        vtev.recycle()
        return super.onTouchEvent(motionEvent)
    }

    /**
     * Only the helper keeps the flag, so the call has no effect while the helper is null.
     */
    override fun setNestedScrollingEnabled(enabled: Boolean) {
        nestedScrollingHelper?.isNestedScrollingEnabled = enabled
    }

    /**
     * Set by WebViewActivity only for tracked plans; without a listener, onScrollChanged skips the
     * call.
     */
    fun setScrollViewListener(webViewScrollListener: ActionListener) {
        this.scrollListener = webViewScrollListener
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return nestedScrollingHelper?.startNestedScroll(axes, ViewCompat.TYPE_TOUCH)
            ?: super.startNestedScroll(axes)
    }

    /**
     * Stops only touch scrolling; computeScroll stops non-touch scrolling once the fling ends.
     */
    override fun stopNestedScroll() {
        nestedScrollingHelper?.stopNestedScroll(ViewCompat.TYPE_TOUCH)
    }
}
