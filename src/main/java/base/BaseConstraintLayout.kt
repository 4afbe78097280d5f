package base

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Base of the app's compound views that inflate their own layout into a ConstraintLayout
 * (RentedActionButtonLayout, VehicleInspectionImageView).
 */
open class BaseConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr)
