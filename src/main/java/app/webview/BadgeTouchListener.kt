/*
 * Handles touches for one of three targets, chosen by kind. For 0 the target is an InAppView whose
 * badge can be dragged within its DraggableLayout, flipped between left and right, dropped on the
 * delete button to dismiss it, or tapped. For 1 it is a TapTracker that flags a second tap within
 * 300 ms as a double tap. Any other kind casts the target to a touch function and delegates to it.
 * In drag mode, ACTION_DOWN records the start point and finger offset, ACTION_MOVE uses them and
 * sets the dragging flag, and ACTION_UP reads that flag to choose between drop, snap and click.
 */
package app.webview

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.core2.ActionDispatcher
import app.tap.TapTracker
import kotlin.math.hypot
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * t is cast according to kind on every event, so a mismatched pair throws ClassCastException at
 * the first touch.
 */
class BadgeTouchListener(private val t: Any, private val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean = when(kind) {
        0 -> {
            val inAppView = t as InAppView
            val layout = inAppView.layout
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    inAppView.dragStartX = event.rawX
                    inAppView.dragStartY = event.rawY
                    // Storing view position minus finger position lets each move place the view at
                    // raw + offset, which keeps the grab point under the finger; e.g. view x 100
                    // and touch 130 give offset -30.
                    layout.dragOffsetX = layout.draggableView.x - inAppView.dragStartX
                    layout.dragOffsetY = layout.draggableView.y - inAppView.dragStartY
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    val allowedDelta = ViewConfiguration.get(inAppView.context).scaledTouchSlop
                    val distance = hypot(
                        (event.rawX - inAppView.dragStartX).toDouble(),
                        (event.rawY - inAppView.dragStartY).toDouble()
                    ).toFloat()
                    // Movement within the platform touch slop leaves dragging false, so a slightly
                    // shaky tap still counts as a click on ACTION_UP.
                    if (distance > allowedDelta) {
                        // This is a dragging event, not a click.
                        inAppView.dragging = true

                        val rawX = event.rawX
                        val rawY = event.rawY
                        val dimension = layout.dimension
                        // These bounds keep the badge, offset by badgeView.x inside its container,
                        // marginTop away from each side; e.g. width 1080, marginStart 150, badge x
                        // 0 and marginTop 20 give 20..910.
                        val minX = -layout.draggableView.badgeView.x + dimension.marginTop
                        val maxX = layout.viewWidth - dimension.marginStart -
                            layout.draggableView.badgeView.x - dimension.marginTop
                        val maxY = layout.viewHeight - dimension.marginStart - dimension.marginTop
                        // coerceIn fails on an empty range, which is reported instead
                        layout.draggableView.x = if (maxX > minX) {
                            (rawX + layout.dragOffsetX).coerceIn(minX, maxX)
                        } else {
                            layout.reportError()
                            rawX + layout.dragOffsetX
                        }
                        layout.draggableView.y = if (maxY > dimension.marginTop) {
                            (rawY + layout.dragOffsetY).coerceIn(dimension.marginTop, maxY)
                        } else {
                            layout.reportError()
                            rawY + layout.dragOffsetY
                        }
                        layout.deleteButton.visibility = View.VISIBLE

                        val x = layout.draggableView.x
                        // The badge's x plus half of marginStart, divided by the width, picks the
                        // side: 0.5 or less is LEFT. With width 1080, marginStart 150 and badge at
                        // 400, (75 + 400) / 1080 ≈ 0.44 gives LEFT.
                        val newDirection =
                            if ((dimension.marginStart / 2 + (layout.draggableView.badgeView.x + x)) / layout.viewWidth <= 0.5) Side.LEFT
                            else Side.RIGHT
                        // Only a change of side is acted on; the badge is flipped and the new side
                        // is recorded in the campaign's badge config, if there is one.
                        if (layout.direction != newDirection) {
                            when (layout.direction) {
                                Side.RIGHT -> {
                                    (layout.draggableView as ExpandableBadge).setBadgeDirection(Side.LEFT)
                                    layout.campaign.badgeConfig?.position = "topLeft"
                                }

                                Side.LEFT -> {
                                    (layout.draggableView as ExpandableBadge).setBadgeDirection(Side.RIGHT)
                                    layout.campaign.badgeConfig?.position = "topRight"
                                }
                            }
                        }
                    }
                    true
                }

                MotionEvent.ACTION_UP -> {
                    if (inAppView.dragging) {
                        inAppView.dragging = false
                        // Position of the badge
                        val centerX = layout.draggableView.badgeView.x + layout.draggableView.x
                        val centerY = layout.draggableView.badgeView.y + layout.draggableView.y
                        val deleteButton = layout.deleteButton
                        // This measures the distance between the badge's top-left corner and the
                        // delete button's top-left corner, truncated to an int. For example, dx 30
                        // and dy 40 give 50, which dismisses the badge if iconSize is above 50.
                        val dx = (centerX - deleteButton.x).toDouble()
                        val dy = (centerY - deleteButton.y).toDouble()
                        val dropDistance = sqrt(dy.pow(2.0) + dx.pow(2.0)).toInt()
                        if (dropDistance < layout.dimension.iconSize) {
                            // Dropped onto the delete button
                            ActionDispatcher.dismiss(layout.actionListener, null, 3)
                        } else {
                            // Otherwise the badge moves with animation to the edge of its current
                            // side.
                            layout.snapToEdge(false)
                        }
                        deleteButton.visibility = View.GONE
                        true
                    } else {
                        // This is not a dragging event, but a click event.
                        inAppView.actionListener.onClick()
                        false
                    }
                }
                else -> false
            }
        }

        1 -> {
            val tracker = t as TapTracker
            // Always false since the event is not consumed here
            if (event.action == MotionEvent.ACTION_UP) {
                // A tap more than 300 ms after the last one, or with a negative difference, clears
                // doubleTap, so onTap sees true only for a quick second tap; e.g. taps at 1000 and
                // 1200 ms give 200 and keep it true.
                val diff = System.currentTimeMillis() - tracker.lastTapTime
                if (diff !in 0L..300L) {
                    tracker.doubleTap = false
                }
                tracker.onTap()
                tracker.doubleTap = true
                tracker.lastTapTime = System.currentTimeMillis()
            }
            false
        }
        else -> (t as (View, MotionEvent) -> Boolean).invoke(v, event)
    }
}
