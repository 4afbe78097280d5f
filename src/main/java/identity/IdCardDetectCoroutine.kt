/*
 * Checks which side of the ID card the captured front image shows, then either submits it or warns
 * the user. The side comes from idCardDetector for the front image URI held in the view model
 * state. A result of BACK increments the fragment's currentStep counter, which decides which
 * warning dialog appears. FRONT and UNKNOWN results go straight to submitFront.
 */
package identity

import android.view.View
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanvoza.R
import com.lanvoza.camera.registration.IdentityCameraIdCardFrontFragment

internal suspend fun IdentityCameraIdCardFrontFragment.detectIdCard() {
    // With no front image in state the function returns at once, so nothing is detected, counted
    // or submitted.
    val uri = viewModel.value.uiState.value.idCardFrontImageUri ?: return
    val result = idCardDetector.resolveCameraFacing(uri)

    when (result.idCardSide) {
        CardSide.BACK -> {
            // currentStep counts back-side results across calls and is not reset here. For
            // example, the first three BACK results give the retake dialog and the fourth gives
            // the choice dialog.
            currentStep++
            if (currentStep <= 3) {
                // This dialog has only a confirm button and cannot be dismissed by tapping
                // outside, so the user must retake the photo.
                StatusDialog(requireContext(), StatusType.WARNING).apply {
                    setTitle(getString(R.string.remind_message))
                    setMessage(getString(R.string.message_idcard_photo_sid_error), false)
                    setCancelableOutside(false)
                    usePositiveButton = false
                    setPositiveButtonRes(R.string.buttons_confirm2)
                    // This clears only the preview and hides the sheet; the front URI stays in the
                    // view model state until a new capture replaces it.
                    confirmAction = {
                        binding.ivIdFront.visibility = View.GONE
                        binding.ivIdFront.setImageURI(null)
                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                    show()
                }
            } else {
                // After repeated back-side results the user can confirm, which shows the
                // confirmed-front UI, or continue, which submits the image anyway.
                StatusDialog(requireContext(), StatusType.WARNING).apply {
                    setTitle(getString(R.string.remind_idcard_photo_detect_again))
                    setMessage(getString(R.string.remind_idcard_photo_detect_again_des), false)
                    setCancelableOutside(false)
                    usePositiveButton = true
                    setPositiveButtonRes(R.string.buttons_confirm2)
                    setNegativeButtonRes(R.string.buttons_idcard_continue)
                    confirmAction = { viewModel.value.performAction(IdentityAction.ShowIdCardFrontConfirmedUI) }
                    cancelAction = { submitIdFront() }
                    show()
                }
            }
        }
        // An undetermined side is treated as the front, so a failed detection never blocks
        // submission.
        CardSide.FRONT,
        CardSide.UNKNOWN -> submitIdFront()
    }
}
