package styleable

import com.lanvoza.R

/** Attribute sets of the app's own custom views, as they read them with obtainStyledAttributes. */
object Styleables {
    /** VehicleInspectionImageView: index 0 is the caption (android:text). */
    @JvmField
    val VEHICLE_INSPECTION_IMAGE_VIEW: IntArray = R.styleable.VehicleInspectionImageView
}
