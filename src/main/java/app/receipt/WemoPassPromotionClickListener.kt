/*
 * Handles taps on the WeMoPASS promotion bottom sheet by a type fixed at construction. For type 0,
 * the sheet's discount type chooses the path. Amount and percent discounts log a purchase-redirect
 * event with the countdown and show the promotion payment fragment. Normal and promotion-code
 * discounts open the pass page through an app deep link, falling back to the map page. Every
 * branch ends by dismissing the sheet.
 */
package app.receipt

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import app.logging.Logger3
import app.promotion.payment.PromotionPaymentFragment
import androidx.core.os.bundleOf
import com.lanvoza.receipt.DiscountType
import com.lanvoza.receipt.WemoPassPromotionBottomSheet
import kotlin.time.Duration.Companion.milliseconds

internal class WemoPassPromotionClickListener(
    private val sheet: WemoPassPromotionBottomSheet,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 0 opens the purchase flow; any other type only dismisses the sheet
        when (type) {
            0 -> {
                when (sheet.promotionArgs.discountType) {
                    DiscountType.AMOUNT, DiscountType.PERCENT -> {
                        // Nothing is logged when there is no remaining time. The value is treated
                        // as milliseconds and truncated to whole seconds, so 90500 becomes 90.
                        sheet.remainingSeconds?.let { millis ->
                            val remainingSeconds = millis.milliseconds.inWholeSeconds.toInt()
                            val tracker = sheet.userEventTracker
                            // The bundle carries view, action, countdown, object and description,
                            // and is logged under pass_redirect_after_ride.
                            val bundle = bundleOf("view" to "redirect")
                            bundle.putString("action", InteractionType.CLICK.rawValue)
                            bundle.putInt("countdown", remainingSeconds)
                            val event = TrackingEvent.CLICK_WEMO_PASS_PROMOTION_PURCHASE
                            bundle.putString("object", event.rawValue)
                            bundle.putString("description", event.description)
                            tracker.logEvent("pass_redirect_after_ride", bundle)
                        }
                        // The payment fragment is shown whether or not the tracking event was
                        // logged.
                        PromotionPaymentFragment().show(sheet.parentFragmentManager, null)
                    }

                    DiscountType.NORMAL, DiscountType.PROMOTION_CODE -> {
                        val act = sheet.requireActivity()
                        val path = "WeMoPASS?auto_show_purchase=true"
                        // prefix the app scheme unless the link already carries it
                        val targetScheme = if (!path.startsWith("lanvoza://", false)) {
                            "lanvoza://".plus(path)
                        } else {
                            path
                        }
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse(targetScheme)
                        }
                        // On ActivityNotFoundException the fallback intent is started first and
                        // the exception is logged afterwards.
                        try {
                            act.startActivity(intent)
                        } catch (ex: ActivityNotFoundException) {
                            // fall back to the map page when no activity handles the WeMoPASS link
                            val fallbackIntent = Intent(Intent.ACTION_VIEW).apply {
                                data = Uri.parse("lanvoza://Mappage")
                            }
                            act.startActivity(fallbackIntent)
                            Logger3.e(ex)
                        }
                    }
                }
                // Dismissal follows both discount branches, after the fragment is shown or the
                // link is started.
                sheet.dismiss()
            }

            else -> {
                sheet.dismiss()
            }
        }
    }
}
