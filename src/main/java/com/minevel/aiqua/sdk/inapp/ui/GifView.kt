/*
 * Custom view that draws a GIF or animated image held in a GifPlayer, clipped to a circle when the
 * player has a diameter. Every lifecycle hook (attach, detach, layout, screen state, visibility)
 * calls updateAnimation. That method starts the player only while the view can be seen and stops
 * it otherwise. While it runs, each onDraw queues the player's animationTask about 30 ms ahead,
 * and the scheduleDrawable overrides turn that into a Handler post on this view.
 */
package com.minevel.aiqua.sdk.inapp.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import app.lifecycle.Logger2
import app.webview.GifDrawable
import app.webview.GifPlayer

class GifView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
) : View(context, attrs, 0) {
    /**
     * While this is null, drawing and layout bookkeeping do nothing and updateAnimation has no
     * player to start or stop.
     */
    var animationState: GifPlayer? = null
    /**
     * Holds the last value from onScreenStateChanged, so the view counts as on until told
     * otherwise.
     */
    var screenState = SCREEN_STATE_ON
    var attached = false
    /**
     * The started flag makes repeat calls harmless, so startAnimation runs once per visible period
     * and the stop branch runs once per hidden period.
     */
    fun updateAnimation() {
        val display = attached
                && screenState == SCREEN_STATE_ON
                && visibility == VISIBLE
                && windowVisibility == VISIBLE
                && width > 0 && height > 0
        // Before the first layout, width and height are 0, so the animation stays stopped until
        // onLayout gives the view a real size.
        if (display) {
            animationState?.let { state ->
                if (!state.started) {
                    Logger2.instance.debug("start")
                    state.started = true
                    state.startAnimation()
                }
            }
            // A frame is requested on every visible pass, even when the player was already
            // started.
            postInvalidateOnAnimation()
        } else {
            animationState?.let { state ->
                if (state.started) {
                    Logger2.instance.debug("stop")
                    state.started = false
                    when (val drawable = state.drawable) {
                        is GifDrawable -> {
                            Logger2.instance.debug("stop")
                            // A GifDrawable is halted by resetting its startTime to 0. Other
                            // drawables are stopped only when they are AnimatedImageDrawable on
                            // API 28 or later.
                            drawable.startTime = 0
                        }

                        else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            (drawable as? AnimatedImageDrawable)?.stop()
                        }
                    }
                }
            }
        }
    }

    /**
     * Any drawable's invalidation redraws the whole view, whichever drawable asked for it.
     */
    override fun invalidateDrawable(drawable: Drawable) {
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
        updateAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
        updateAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        animationState?.let { state ->
            val drawable = state.drawable ?: return
            // A scale of 0 would draw nothing, so the frame is skipped entirely.
            if (0f == state.scale) {
                return
            }
            // The circular path needs the bitmap, mask canvas and both paints. If any of them is
            // null, onDraw returns without drawing or rescheduling.
            if (0 < state.diameter) {
                val bitmap = state.bitmap ?: return
                val mask = state.canvas ?: return
                val shaderPaint = state.shaderPaint ?: return
                val shadowPaint = state.shadowPaint ?: return
                // Clears the bitmap to transparent so that pixels from the previous frame do not
                // show through.
                bitmap.eraseColor(0)
                mask.save()
                mask.translate(state.offsetX, state.offsetY)
                mask.scale(state.scale, state.scale)
                drawable.draw(mask)
                mask.restore()
                // The shadow circle is drawn first so that the image circle covers it. For
                // example, a 100x100 view with diameter 80 draws both circles at (50,50) with
                // radius 40.
                canvas.drawCircle(
                    state.viewWidth / 2f, state.viewHeight / 2f, state.diameter / 2f,
                    shadowPaint
                )
                canvas.drawCircle(
                    state.viewWidth / 2f, state.viewHeight / 2f, state.diameter / 2f,
                    shaderPaint
                )
            } else {
                canvas.save()
                canvas.translate(state.offsetX, state.offsetY)
                canvas.scale(state.scale, state.scale)
                drawable.draw(canvas)
                canvas.restore()
            }
            // Reschedules only drawables that animate frame by frame, meaning a GifDrawable or, on
            // API 28 or later, an AnimatedImageDrawable.
            if (state.started) {
                val needsAnimation = when {
                    drawable is GifDrawable -> true
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ->
                        drawable is AnimatedImageDrawable

                    else -> false
                }
                if (needsAnimation) {
                    // Unscheduling first keeps one pending task at most. If viewRef points to a
                    // GifView, this becomes removeCallbacks followed by postDelayed of about 30
                    // ms.
                    state.viewRef?.get()
                        ?.unscheduleDrawable(drawable, state.animationTask)
                    state.viewRef?.get()
                        ?.scheduleDrawable(
                            drawable, state.animationTask,
                            SystemClock.uptimeMillis() + 30
                        )
                }
            }
        }
    }

    override fun onLayout(
        changed: Boolean, left: Int, top: Int, right: Int, bottom: Int,
    ) {
        super.onLayout(changed, left, top, right, bottom)
        animationState?.let { state ->
            val context = getContext()
            val viewWidth = right - left
            val viewHeight = bottom - top
            // The layout is recomputed only when the size changes, so repeated layout passes at
            // the same size cost nothing.
            if (state.viewWidth != viewWidth || state.viewHeight != viewHeight) {
                Logger2.instance.debug(
                    "size changed: %dx%d -> %dx%d",
                    state.viewWidth, state.viewHeight, viewWidth, viewHeight
                )
                state.viewWidth = viewWidth
                state.viewHeight = viewHeight
                state.computeLayout(context)
            }
        }
        // Called on every layout, because the view may just have gained a non-zero size.
        updateAnimation()
    }

    override fun onScreenStateChanged(screenState: Int) {
        super.onScreenStateChanged(screenState)
        this.screenState = screenState
        updateAnimation()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateAnimation()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        updateAnimation()
    }

    /**
     * Turns the absolute uptime into a relative delay for postDelayed. A time that has already
     * passed gives a negative delay.
     */
    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        postDelayed(what, `when` - SystemClock.uptimeMillis())
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        removeCallbacks(what)
    }

    companion object {
        const val LOOP_COUNT = 0
    }
}
