/*
 * Shows one feature quest as a mission card. The quest is read lazily from the fragment arguments
 * through FeatureQuestSupplier kind 0. createBinding wraps the inflated MissionQuestView.
 * setupView stores that view and makes a card click show the quest's note through supplier kind 1.
 * onViewStateRestored then derives the subtitle, reward label, icons, colour and progress from the
 * quest and pushes them into the view. That step depends on setupView having already assigned
 * missionQuestView.
 */
package app.quest

import android.os.Bundle
import android.view.LayoutInflater
import com.lanvoza.model.domain.FeatureQuest
import com.lanvoza.model.domain.QuestCountType
import com.lanvoza.model.domain.QuestPhaseStatus
import com.lanvoza.model.domain.QuestPointProductType
import com.lanvoza.view.widget.MissionQuestView
import app.support2.DateTimeUtils
import formatter.DayOfWeekFormatter
import androidx.viewbinding.ViewBinding
import app.util.ReservationScreens
import com.lanvoza.R

public class MissionQuestFragment2 : HiltQuestDetailFragment<ViewBinding>() {
    /**
     * The quest is resolved once, on first access. Arguments must be set and must hold the
     * parcelable under "featureQuest", otherwise the supplier throws.
     */
    public val featureQuest: Lazy<Any?> = lazy(FeatureQuestSupplier(this, 0))

