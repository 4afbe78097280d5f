/*
 * Renders the pass screen from a UiState snapshot: update() fills the fragment's bound views, logs
 * display events and builds the trip reward list. It returns early until both VIP status and plans
 * are present. It then reorders the RelativeLayout cards by membership, fills the plan, gift and
 * discount texts, and writes the full and visible trip items into the fragment's itemsSnapshot and
 * pendingItems before submitting them to the adapter. For non-members it also wires the purchase
 * button, the promotion countdown and one-shot argument flags, removing those flags so a later
 * call does not act on them again.
 */
package app.plans

import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.inSpans
import androidx.core.text.scale
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import app.compose.StringFormatter.bundleOf
import androidx.core.content.ContextCompat
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import app.dialog3.VerticalCenterSpan
import app.util.formatWithPattern
import app.tracking.logTrackingEvent
import com.lanvoza.R
import com.lanvoza.model.domain.VipDiscount
import java.time.temporal.ChronoUnit
import kotlin.time.Duration.Companion.milliseconds

/**
 * Holds no state of its own; each update() call reads the injected state and writes only into the
 * fragment, its binding and its arguments, so it can be called again whenever the state changes.
 */
class VipPassUiUpdater(
    private val state: UiState,
    private val fragment: WemoPassFragment
) {

    fun update() {
        // Both early returns skip rendering and the page-display event entirely, so nothing is
        // shown or logged until status and plans have both loaded.
        val vipStatus = state.vipStatus ?: return
        val vipPlans = state.vipPlans ?: return

        val userEventTracker = fragment.userEventTracker
        val mainPageBundle = bundleOf("view", "main")
        mainPageBundle.putString("action", InteractionType.DISPLAY.rawValue)
        mainPageBundle.putString("description", TrackingEvent.DISPLAY_WEMO_PASS_MAIN_PAGE.description)
        mainPageBundle.putString(
            "object",
            if (vipStatus.isVipUser) "subscribe" else "not_yet"
        )
        // The object field separates member and non-member impressions of the main page under the
        // same event.
        userEventTracker.tracker.logTrackingEvent("WeMo_PASS", mainPageBundle)

        val isVipUser = vipStatus.isVipUser

        // config layout
        if (isVipUser) {
            (fragment.binding.cardTop.root.layoutParams as RelativeLayout.LayoutParams).apply {
                // addRule replaces any earlier BELOW anchor for the same view, so a later call
                // with a different membership re-stacks the cards instead of keeping the old
                // order.
                addRule(RelativeLayout.BELOW, R.id.on_sale_timer)
            }
            (fragment.binding.cardMiddle.root.layoutParams as RelativeLayout.LayoutParams).apply {
                addRule(RelativeLayout.BELOW, R.id.plan_section)
            }
            (fragment.binding.dividerView.layoutParams as RelativeLayout.LayoutParams).apply {
                addRule(RelativeLayout.BELOW, R.id.card_middle)
            }
            (fragment.binding.bottomLayout.root.layoutParams as RelativeLayout.LayoutParams).apply {
                addRule(RelativeLayout.BELOW, R.id.divider_view)
            }
        } else {
            (fragment.binding.dividerView.layoutParams as RelativeLayout.LayoutParams).apply {
                // Non-members get the reverse order (divider, middle card, top card), with the
                // bottom layout anchored to the plan section.
                addRule(RelativeLayout.BELOW, R.id.on_sale_timer)
            }
            (fragment.binding.cardMiddle.root.layoutParams as RelativeLayout.LayoutParams).apply {
                addRule(RelativeLayout.BELOW, R.id.divider_view)
            }
            (fragment.binding.cardTop.root.layoutParams as RelativeLayout.LayoutParams).apply {
                addRule(RelativeLayout.BELOW, R.id.card_middle)
            }
            (fragment.binding.bottomLayout.root.layoutParams as RelativeLayout.LayoutParams).apply {
                addRule(RelativeLayout.BELOW, R.id.plan_section)
            }
        }
        // All four blocks are made visible only after their anchors are set, so they first appear
        // in the order chosen above.
        fragment.binding.cardTop.root.isVisible = true
        fragment.binding.cardMiddle.root.isVisible = true
        fragment.binding.dividerView.isVisible = true
        fragment.binding.bottomLayout.root.isVisible = true

        // Edit button section
        fragment.binding.planSection.editPlanButton.setOnClickListener(EditPlanClickListener(isVipUser, fragment))

        // Plan section
        fragment.binding.planSection.notSubscribedText.isGone = isVipUser
        fragment.binding.planSection.planNameText.isVisible = isVipUser
        fragment.binding.planSection.planDateText.isVisible = isVipUser
        fragment.binding.planSection.planNameText.text = vipStatus.plan?.title
        fragment.binding.planSection.planDateText.text = fragment.getString(
            R.string.wemo_pass_plan_section_vip_date,
            vipStatus.vip?.beginAt?.formatWithPattern("yyyy/MM/dd"),
            vipStatus.vip?.expireAt?.formatWithPattern("yyyy/MM/dd")
        )

        // A null flag is treated as failure, so the gift and discount texts show the checking
        // placeholder until achievements are confirmed loaded.
        val isGetVipAchievementsSuccess = state.isGetVipAchievementsSuccess ?: false
        // When statisticAt is null this is an empty string, and the popup shows only the tips text
        // with no date suffix.
        val achievementTime =
            state.statisticAt?.formatWithPattern("MM/dd")?.let { fragment.getString(R.string.wemo_pass_gift_achievement_count_time, it) }
                .orEmpty()
        // Each popup is tied to the view lifecycle owner, so the library can dismiss it when the
        // fragment's view is destroyed.
        fun createAnchorPopup(text: String, gravity: Int): com.skydoves.balloon.Balloon {
            val context = fragment.requireContext()
            return com.skydoves.balloon.Balloon.Builder(context)
                .setText(text)
                .setPaddingLeft(12)
                .setPaddingRight(12)
                .setPaddingTop(8)
                .setPaddingBottom(8)
                .setTextGravity(gravity)
                .setBackgroundColorResource(R.color.color_silver_chalice)
                .setArrowPositionRules(com.skydoves.balloon.ArrowPositionRules.ALIGN_ANCHOR)
                .setLifecycleOwner(fragment.viewLifecycleOwner)
                .build()
        }

        // One popup instance is shared by both buttons below; only the integer passed to
        // AnchorClickListener differs.
        val popup = createAnchorPopup(
            fragment.getString(R.string.wemo_pass_gift_achievement_count_tips) + achievementTime,
            Gravity.START
        )
        fragment.binding.planSection.planInfoButton.setOnClickListener(AnchorClickListener(popup, fragment, 0))
        fragment.binding.planSection.planDetailsButton.setOnClickListener(AnchorClickListener(popup, fragment, 1))

//         Gift section
        fragment.binding.planSection.giftText.text = buildSpannedString {
            // Before success, both the gift and discount cells show the same bold, 1.2x checking
            // label and omit the unit text.
            if (!isGetVipAchievementsSuccess) {
                color(ContextCompat.getColor(fragment.requireContext(), R.color.no_results_text)) {
                    scale(1.2f) { bold { append(fragment.getString(R.string.checking)) } }
                }
            } else {
                color(ContextCompat.getColor(fragment.requireContext(), R.color.no_results_text)) {
                    scale(2f) {
                        // The count is drawn at twice the size and the unit label follows in a
                        // VerticalCenterSpan, which keeps the smaller text centred against the
                        // larger number.
                        if (state.tripCount != null) append(
                            fragment.getString(
                                R.string.wemo_pass_plan_section_trip_count,
                                state.tripCount
                            )
                        )
                        else append(fragment.getString(R.string.wemo_pass_plan_section_no_trip_count))
                    }
                }
                inSpans(VerticalCenterSpan()) {
                    append(fragment.getString(R.string.wemo_pass_plan_section_round_trip))
                }
            }
        }

        //         Discount section
        fragment.binding.planSection.discountText.text = buildSpannedString {
            if (!isGetVipAchievementsSuccess) {
                color(ContextCompat.getColor(fragment.requireContext(), R.color.no_results_text)) {
                    scale(1.2f) { bold { append(fragment.getString(R.string.checking)) } }
                }
            } else {
                color(ContextCompat.getColor(fragment.requireContext(), R.color.no_results_text)) {
                    scale(2f) {
                        // Same layout as the gift cell, but the number comes from subscriptionDay
                        // and the unit label is the trip-day string.
                        if (state.subscriptionDay != null) {
                            append(
                                fragment.getString(
                                    R.string.wemo_pass_plan_section_trip_count,
                                    state.subscriptionDay
                                )
                            )
                        } else {
                            append(fragment.getString(R.string.wemo_pass_plan_section_no_trip_count))
                        }
                    }
                }
                inSpans(VerticalCenterSpan()) {
                    append(fragment.getString(R.string.wemo_pass_plan_section_trip_day))
                }
            }
        }

        // Status text
        fragment.binding.cardTop.statusText.text = if (isVipUser) {
            fragment.getString(
                R.string.wemo_pass_status_vip,
                vipStatus.statistic?.endAt?.minus(1, ChronoUnit.MILLIS)?.formatWithPattern("yyyy/MM/dd")
            )
        } else {
            fragment.getString(R.string.wemo_pass_status_non_vip)
        }

        // With no thresholds the list is empty and no trip is marked as a gift.
        val giftThresholds = state.giftThresholds ?: emptyList<Any?>()
        // With no statistic, -1 means no trip item counts as reached.
        val vipTripCount = vipStatus.statistic?.tripCount ?: -1

        // Benefits
        // Expand each discount tier into the trip counts up to the next tier's threshold
        val sectionRanges = vipPlans.tripDiscountMap.mapIndexed { index, discount ->
            val start = discount.threshold
            // Each tier covers trip counts from its threshold up to the next tier's threshold.
            // With thresholds 0, 3 and 6 this gives 0–2, 3–5, and only 6 for the last tier, whose
            // end falls back to start + 1.
            val end = vipPlans.tripDiscountMap.getOrNull(index + 1)?.threshold ?: (start + 1)
            val effectiveStart = start
            (effectiveStart until end).map { tripCount ->
                val isGift = tripCount in giftThresholds
                // A gift threshold takes precedence. Otherwise only the first trip of a tier
                // carries a voucher, and only when its discount differs from 1.0.
                val rewardType = when {
                    isGift -> RewardType.GIFT
                    tripCount == start && discount.discount != 1.0F -> RewardType.VOUCHER
                    else -> RewardType.NONE
                }

                WemoPassTripItem(
                    index = tripCount,
                    isReached = vipTripCount >= tripCount,
                    rewardMessage = when {
                        isGift -> fragment.getString(R.string.wemo_pass_gift_system)
                        // A discount of exactly 1.0 leaves the message empty for trips that are
                        // not gifts.
                        discount.discount == 1.0F -> ""
                        else -> fragment.getString(R.string.wemo_pass_gift_template, discount.formattedDiscount)
                    },
                    reward = rewardType
                )
            }
        }
        // The full list is stored on the fragment before slicing, so the fragment can still reach
        // items beyond the visible window.
        val fullItems = sectionRanges.flatten()
        fragment.itemsSnapshot = fullItems

        // 只顯示下一個階層的8項資訊
        val visibleStartIndex = (vipTripCount / 4) * 4
        // When fewer than 8 items remain after the drop, take returns whatever is left, possibly
        // an empty list.
        val pendingItems = fullItems
            .drop(visibleStartIndex)
            .take(8)
        fragment.pendingItems = pendingItems
        // isFirstLoad is set to true on every update, just before the new list is submitted.
        fragment.isFirstLoad = true

        (fragment.binding.cardTop.benefitsList.adapter as? PlanAdapter)?.submitList(fragment.pendingItems)
        (fragment.binding.cardMiddle.otherBenefitsList.adapter as? VipBenefitsAdapter)?.submitList(vipPlans.otherBenefits)

        // 在方案顯示後判斷 vipDiscount 和是否應該自動顯示方案
        val vipDiscount = vipStatus.vipDiscount

        if (isVipUser) {
            // 已經是會員，只需顯示狀態（vipStatus 已設置）
            fragment.binding.buttonPurchase.visibility = View.GONE
            // Members never see the purchase button, and the sale timer is reset so no earlier
            // countdown stays on screen.
            fragment.binding.onSaleTimer.resetTimer()
        } else {
            fragment.binding.buttonPurchase.isEnabled = state.enablePurchase
            // While a promotion is running, the purchase button is hidden and purchase goes
            // through the timer's own click listener instead.
            fragment.binding.buttonPurchase.isGone = state.promotionMillisInFuture > 0

            fragment.binding.buttonPurchase.setOnClickListener { PassPanelAction(fragment, 1).invoke() }
            if (state.enablePurchase) {
                // The flag is removed after the dialog opens, so a later update with the same
                // arguments does not reopen it. It is only read when purchase is enabled.
                if (fragment.requireArguments().getBoolean("auto_show_purchase")) {
                    fragment.showPlanDialog()
                    fragment.requireArguments().remove("auto_show_purchase")
                }
            }

            // The timer is reset on every non-member update, before any new countdown is started.
            fragment.binding.onSaleTimer.resetTimer()

            if (state.promotionMillisInFuture > 0) {
                val base = state.promotionMillisInFuture
                fragment.binding.onSaleTimer.apply {
                    // The promotion's source picks the caption (this version's sources carry no
                    // holiday / helper kinds, so every running offer gets the generic one).
                    timerMessage = when (vipDiscount?.source) {
                        null -> fragment.getString(R.string.wemo_pass_on_sale_countdown_helper)
                        else -> fragment.getString(R.string.wemo_pass_on_sale_countdown_helper)
                    }
                    // This is set before the countdown starts, so the tracking block below reads
                    // the same starting value.
                    currentMillisUntilFinished = base
                    // Any earlier countdown is cancelled first, so two countdowns never drive the
                    // same timer view.
                    fragment.onSaleCountDown?.cancel()
                    fragment.onSaleCountDown = OnSaleTimerCountDown(base, this, 0).apply {
                        start()
                    }
                    // The timer's purchase click opens the promotion payment sheet; when it runs
                    // out the panel reloads.
                    onPurchaseClickedListener = { PassPanelAction(fragment, 1).invoke() }
                    // When the countdown finishes, the panel data is reloaded, which leads to
                    // another update.
                    onFinishListener = { fragment.viewModel.loadPanelData() }
                }

                // Log the remaining countdown shown on the timer
                fragment.binding.onSaleTimer.currentMillisUntilFinished?.let { millis ->
                    val onSaleDurationInSeconds = millis.toLong().milliseconds.inWholeSeconds.toInt()
                    val redirectBundle = bundleOf("view", "redirect")
                    redirectBundle.putString("action", InteractionType.DISPLAY.rawValue)
                    redirectBundle.putInt("countdown", onSaleDurationInSeconds)
                    redirectBundle.putString(
                        "description",
                        TrackingEvent.DISPLAY_ON_SALE_TIMER_ON_WEMO_PASS.description
                    )
                    fragment.userEventTracker.tracker.logTrackingEvent("pass_redirect_after_ride", redirectBundle)
                }
            }
            // The failure dialog and its event appear only for a notification launch where the
            // promotion time is exactly 0.
            if (fragment.requireArguments().getBoolean("key_from_notification", false) && state.promotionMillisInFuture == 0L) {
                StatusDialog(fragment.requireContext(), StatusType.FAIL).apply {
                    setTitle(fragment.getString(R.string.wemo_pass_promotion_failed_title))
                    positiveButtonRes = R.string.yes
                    showNegativeButton = false
                }.show()
                val timeUpBundle = bundleOf("view", "time_up")
                timeUpBundle.putString("action", InteractionType.DISPLAY.rawValue)
                timeUpBundle.putString(
                    "description",
                    TrackingEvent.DISPLAY_WEMO_PASS_PROMOTION_PAYMENT_OUTDATED_FROM_NOTIFICATION.description
                )
                fragment.userEventTracker.tracker.logTrackingEvent("pass_redirect_after_ride", timeUpBundle)
            }
            // The notification flag is removed on every non-member update, whether or not the
            // dialog was shown, so it takes effect at most once.
            fragment.requireArguments().remove("key_from_notification")
        }
    }

}
