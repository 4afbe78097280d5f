/*
 * Builds a badge from the badge_expandable layout: a GIF badge, an optional close button, and,
 * when the campaign's layoutType is 1, a speech-bubble message and an optional close button on
 * each side. slideMessages flips the expanded flag and either animates the bubble on the badge's
 * current side in or out over 200 ms or jumps straight to the end state, while the opposite bubble
 * is reset or put in the hidden pose. setupMessageDrawable sizes both bubbles for a given width
 * and sets slideOffset and messageWidth. The container reads messageWidth for its snap edges, and
 * the hidden pose uses slideOffset for its vertical offset.
 */
package app.webview

import android.content.Context
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.campaign.Campaign
import app.compose.MessageBinder
import app.ui.CloseButtonAction
import app.util.ImpressionTracker
import com.minevel.aiqua.sdk.inapp.e_2
import com.minevel.aiqua.sdk.inapp.ui.CloseButton
import com.minevel.aiqua.sdk.inapp.ui.GifView
import com.minevel.aiqua.sdk.inapp.ui.MessageView
import kotlin.math.max

class ExpandableBadge @Throws(e_2::class) constructor(
    context: Context,
    campaign: Campaign,
    direction: Side,
    actionListener: BadgeContainer,
    dragListener: BadgeContainer
) : InAppView(
    context,
    campaign,
    direction,
    actionListener,
    dragListener
) {
    override val badgeView: GifView
    /**
     * Height of the left bubble drawable, set by setupMessageDrawable; it drives the text offset
     * and the upward shift of the hidden pose.
     */
    private var slideOffset: Int
    /**
     * Width of the left bubble drawable; BadgeContainer.updateEdges reads it, and a third of it is
     * the horizontal slide distance.
     */
    var messageWidth: Int
    private var leftMessage: MessageView?
    private var leftCloseButton: CloseButton?
    private var rightMessage: MessageView?
    private var rightCloseButton: CloseButton?
    private var closeButton: CloseButton?

    var expanded = false
    /**
     * Every message, side close button and slide path below is active only when this equals 1;
     * otherwise those views stay null and the slide methods return early.
     */
    private val layoutType = campaign.layoutType

    companion object {
        /**
         * Rest pose: showView animates toward it and hideView starts from it.
         */
        fun resetView(view: AppCompatImageView) {
            view.alpha = 1f
            view.translationX = 0f
            view.translationY = 0f
            view.scaleX = 1f
            view.scaleY = 1f
        }
    }

    init {
        setClipChildren(false)
        setClipToPadding(false)

        // The layout must be inflated before any findViewById lookup below, or those lookups find
        // nothing.
        inflate(context, R.layout.badge_expandable, this)

        badgeView = findViewById(R.id.badgeView)
        setBadgeView(campaign)

        // Without a close button in the campaign the field stays null, and slideMessages then
        // skips bringing it to the front.
        if (campaign.hasCloseButton) {
            closeButton = findViewById<CloseButton>(R.id.closeButton)?.apply {
                setDrawable(true)
                setOnClickListener(ButtonClickListener(this@ExpandableBadge, 0))
                isVisible = true
            }
        } else {
            closeButton = null
        }

        leftMessage = null
        rightMessage = null
        slideOffset = 0
        messageWidth = 0
        leftCloseButton = null
        rightCloseButton = null

        if (layoutType == 1) {
            val left = findViewById<MessageView>(R.id.leftMessage)
            leftMessage = left
            left.isInvisible = true
            val right = findViewById<MessageView>(R.id.rightMessage)
            rightMessage = right
            right.isInvisible = true

            if (layoutType == 1) {
                // Screen width is used here because the container's width is not known yet;
                // BadgeRunnable later rebuilds the drawables for the real width.
                setupMessageDrawable(resources.displayMetrics.widthPixels)

                val message = this.campaign.message
                // Needs slideOffset from the call above. Example: badgeSize 48 and slideOffset 30
                // give (48 - 30) / 2 = 9; a slideOffset of 48 or more clamps to 0.
                val textOffset = max(dimension.badgeSize.toInt() - slideOffset, 0) / 2

                MessageBinder(message, textOffset, this, 1).let {
                    it(left)
                    it(right)
                }
            }

            // Side close buttons start invisible like the bubbles and become visible only together
            // with the bubble on the same side.
            if (campaign.hasSideCloseButtons) {
                val leftButton = findViewById<CloseButton>(R.id.leftCloseButton)
                leftCloseButton = leftButton
                leftButton.isInvisible = true
                val rightButton = findViewById<CloseButton>(R.id.rightCloseButton)
                rightCloseButton = rightButton
                rightButton.isInvisible = true
                CloseButtonAction(this, 11).let {
                    it(leftButton)
                    it(rightButton)
                }
            }

            if (expanded) setBadgeDirection(direction)
        }
    }

    /**
     * The view is made visible and first jumps to the hidden pose at startX, so the animation
     * always runs from the same small, faded state back to the rest pose.
     */
    fun showView(view: AppCompatImageView, startX: Float, fromCloseButton: Boolean) {
        view.isVisible = true
        setHiddenPose(view, startX, fromCloseButton)
        view.animate().run {
            alpha(1f)
            translationX(0f)
            translationY(0f)
            scaleX(1f)
            scaleY(1f)
            duration = 200L
            interpolator = DecelerateInterpolator(1f)
            start()
        }
    }

    /**
     * The view is forced visible and reset to the rest pose before shrinking and fading, so an
     * interrupted show still hides from a known pose; the end action goes to HideViewRunnable.
     */
    fun hideView(view: AppCompatImageView, endX: Float, fromCloseButton: Boolean, isUserAction: Boolean) {
        view.isVisible = true
        resetView(view)
        // Callers pass true for message bubbles and false for close buttons. Example: slideOffset
        // 80 and badgeSize 48 lift the bubble by -(80 - 48) / 4 = -8; when slideOffset is not
        // above badgeSize there is no lift.
        val endY = if (fromCloseButton && slideOffset > dimension.badgeSize) {
            -(slideOffset - dimension.badgeSize) / 4
        } else {
            0
        }.toFloat()
        view.animate().run {
            alpha(0.3f)
            translationX(endX)
            translationY(endY)
            scaleX(0.5f)
            scaleY(0.5f)
            duration = 200L
            withEndAction(HideViewRunnable(view, fromCloseButton, isUserAction, this@ExpandableBadge))
            interpolator = AccelerateInterpolator(1f)
            start()
        }
    }

    /**
     * direction is the signed horizontal offset of the hidden pose; the opposite side gets the
     * negated value. The close buttons move only when both are non-null. expanded flips at once,
     * before the 200 ms animations finish.
     */
    fun animateToggle(
        enteringView: MessageView,
        exitingView: MessageView,
        enteringCloseButton: CloseButton?,
        exitingCloseButton: CloseButton?,
        direction: Float,
        isUserAction: Boolean
    ) {
        val exitDirection = -direction
        if (expanded) {
            hideView(enteringView, direction, true, isUserAction)
            setHiddenPose(exitingView, exitDirection, true)
            if (enteringCloseButton != null && exitingCloseButton != null) {
                hideView(enteringCloseButton, direction, false, isUserAction)
                setHiddenPose(exitingCloseButton, exitDirection, false)
            }
            // Receives "close" here and "open" in the expand branch, once per animated toggle.
            ImpressionTracker.c(notificationId, context, "close")
            expanded = false
        } else {
            showView(enteringView, direction, true)
            resetView(exitingView)
            if (enteringCloseButton != null && exitingCloseButton != null) {
                showView(enteringCloseButton, direction, false)
                resetView(exitingCloseButton)
            }
            ImpressionTracker.c(notificationId, context, "open")
            expanded = true
        }
    }

    /**
     * Same state change as animateToggle but applied instantly and with no ImpressionTracker call;
     * the collapsed side is hidden through isInvisible instead of an end action.
     */
    fun toggleMessages(
        enteringView: MessageView,
        exitingView: MessageView,
        enteringCloseButton: CloseButton?,
        exitingCloseButton: CloseButton?,
        direction: Float
    ) {
        val exitDirection = -direction
        if (expanded) {
            setHiddenPose(enteringView, direction, true)
            setHiddenPose(exitingView, exitDirection, true)
            enteringView.isInvisible = true
            if (enteringCloseButton != null && exitingCloseButton != null) {
                setHiddenPose(enteringCloseButton, direction, false)
                setHiddenPose(exitingCloseButton, exitDirection, false)
                enteringCloseButton.isInvisible = true
            }
            expanded = false
        } else {
            resetView(enteringView)
            resetView(exitingView)
            enteringView.isVisible = true
            if (enteringCloseButton != null && exitingCloseButton != null) {
                resetView(enteringCloseButton)
                resetView(exitingCloseButton)
                enteringCloseButton.isVisible = true
            }
            expanded = true
        }
    }

    /**
     * Slide distance is a third of messageWidth, e.g. 240 gives 80, negative on the left side.
     * With no message views or a Side other than LEFT or RIGHT nothing toggles and expanded is
     * unchanged.
     */
    fun slideMessages(animate: Boolean, isUserAction: Boolean) {
        if (layoutType != 1) return
        if (leftMessage != null && rightMessage != null) {
            if (animate) {
                when (direction) {
                    Side.LEFT -> animateToggle(
                        leftMessage!!,
                        rightMessage!!,
                        leftCloseButton,
                        rightCloseButton,
                        -messageWidth.toFloat() / 3,
                        isUserAction
                    )

                    Side.RIGHT -> animateToggle(
                        rightMessage!!,
                        leftMessage!!,
                        rightCloseButton,
                        leftCloseButton,
                        messageWidth.toFloat() / 3,
                        isUserAction
                    )

                    else -> {}
                }
            } else {
                when (direction) {
                    Side.LEFT -> toggleMessages(
                        leftMessage!!,
                        rightMessage!!,
                        leftCloseButton,
                        rightCloseButton,
                        -messageWidth.toFloat() / 3
                    )

                    Side.RIGHT -> toggleMessages(
                        rightMessage!!,
                        leftMessage!!,
                        rightCloseButton,
                        leftCloseButton,
                        messageWidth.toFloat() / 3
                    )

                    else -> {}
                }
            }
            // Bringing the badge, then the visible close button, to the front keeps them drawn
            // above the bubbles that were just shown.
            badgeView.bringToFront()
            if (closeButton?.isVisible == true) {
                closeButton?.bringToFront()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Always measure with unspecified size specs
        super.onMeasure(0, 0)
    }

    /**
     * Hidden pose shared by both toggles: 30% alpha, half scale, shifted by direction and lifted
     * by the same amount hideView uses.
     */
    fun setHiddenPose(view: AppCompatImageView, direction: Float, fromCloseButton: Boolean) {
        val endY = if (fromCloseButton && slideOffset > dimension.badgeSize) {
            -(slideOffset - dimension.badgeSize) / 4
        } else {
            0
        }.toFloat()
        view.alpha = 0.3f
        view.translationX = direction
        view.translationY = endY
        view.scaleX = 0.5f
        view.scaleY = 0.5f
    }

    /**
     * The direction is stored even when layoutType is not 1. The opposite side's bubble and button
     * are always hidden; the current side's are shown only while expanded.
     */
    fun setBadgeDirection(direction: Side) {
        this.direction = direction
        if (layoutType != 1) return
        when (direction) {
            Side.LEFT -> {
                if (expanded) {
                    leftMessage?.isVisible = true
                    leftCloseButton?.isVisible = true
                } else {
                    leftMessage?.isInvisible = true
                    leftCloseButton?.isInvisible = true
                }
                rightMessage?.isInvisible = true
                rightCloseButton?.isInvisible = true
            }

            Side.RIGHT -> {
                leftMessage?.isInvisible = true
                leftCloseButton?.isInvisible = true
                if (expanded) {
                    rightMessage?.isVisible = true
                    rightCloseButton?.isVisible = true
                } else {
                    rightMessage?.isInvisible = true
                    rightCloseButton?.isInvisible = true
                }
            }

            else -> {}
        }
    }

    /**
     * Example: width 1080, startMargin 16, badgeSize 48, gap 8, endMargin 16 leaves 992 for each
     * bubble. slideOffset and messageWidth come from the left drawable only.
     */
    fun setupMessageDrawable(width: Int) {
        if (layoutType != 1) return
        val availableWidth = width - dimension.startMargin - dimension.badgeSize - dimension.gap - dimension.endMargin
        val message = campaign.message
        val leftDrawable = SpeechBubbleDrawable(context, message, availableWidth, Side.LEFT)
        val rightDrawable = SpeechBubbleDrawable(context, message, availableWidth, Side.RIGHT)
        slideOffset = leftDrawable.bubbleHeight
        messageWidth = leftDrawable.bubbleWidth
        leftMessage?.setImageDrawable(leftDrawable)
        rightMessage?.setImageDrawable(rightDrawable)
    }
}
