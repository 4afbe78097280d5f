/*
 * One listener class serves the selfie screen's buttons, and the int given at construction picks
 * the behavior. Code 0 confirms the capture, code 1 logs an analytics event and starts the upload,
 * and any other value discards the image for a retake. All of these work through the fragment's
 * view model and views.
 */
package identity

import android.view.View
import androidx.lifecycle.viewModelScope
import app.analytics.logEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanvoza.camera.registration.IdentityCameraSelfieFragment
import kotlinx.coroutines.launch

class SelfieClickListener(
    private val fragment: IdentityCameraSelfieFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            // Confirm the capture
            0 -> {
                // The flag is set before confirming; showCapturedImage clears it once the image is
                // displayed.
                fragment.isCapturing = true
                fragment.viewModel.value.confirmCapture(fragment.imageType)
            }
            // Send the selfie
            1 -> {
                fragment.userEventTracker.analytics.logEvent("selfie_send")
                val viewModel = fragment.viewModel.value
                // The upload runs in viewModelScope, so it is not tied to the click or the
                // fragment's view. Its outcome reaches the screen only through the view model
                // state.
                viewModel.viewModelScope.launch { viewModel.uploadSelfieImage() }
            }
            // Retake: drop the image and hide the sheet
            else -> {
                // The image is cleared from the view model first, so the state and the preview are
                // both empty before the sheet hides.
                fragment.viewModel.value.clearCapturedImage(fragment.imageType)
                fragment.binding.ivPreview.visibility = View.GONE
                fragment.binding.ivPreview.setImageURI(null)
                fragment.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }
}
