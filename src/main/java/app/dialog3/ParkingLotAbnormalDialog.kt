/*
 * Shows a full-width bottom sheet about one parking lot, filling in its name and description from
 * the ParkingLot passed in. When that lot is abnormal, onCreate replaces the animation view's
 * image, the title text and colour, and the description with warning resources. Otherwise the
 * layout's own defaults stay. All view fields are assigned in onCreate, so they can be used only
 * after the dialog has been created.
 */
package app.dialog3

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import app.terms.CloseClickListener
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView
import com.lanvoza.R
import com.lanvoza.model.domain.ParkingLot
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.core.content.ContextCompat

class ParkingLotAbnormalDialog(context: FragmentContextWrapper, parkingLot: ParkingLot) : BottomSheetDialog(context, R.style.AlertDialogStyle) {
    private lateinit var nameTextView: MaterialTextView
    private lateinit var openTypeTextView: MaterialTextView
    private lateinit var lottieAnimationView: LottieAnimationView
    private lateinit var titleTextView: MaterialTextView
    private lateinit var descriptionTextView: MaterialTextView
    private val parkingLot = parkingLot

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature must be requested before setContentView, because window features
        // cannot be requested once content has been added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_parking_lot_abnormal_information)

        // Each lookup uses !!, so a layout that lacks any of these ids throws NullPointerException
        // when the dialog is created.
        val dialogRootView = findViewById<View>(R.id.parking_lot_abnormal_dialog_root_view)!!
        nameTextView = findViewById<MaterialTextView>(R.id.parking_lot_name_text_view)!!
        openTypeTextView = findViewById<MaterialTextView>(R.id.open_type_text_view)!!
        lottieAnimationView = findViewById<LottieAnimationView>(R.id.lottie_animation_view)!!
        titleTextView = findViewById<MaterialTextView>(R.id.title_text_view)!!
        descriptionTextView = findViewById<MaterialTextView>(R.id.description_text_view)!!

        val closeImageView = findViewById<ImageView>(R.id.parking_lot_abnormal_close_image_view)!!
        closeImageView.setOnClickListener(CloseClickListener(this, 9))

        nameTextView.text = parkingLot.name
        openTypeTextView.text = parkingLot.description

        if (parkingLot.isAbnormal) {
            // setImageResource puts a static drawable in the Lottie view in place of an animation.
            lottieAnimationView.setImageResource(R.drawable.icon_anmoly)
            titleTextView.text = context.getString(R.string.error_parking_lot_abnormal_title)
            titleTextView.setTextColor(ContextCompat.getColor(context, R.color.dialog_warning_color))
            descriptionTextView.text = context.getString(R.string.error_parking_lot_abnormal_description)
        }
    }

    override fun show() {
        super.show()
        // This is applied after super.show() so the sheet spans the full screen width while its
        // height wraps the content.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
