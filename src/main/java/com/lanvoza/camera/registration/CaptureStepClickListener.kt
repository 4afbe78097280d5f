/*
 * Routes the button clicks of the licence-front and selfie camera steps to one listener. The
 * secondary constructors wrap either fragment in the matching CaptureStep, and onClick picks the
 * action from kind on each click. CaptureStep gives both steps the same members. Their getters
 * read the fragment's binding, bottom sheet and view model when they are accessed, so a listener
 * built before the view exists still reaches the current views.
 */
package com.lanvoza.camera.registration

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch

/**
 * The buttons of the licence-front and selfie capture steps ([kind]): 0 close (back out of the
 * camera), 1 use the photo (licence front: on to the licence back; selfie: send the photos),
 * 2 retake (drop the photo, hide it and the sheet).
 */
class CaptureStepClickListener(private val fragment: CaptureStep, @JvmField val kind: Int) : View.OnClickListener {

    /**
     * Lets a fragment pass itself directly; it is wrapped as CaptureStep.LicenseFront.
     */
    constructor(fragment: IdentityCameraLicenseFrontFragment, kind: Int) : this(CaptureStep.LicenseFront(fragment), kind)

    constructor(fragment: IdentityCameraSelfieFragment, kind: Int) : this(CaptureStep.Selfie(fragment), kind)

    override fun onClick(view: View) {
        when (kind) {
            // Goes through the activity's back dispatcher, so any enabled back callbacks run
            // first, just as for the system back button.
            0 -> fragment.host.requireActivity().onBackPressedDispatcher.onBackPressed()
            1 -> when (fragment) {
                is CaptureStep.LicenseFront ->
                    fragment.host.findNavController().navigate(com.lanvoza.R.id.identityCameraLicenseBackFragment)
                is CaptureStep.Selfie -> {
                    val viewModel = fragment.host.viewModel
                    // submit suspends, so it runs in the view model's scope: the upload is not
                    // tied to this click or to the fragment's view, and is cancelled only when
                    // that scope is.
                    viewModel.viewModelScope.launch { viewModel.submit() }
                }
            }
            else -> {
                // Any kind other than 0 or 1 lands here. The view model's URI is cleared before
                // the preview is emptied and the sheet hidden.
                fragment.clearImage()
                fragment.confirmImageView.isVisible = false
                fragment.confirmImageView.setImageURI(null)
                // The safe call skips this when the fragment has no bottom sheet behaviour.
                fragment.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }
}

/** The two capture steps as the listener sees them. */
sealed class CaptureStep {
    abstract val host: androidx.fragment.app.Fragment
    abstract val confirmImageView: android.widget.ImageView
    abstract val bottomSheetBehavior: BottomSheetBehavior<*>?
    abstract fun clearImage()

    class LicenseFront(override val host: IdentityCameraLicenseFrontFragment) : CaptureStep() {
        override val confirmImageView get() = host.binding.confirmImageView
        override val bottomSheetBehavior get() = host.bottomSheetBehavior
        override fun clearImage() = host.viewModel.clearImageUri(host.imageType)
    }

    class Selfie(override val host: IdentityCameraSelfieFragment) : CaptureStep() {
        override val confirmImageView get() = host.binding.confirmImageView
        override val bottomSheetBehavior get() = host.bottomSheetBehavior
        override fun clearImage() = host.viewModel.clearImageUri(host.imageType)
    }
}
