/*
 * Shows the Balloon popup below a button in the fragment's plan section when a view is clicked;
 * anchor type 0 uses the info button and any other value uses the details button.
 */
package app.plans

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.skydoves.balloon.Balloon

class AnchorClickListener(
    private val popup: Balloon,
    private val fragment: WemoPassFragment,
    private val anchorType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (anchorType) {
            0 -> {
                val anchor: AppCompatImageView = fragment.binding.planSection.planInfoButton
                popup.showAlignBottom(anchor, 0, 0)
            }
            else -> {
                val anchor: AppCompatImageView = fragment.binding.planSection.planDetailsButton
                popup.showAlignBottom(anchor, 0, 0)
            }
        }
    }
}