    /**
     * lateinit: assigned in setupView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var missionQuestView: MissionQuestView

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        // The root is inflated without a parent and must be a MissionQuestView. The same view is
        // passed as both the root and the card of the binding.
        val view = inflater.inflate(R.layout.fragment_mission_quest, null, false)
            ?: throw NullPointerException("rootView")
        val questView = view as MissionQuestView
        return MissionQuestCardBinding(questView, questView)
    }

    override fun setupView(binding: ViewBinding, savedInstanceState: Bundle?) {
        missionQuestView = (binding as MissionQuestCardBinding).questTwo
        // Each click builds a new kind-1 supplier, which shows the quest's note in a message
        // dialog.
        missionQuestView.setCardClickListener { FeatureQuestSupplier(this, 1).invoke() }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val featureQuest = featureQuest.value as FeatureQuest
        // missionCompletePercent is multiplied by 100 and then converted to Float for
        // updateProgress.
        val progressFraction = (featureQuest.missionCompletePercent * 100).toFloat()
        val progressColorRes: Int
        // The progress colour and the status icon both branch on countType, and any other type
        // yields 0. A completed quest takes the completed icon whatever its countType.
        when (featureQuest.countType) {
            QuestCountType.TIMES -> progressColorRes = R.color.quest_progress_times
            QuestCountType.DAYS -> progressColorRes = R.color.status_dialog_check
            else -> progressColorRes = 0
        }
        val statusIconRes: Int
        if (featureQuest.isAllCompleted) {
            statusIconRes = R.drawable.ic_quest_completed
        } else {
            when (featureQuest.countType) {
                QuestCountType.TIMES -> statusIconRes = R.drawable.ic_quest_times
                QuestCountType.DAYS -> statusIconRes = R.drawable.ic_quest_days
                else -> statusIconRes = 0
            }
        }
        val isProgressing = featureQuest.isPhaseProgressing
        val context = requireContext()

        val sbSubtitle = StringBuilder()
        // A phase label is added only for multi-phase quests. phaseIndex 0 to 2 select a label,
        // and any other index adds nothing. For example, lastPhaseIndex 2 with phaseIndex 1
        // appends the second-phase string.
        if (featureQuest.lastPhaseIndex > 0) {
            when (featureQuest.phaseIndex) {
                0 -> sbSubtitle.append(context.getString(R.string.quest_phase_1))
                1 -> sbSubtitle.append(context.getString(R.string.quest_phase_2))
                2 -> sbSubtitle.append(context.getString(R.string.quest_phase_3))
                else -> sbSubtitle.append("")
            }
        }
        if (featureQuest.dayOfWeek != null) {
            sbSubtitle.append(DayOfWeekFormatter.format(context, featureQuest.dayOfWeek!!))
        }
        // A range quest needs both rangeBeginAt and rangeEndAt, or the !! throws. A separator
        // follows the formatted range.
        if (featureQuest.isRangeQuest) {
            sbSubtitle.append(DateTimeUtils.formatTimeRange(featureQuest.rangeBeginAt!!, featureQuest.rangeEndAt!!))
            sbSubtitle.append(context.getString(R.string.quest_separator))
        }
        // Multi-phase formats receive targetCount as a String, while single-phase formats receive
        // the raw value. A countType other than TIMES or DAYS adds empty text.
        val conditionTextString: String = if (featureQuest.lastPhaseIndex > 0) {
            when (featureQuest.countType) {
                QuestCountType.TIMES -> context.getString(
                    R.string.quest_condition_times_phase,
                    featureQuest.targetCount.toString()
                )
                QuestCountType.DAYS -> context.getString(
                    R.string.quest_condition_days_phase,
                    featureQuest.targetCount.toString()
                )
                else -> ""
            }
        } else {
            when (featureQuest.countType) {
                QuestCountType.TIMES -> context.getString(
                    R.string.quest_condition_times,
                    featureQuest.targetCount
                )
                QuestCountType.DAYS -> context.getString(R.string.quest_condition_days, featureQuest.targetCount)
                else -> ""
            }
        }
        sbSubtitle.append(conditionTextString)
        // Rent minutes, when present, are converted with toInt and appended after a separator.
        if (featureQuest.rentMinutes != null) {
            val rentMinutes = featureQuest.rentMinutes!!.toInt()
            sbSubtitle.append(context.getString(R.string.quest_separator))
            sbSubtitle.append(context.getString(R.string.quest_rent_minutes, rentMinutes))
        }
        val subtitleString = sbSubtitle.toString()
        // Label precedence is OUT_OF_STOCK first, then point, then questPointProduct. When none of
        // these applies, the label is null.
        val pointLabel: String?
        if (featureQuest.status == QuestPhaseStatus.OUT_OF_STOCK) {
            pointLabel = requireContext().getString(R.string.quest_out_of_stock)
        } else if (featureQuest.point != null) {
            pointLabel = featureQuest.point.toString()
        } else if (featureQuest.questPointProduct != null) {
            pointLabel = if (featureQuest.questPointProduct!!.type == QuestPointProductType.REBATE_VOUCHER) {
                requireContext().getString(
                    R.string.quest_rebate_voucher_label,
                    featureQuest.questPointProduct!!.rebateVoucherAmount,
                    featureQuest.questPointProduct!!.rebateVoucherQuantity
                )
            } else {
                featureQuest.questPointProduct!!.title
            }
        } else {
            pointLabel = null
        }
        val pointRes: Int
        // The icon ignores status, so an out-of-stock quest with a point still shows the point
        // icon. A value of 0 leaves the start drawable empty.
        if (featureQuest.point != null) {
            pointRes = R.drawable.ic_quest_point
        } else if (featureQuest.questPointProduct != null) {
            pointRes = when (featureQuest.questPointProduct!!.type) {
                QuestPointProductType.CLICK_TO_REDEEM_COUPON -> R.drawable.ic_quest_coupon
                QuestPointProductType.BULK_CODE_COUPON -> R.drawable.ic_quest_coupon
                QuestPointProductType.UNIVERSAL_CODE_COUPON -> R.drawable.ic_quest_coupon
                QuestPointProductType.REBATE_VOUCHER -> R.drawable.ic_quest_rebate_voucher
                else -> 0
            }
        } else {
            pointRes = 0
        }

        missionQuestView.run {
            titleText.text = featureQuest.title
            setPointText(pointLabel)
            pointText.setCompoundDrawablesWithIntrinsicBounds(pointRes, 0, 0, 0)
            expireDateText.text = this.context.getString(
                R.string.quest_expire_date,
                ReservationScreens.formatDateTime(featureQuest.endOfCurrentIterationAt)
            )
            descriptionText.text = subtitleString
            missionTypeImage.setBackgroundResource(statusIconRes)
            // The count text is progressCount, a slash and lastTargetCount. For example, 3 and 5
            // give "3/5".
            setProgressCount(
                progressColorRes,
                isProgressing,
                featureQuest.progressCount.toString() + "/" + featureQuest.lastTargetCount
            )
            updateProgress(isProgressing, progressColorRes, progressFraction)
        }
    }
}
