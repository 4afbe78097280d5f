/*
 * Renders one mission quest as a card with a title, a header, a subtitle, a point label and a
 * circular progress indicator with a count. Quests with more than one phase also get a row of
 * equal-width phase nodes. The constructor inflates the card and resolves its child views up
 * front, so the setters can run in any order after construction. setupProgressBar rebuilds the
 * phase row from a MissionQuest on each call. It creates one QuestRowLayout per phase and derives
 * the label, colors and icons from the phase status, point and reward product.
 */
package com.lanvoza.view.widget

import app.parkinglot.QuestRowLayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings

import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.lanvoza.R
import com.lanvoza.model.domain.MissionQuest
import com.lanvoza.model.domain.QuestCountType
import com.lanvoza.model.domain.QuestPhaseStatus
import com.lanvoza.model.domain.QuestPointProductType

class MissionQuestView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    private lateinit var cardView: MaterialCardView
    lateinit var titleText: MaterialTextView
    private lateinit var progressBar: ProgressBar
    private lateinit var circularProgressBar: CircularProgressBar
    private lateinit var statusIcon: AppCompatImageView
    private lateinit var progressCountText: MaterialTextView
    private lateinit var subtitleText: MaterialTextView
    lateinit var pointText: MaterialTextView

    // The same views under the names the featured quest page uses.
    val expireDateText: MaterialTextView
        get() = headerText
    val descriptionText: MaterialTextView
        get() = subtitleText
    val missionTypeImage: AppCompatImageView
        get() = statusIcon
    private lateinit var headerText: MaterialTextView
    private lateinit var missionProgressGroup: Group
    private lateinit var nodeLayout: LinearLayout

    init {
        // The layout is inflated without attaching and then added explicitly. This makes the
        // inflated root a direct child of this FrameLayout, which the card cast below relies on.
        val inflateView = LayoutInflater.from(context).inflate(R.layout.view_mission_quest, this, false)
        addView(inflateView)

        // Every child view is required; a missing one fails with its resource name
        missionProgressGroup = ViewBindings.findChildViewById<Group>(inflateView, R.id.mission_progress_group)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflateView.resources.getResourceName(R.id.mission_progress_group))
        nodeLayout = ViewBindings.findChildViewById<LinearLayout>(inflateView, R.id.node_layout)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflateView.resources.getResourceName(R.id.node_layout))
        // The layout's root must be a MaterialCardView; it becomes the click target in
        // setCardClickListener.
        cardView = inflateView as MaterialCardView
        headerText = ViewBindings.findChildViewById<MaterialTextView>(inflateView, R.id.mission_header_text)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflateView.resources.getResourceName(R.id.mission_header_text))
        subtitleText = ViewBindings.findChildViewById<MaterialTextView>(inflateView, R.id.mission_subtitle_text)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflateView.resources.getResourceName(R.id.mission_subtitle_text))
        pointText = ViewBindings.findChildViewById<MaterialTextView>(inflateView, R.id.mission_point_text)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflateView.resources.getResourceName(R.id.mission_point_text))
        circularProgressBar = ViewBindings.findChildViewById<CircularProgressBar>(inflateView, R.id.mission_progress_circular)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflateView.resources.getResourceName(R.id.mission_progress_circular))
        statusIcon = ViewBindings.findChildViewById<AppCompatImageView>(inflateView, R.id.mission_progress_status_icon)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflateView.resources.getResourceName(R.id.mission_progress_status_icon))
        progressCountText = ViewBindings.findChildViewById<MaterialTextView>(inflateView, R.id.mission_progress_count_text)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflateView.resources.getResourceName(R.id.mission_progress_count_text))
        progressBar = ViewBindings.findChildViewById<ProgressBar>(inflateView, R.id.mission_progress_bar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflateView.resources.getResourceName(R.id.mission_progress_bar))
        // The chevron is not stored; this lookup only makes sure the layout contains it.
        ViewBindings.findChildViewById<AppCompatImageView>(inflateView, R.id.mission_chevron_icon)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflateView.resources.getResourceName(R.id.mission_chevron_icon))
        titleText = ViewBindings.findChildViewById<MaterialTextView>(inflateView, R.id.mission_title_text)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflateView.resources.getResourceName(R.id.mission_title_text))
    }

    /**
     * Color, progress value and enabled state are applied to the circular indicator together; the
     * progress value is passed through unchanged.
     */
    fun updateProgress(enable: Boolean, @ColorRes colorRes: Int, progress: Float) {
        circularProgressBar.progressBarColor = ContextCompat.getColor(context, colorRes)
        circularProgressBar.progress = progress
        circularProgressBar.isEnabled = enable
    }

    fun setProgressCount(
        @ColorRes colorRes: Int,
        shouldUseCompletedColor: Boolean,
        title: String?
    ) {
        // colorRes is used only when shouldUseCompletedColor is true; otherwise the count text
        // takes the misc background color.
        val defaultColor = R.color.misc_background
        progressCountText.setTextColor(
            ContextCompat.getColor(
                context,
                if (shouldUseCompletedColor) colorRes else defaultColor
            )
        )
        progressCountText.text = title
    }

    fun setPointText(text: String?) {
        // A null text hides the label and clears it; any non-null text, even an empty one, shows
        // it.
        pointText.isVisible = text != null
        pointText.text = text
    }

    /**
     * Replaces any earlier listener on the card, so only the latest onClick runs.
     */
    fun setCardClickListener(onClick: () -> Unit) {
        with(cardView) {
            setOnClickListener { onClick() }
        }
    }

    fun setupProgressBar(missionQuest: MissionQuest) {
        // Clearing first keeps repeated calls from stacking the nodes of earlier quests.
        nodeLayout.removeAllViews()

        val phases = missionQuest.phases
        val phaseCount = phases.size

        // A quest with one phase or none hides the whole progress group and adds no nodes.
        if (phaseCount <= 1) {
            missionProgressGroup.isVisible = false
            return
        }

        val countType = missionQuest.countType
        missionProgressGroup.isVisible = true
        // weightSum equals the phase count, and each node has weight 1 at width 0, so every node
        // gets an equal share. For example, four phases each take a quarter of the row.
        nodeLayout.weightSum = phaseCount.toFloat()

        phases.forEach { phase ->
            val view = QuestRowLayout(context, null, 0)
            val rowView = LayoutInflater.from(view.context).inflate(R.layout.view_mission_phase_node, view, false)
            view.addView(rowView)
            val bottomText = ViewBindings.findChildViewById<MaterialTextView>(rowView, R.id.mission_phase_bottom_text)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rowView.resources.getResourceName(R.id.mission_phase_bottom_text))
            val iconImage = ViewBindings.findChildViewById<AppCompatImageView>(rowView, R.id.mission_phase_icon)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rowView.resources.getResourceName(R.id.mission_phase_icon))
            val topText = ViewBindings.findChildViewById<MaterialTextView>(rowView, R.id.mission_phase_top_text)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rowView.resources.getResourceName(R.id.mission_phase_top_text))
            // Fails with a ClassCastException if the row's root is not a ConstraintLayout.
            rowView as ConstraintLayout
            view.titleView = topText
            view.subtitleView = bottomText
            view.iconView = iconImage

            val phaseStatus = phase.status
            val phasePoint = phase.point
            val phaseTargetCount = phase.targetCount
            val questPointProduct = phase.questPointProduct

            // An out-of-stock phase shows the out-of-stock text. Otherwise a point value wins, so
            // 50 points shows "50". Without points the reward product must be non-null. A rebate
            // voucher is formatted from its amount and quantity, and any other product shows its
            // title.
            val phaseTitle = if (phaseStatus == QuestPhaseStatus.OUT_OF_STOCK) {
                context.getString(
                    R.string.quest_content_out_of_stock
                )
            } else {
                phasePoint?.toString()
                    ?: if (questPointProduct!!.type == QuestPointProductType.REBATE_VOUCHER) {
                        context.getString(
                            R.string.quest_content_point_rebate_with_rebate_voucher,
                            questPointProduct.rebateVoucherAmount,
                            questPointProduct.rebateVoucherQuantity
                        )
                    } else {
                        questPointProduct.title
                    }
            }

            // Progressing, reward-collected and complete phases use the details color; every other
            // status uses the secondary line color.
            val titleTextColor = when (phaseStatus) {
                QuestPhaseStatus.PROGRESSING, QuestPhaseStatus.REWARD_COLLECTED,
                QuestPhaseStatus.COMPLETE -> R.color.misc_title_details
                else -> R.color.misc_line_secondary
            }

            val textColor = ContextCompat.getColor(context, titleTextColor)

            // Zero means no start drawable, which is the case for out-of-stock phases and credit
            // rewards. Points get the coin icon, and the three coupon kinds share the coupon icon.
            val phaseIcon = if (phaseStatus == QuestPhaseStatus.OUT_OF_STOCK) {
                0
            } else if (phasePoint != null) {
                R.drawable.ic_gold_coin
            } else {
                when (questPointProduct!!.type) {
                    QuestPointProductType.CREDIT -> {
                        0
                    }
                    QuestPointProductType.CLICK_TO_REDEEM_COUPON,
                    QuestPointProductType.BULK_CODE_COUPON,
                    QuestPointProductType.UNIVERSAL_CODE_COUPON -> {
                        R.drawable.ic_quest_coupon
                    }
                    QuestPointProductType.REBATE_VOUCHER -> {
                        R.drawable.ic_quest_rebate_voucher
                    }
                }
            }

            // A complete or collected phase shows a checked box only once the quest's progress
            // count reaches the phase target. For example, progress 3 against a target of 5 stays
            // unchecked.
            val iconRes = when (phaseStatus) {
                QuestPhaseStatus.COMPLETE, QuestPhaseStatus.REWARD_COLLECTED -> if (missionQuest.progressCount >= phaseTargetCount) {
                    R.drawable.ic_quest_progress_checkbox_on
                } else {
                    R.drawable.ic_quest_progress_checkbox_off
                }
                QuestPhaseStatus.OUT_OF_STOCK -> R.drawable.ic_quest_progress_disabled
                else -> R.drawable.ic_quest_progress_checkbox_off
            }

            view.subtitleView.apply {
                text = when (phaseStatus) {
                    else -> phaseTitle
                }
                setTextColor(textColor)
                // The reward icon sits at the start of the text and follows the layout direction.
                setCompoundDrawablesRelativeWithIntrinsicBounds(phaseIcon, 0, 0, 0)
            }

            // The top label states the phase target in times or days; any other count type leaves
            // it empty.
            val dayOrTimesString = when (countType) {
                QuestCountType.TIMES -> context.getString(
                    R.string.quest_content_count_times,
                    phaseTargetCount
                )
                QuestCountType.DAYS -> context.getString(
                    R.string.quest_content_count_days,
                    phaseTargetCount
                )
                else -> ""
            }

            view.titleView.text = dayOrTimesString

            val params = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT
            )

            params.weight = 1f

            view.iconView.setImageResource(iconRes)
            view.layoutParams = params
            nodeLayout.addView(view)
            // Asks for a new layout pass now that the node's params and content are set.
            view.requestLayout()
        }
    }
}
