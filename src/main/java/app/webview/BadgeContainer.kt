/*
 * Hosts an ExpandableBadge as the draggable child of a DraggableLayout next to the delete button,
 * and keeps the left and right snap edges in step with the badge's message width and the container
 * width. Construction picks the badge side, may expand the messages, then posts a snap. A size
 * change stores the new size and posts a BadgeRunnable that rebuilds the bubble drawables for that
 * width, recomputes the edges and snaps. Taps either toggle the bubbles or go to the action
 * listener, and action callbacks from the badge are passed through unchanged.
 */
package app.webview

import android.content.Context
import app.analytics3.ActionListener
import app.analytics3.CampaignError
import app.campaign.Campaign
import app.lifecycle.Logger2
import app.util.ImpressionTracker
import com.minevel.aiqua.sdk.inapp.e_2

class BadgeContainer @Throws(e_2::class) constructor(
    context: Context,
    val campaign: Campaign,
    actionListener: ActionListener,
    animate: Boolean
) : DraggableLayout(context, actionListener) {

    private val layoutType = campaign.layoutType

    override val draggableView: InAppView
        get() = badge

    private val badge: ExpandableBadge

    init {
        // Only the position "topRight" puts the badge on the right; any other value, or no badge
        // info at all, gives the left side.
        badge = ExpandableBadge(
            context,
            campaign,
            campaign.badge?.let { badgeInfo ->
                when (badgeInfo.position) {
                    "topLeft" -> Side.LEFT
                    "topRight" -> Side.RIGHT
                    else -> Side.LEFT
                }
            } ?: Side.LEFT,
            this,
            this
        ).apply {
            translationY = campaign.translationY
        }

        updateEdges()
        setClipChildren(false)
        addView(deleteButton)
        addView(draggableView)

        if (layoutType == 1 && campaign.expandedOnStart) {
            (draggableView as ExpandableBadge).slideMessages(animate, false)
        }

        // The snap is queued on the view's message queue instead of running inside the
        // constructor.
        post(BadgeRunnable(this, 1))
    }

    val expanded: Boolean
        get() = (draggableView as ExpandableBadge).expanded

    override fun onTap() {
        if (layoutType == 1) {
            val badgeView = draggableView as ExpandableBadge
            // The ImpressionTracker.e call happens only when collapsing an expanded badge and only
            // if both the campaign and its badge enable tracking.
            if (badgeView.expanded) {
                campaign.let { campaign ->
                    val trackImpression = campaign.trackImpression
                    campaign.badge?.let { badgeInfo ->
                        if (trackImpression && badgeInfo.tracking) {
                            ImpressionTracker.e(context, campaign)
                        }
                    }
                }
            }
            badgeView.slideMessages(true, false)
        } else {
            actionListener.onTap()
        }
        snapToEdge(false)
    }

    fun updateEdges() {
        val draggableView = draggableView as ExpandableBadge
        // Example: messageWidth 200, gap 8, startMargin 16 gives leftEdgeX = -200 - 8 + 16 = -192;
        // with viewWidth 1080 and badgeSize 48 the right edge is 1080 - 16 - 48 - 200 - 8 = 808.
        leftEdgeX = -draggableView.messageWidth - dimension.gap + dimension.startMargin
        rightEdgeX = (viewWidth - dimension.startMargin - dimension.badgeSize - draggableView.messageWidth) - dimension.gap
    }

    override fun onSizeChanged(newW: Int, newH: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(newW, newH, oldW, oldH)
        Logger2.logger.log(
            "onSizeChanged: %dx%d -> %dx%d (%dx%d)",
            oldW,
            oldH,
            newW,
            newH
        )
        viewWidth = newW
        viewHeight = newH
        // The drawables are rebuilt from the stored viewWidth when the posted runnable runs, so
        // viewWidth must be set first.
        post(BadgeRunnable(this, 0))
    }

    val topMargin: Int
        get() = draggableView.y.toInt()

    override fun onActionError(error: e_2) {
        actionListener.onActionError(error)
    }

    override fun onAction(action: CampaignError, data: Map<*, *>?) {
        actionListener.onAction(action, data)
    }
}
