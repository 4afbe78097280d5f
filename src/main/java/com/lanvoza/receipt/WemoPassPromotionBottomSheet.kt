/*
 * Shows a pass promotion in a bottom sheet built from the PromotionArgs in its arguments. When the
 * view is created, it logs a display event for amount offers. It then fills the header, title,
 * subtitle and a content line styled by discount type, and wires the two buttons. While the sheet
 * is resumed, a countdown runs toward the promotion's end time if one is set. Pausing cancels the
 * countdown and clears remainingSeconds, and the next resume starts a fresh one from the current
 * clock.
 */
package com.lanvoza.receipt

import app.analytics.events.AnalyticsEventLogger
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import android.os.Bundle
import android.os.Parcelable
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.findNavController
import com.lanvoza.R
import com.lanvoza.databinding.FragmentWemoPassPromotionBinding
import app.data.Dispatcher
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import app.receipt.HiltBottomSheet
import app.dialog3.VerticalCenterSpan
import app.parkinglot.PassPromotionCountDown
import by.kirich1409.viewbindingdelegate.viewBinding
import app.receipt.WemoPassPromotionClickListener

class WemoPassPromotionBottomSheet : HiltBottomSheet(0) {

    companion object {}

    val binding by viewBinding(FragmentWemoPassPromotionBinding::bind)

    /**
     * Read lazily on first use, so the arguments must hold a PromotionArgs under arg_promotion
     * before the view is created; a missing one throws IllegalStateException.
     */
    val promotionArgs by lazy {
        @Suppress("DEPRECATION")
        requireArguments().getParcelable<PromotionArgs>("arg_promotion")
            ?: throw IllegalStateException("Must pass ARG_PROMOTION into ${WemoPassPromotionBottomSheet::class.java.simpleName}")
    }

    private var countDownTimer: PassPromotionCountDown? = null
    /**
     * Reset to null on every pause, alongside the timer.
     */
    var remainingSeconds: Long? = null

    /**
     * Filled by injection; it is first read in onViewCreated for amount offers.
     */
    @Inject
    lateinit var userEventTracker: AnalyticsEventLogger

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_wemo_pass_promotion, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only amount offers are logged. They must carry contentNumber, which is sent as spending;
        // a null value throws here.
        if (promotionArgs.type == DiscountType.AMOUNT) {
            val tracker = userEventTracker
            val title = promotionArgs.title
            val spending = promotionArgs.contentNumber!!
            val bundle = Bundle().apply {
                putString("view", "redirect")
                putString("action", InteractionType.DISPLAY.rawValue)
                putString("content", title)
                putInt("spending", spending)
                putString("description", TrackingEvent.DISPLAY_WEMO_PASS_PROMOTION_PAGE.description)
            }
            tracker.logEvent("pass_redirect_after_ride", bundle)
        }
        binding.apply {
            // The double-reward block is shown only when the offer has an end time, the same
            // condition that starts the countdown in onResume.
            doubleRewardLayout.visibility =
                if (promotionArgs.promotionEndTime != null) View.VISIBLE else View.GONE
            // Promotion-code and normal offers get an empty header.
            headerTv.text = when (promotionArgs.type) {
                DiscountType.AMOUNT -> requireContext().getString(R.string.wemo_pass_rent_reward_header)

                DiscountType.PERCENT -> requireContext().getString(R.string.wemo_pass_discount_reward_header)

                else -> ""
            }
            titleTv.text = promotionArgs.title
            subTitleTv.text = promotionArgs.subtitle
            contentTv.text = when (promotionArgs.type) {
                // Amount offers show the formatted number at twice the text size, followed by the
                // point label at normal size.
                DiscountType.AMOUNT -> buildSpannedString {
                    inSpans(RelativeSizeSpan(2.0f)) {
                        append(
                            getString(
                                R.string.wemo_pass_amount_reward_content,
                                promotionArgs.contentNumber
                            )
                        )
                    }
                    append(getString(R.string.point))
                }

                // Percent offers put the number, at double size, between two vertically centred
                // pieces of text.
                DiscountType.PERCENT -> buildSpannedString {
                    inSpans(VerticalCenterSpan()) {
                        append(getString(R.string.wemo_pass_discount_reward_content_before))
                    }
                    inSpans(RelativeSizeSpan(2.0f)) {
                        append(
                            getString(
                                R.string.wemo_pass_discount_reward_content_number,
                                promotionArgs.contentNumber
                            )
                        )
                    }
                    inSpans(VerticalCenterSpan()) {
                        append(getString(R.string.wemo_pass_discount_reward_content_after))
                    }
                }

                // Gift and plan offers show fixed text and ignore contentNumber.
                DiscountType.PROMOTION_CODE -> getString(R.string.wemo_pass_gift_reward_content)

                DiscountType.NORMAL -> getString(R.string.wemo_pass_plan_reward_content)
            }
            // Buy opens the purchase flow for the offer; both buttons close the sheet.
            buyNowBtn.setOnClickListener(WemoPassPromotionClickListener(this@WemoPassPromotionBottomSheet, 0))
            // A null tip leaves the upgrade label empty.
            upgradeBtnTv.text = promotionArgs.tip
            noThanksBtn.setOnClickListener(WemoPassPromotionClickListener(this@WemoPassPromotionBottomSheet, 1))
        }
    }

    override fun onResume() {
        super.onResume()
        promotionArgs.promotionEndTime?.let { promotionEndTime ->
            val seconds = ChronoUnit.SECONDS.between(ZonedDateTime.now(), promotionEndTime).let { if (it <= 0) null else it }?.toInt() ?: 0
            countDownTimer = PassPromotionCountDown(this, seconds * 1000L, 2)
            countDownTimer?.start()
        }
    }

    override fun onPause() {
        super.onPause()
        // Because the timer is dropped here and rebuilt in onResume, time spent paused is still
        // counted against the end time.
        countDownTimer?.cancel()
        countDownTimer = null
        remainingSeconds = null
    }

    /**
     * A null promotionEndTime hides the double-reward block and starts no countdown. discountType
     * simply returns type.
     */
    @Parcelize
    data class PromotionArgs(
        val type: DiscountType,
        val promotionEndTime: ZonedDateTime?,
        val title: String,
        val subtitle: String,
        val contentNumber: Int?,
        val tip: String?
    ) : Parcelable {
        /** The offer kind, as the sheet's click handling reads it. */
        val discountType: DiscountType get() = type
    }

    /** Closes the sheet once its offer has run out. */
    fun dismissSheet() = dismiss()

}
