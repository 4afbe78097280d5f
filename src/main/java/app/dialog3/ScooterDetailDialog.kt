/*
 * Shows a full-width bottom sheet with one scooter's details: its id, battery message, drivable
 * distance, a low-battery notice, an optional pin tag image and its basic pricing text. onCreate
 * binds all of it from the Scooter in one pass, between hiding the content behind a progress view
 * and revealing it. The pricing text is written only when a basic plan exists; otherwise those two
 * text views keep whatever the layout sets.
 */
package app.dialog3

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.terms.CloseClickListener
import com.lanvoza.R
import com.lanvoza.model.domain.Scooter
import com.lanvoza.model.domain.getBatteryMessage
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import com.google.android.material.bottomsheet.BottomSheetDialog

class ScooterDetailDialog(context: FragmentContextWrapper, private val scooter: Scooter) : BottomSheetDialog(context, R.style.AlertDialogStyle) {
    private lateinit var scooterIdTextView: TextView
    private lateinit var batteryPercentageTextView: TextView
    private lateinit var distanceTextView: TextView
    private lateinit var lowPowerLayout: View
    private lateinit var userBasicPricingTitleTextView: TextView
    private lateinit var userPricingTextView: TextView
    private lateinit var redLabelImageView: ImageView
    private lateinit var progressView: ProgressBar
    private lateinit var dialogRootView: View
    private lateinit var closeImageView: ImageView

    private fun setLoadingState(isPrepared: Boolean) {
        if (isPrepared) {
            dialogRootView.visibility = View.VISIBLE
            progressView.visibility = View.GONE
        } else {
            dialogRootView.visibility = View.INVISIBLE
            progressView.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_scooter_detail)

        dialogRootView = findViewById(R.id.scooter_detail_root_view)!!
        scooterIdTextView = findViewById(R.id.scooter_id_text_view)!!
        redLabelImageView = findViewById(R.id.red_label_image_view)!!
        batteryPercentageTextView = findViewById(R.id.battery_percentage_text_view)!!
        distanceTextView = findViewById(R.id.distance_text_view)!!
        lowPowerLayout = findViewById(R.id.low_power_layout)!!
        userBasicPricingTitleTextView = findViewById(R.id.user_basic_pricing_title_text_view)!!
        userPricingTextView = findViewById(R.id.pricing_text_view)!!
        closeImageView = findViewById(R.id.scooter_detail_close_image_view)!!
        progressView = findViewById(R.id.progress_view)!!

        // The content stays invisible behind the progress view until the binding below finishes.
        setLoadingState(false)

        scooterIdTextView.text = scooter.id
        batteryPercentageTextView.text = scooter.getBatteryMessage(context)
        // The distance is passed as the format argument of the string resource.
        distanceTextView.text = context.getString(R.string.scooter_can_drive_distance, scooter.displayAvailableDistance)
        lowPowerLayout.visibility = if (scooter.isLowBatteryLevel) View.VISIBLE else View.GONE

        // A value of -1 means the scooter has no pin tag. takeIf turns it into null, so the image
        // is hidden instead of being set to -1 as a resource.
        val pinTagDrawable = scooter.pinTagIcon.takeIf { it != -1 }
        pinTagDrawable?.let {
            redLabelImageView.setImageResource(it)
        }
        redLabelImageView.visibility = if (pinTagDrawable != null) View.VISIBLE else View.GONE

        val pricing = scooter.pricing

        // Both pricing and its plan list may be null, and lastOrNull picks the last basic plan
        // when there are several. If there is none, nothing below runs.
        pricing?.pricingPlans?.let { pricingPlans ->
            pricingPlans.lastOrNull { it.isBasic }?.let { basicPlan ->
                with(basicPlan) {
                    userBasicPricingTitleTextView.text = context.getString(R.string.parking_lot_list_pricing_list)
                    // getQuantityString picks the plural form from freeMinutes by the current
                    // locale's rules. In English, for example, 1 gives "one" and 0 or 5 give
                    // "other". It then formats startPrice, pricePerMinute and freeMinutes into the
                    // placeholders in that order.
                    userPricingTextView.text = context.resources.getQuantityString(
                        R.plurals.scooter_pricing_description_plural,
                        freeMinutes,
                        startPrice, pricePerMinute, freeMinutes
                    )
                }
            }
        }

        setLoadingState(true)
        closeImageView.setOnClickListener(CloseClickListener(this, 11))
    }

    override fun show() {
        super.show()
        // This is set after super.show() so the sheet fills the screen width and wraps its content
        // height.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
