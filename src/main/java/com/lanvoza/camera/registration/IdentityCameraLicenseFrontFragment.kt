/*
 * Shows the licence-front capture step. It sets inset listeners on the camera area and header,
 * routes the close, use-photo and retake buttons through CaptureStepClickListener, and starts with
 * the confirm image and bottom sheet hidden. It then collects the view model's uiState. Each time
 * that state holds a non-null URI for the licence-front image, showConfirmView puts the photo on
 * screen and expands the sheet. The view model comes from the grandparent fragment, so the
 * captured image and progress are stored there and not in this fragment. onViewCreated must run
 * before showConfirmView, because the sheet behavior is only assigned there.
 */
package com.lanvoza.camera.registration

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.GeneratedFragmentBase
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.lanvoza.R
import com.lanvoza.databinding.IdentityCameraLicenseFrontFragmentBinding
import com.lanvoza.model.entity.requestbody.IdentityImageType
import identity.IdentityViewModel
import insets.ApplyInsetsListener
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class IdentityCameraLicenseFrontFragment : GeneratedFragmentBase(5) {

    /**
     * Bound through the fragment's view, so it can only be read while that view exists.
     */
    val binding by viewBinding(IdentityCameraLicenseFrontFragmentBinding::bind)

    // Shares the view model with the hosting IdentityCameraFragment.
    val viewModel: IdentityViewModel by viewModels(ownerProducer = { requireParentFragment().requireParentFragment() })

    val imageType: IdentityImageType
        get() = IdentityImageType.licenseFront

    /**
     * Null until onViewCreated assigns it; the safe calls below then leave the sheet untouched.
     */
    var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null

    private var confirmPending = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.cameraLayout, ApplyInsetsListener(20))
        ViewCompat.setOnApplyWindowInsetsListener(binding.headerView, ApplyInsetsListener(21))
        binding.closeButton.setOnClickListener(CaptureStepClickListener(this, 0))

        // BottomSheetBehavior.from throws unless the sheet layout sits in a CoordinatorLayout with
        // a bottom-sheet behavior attached.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet.sheetLayout as LinearLayout)

        // Resets to the capture state by clearing any old photo and hiding the sheet, so a new
        // view never starts on a previous image; only the collector below opens them again.
        binding.confirmImageView.isVisible = false
        binding.confirmImageView.setImageURI(null)
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN

        (binding.bottomSheet.captureInstruction as MaterialTextView).text = getString(R.string.id_license_front)
        (binding.bottomSheet.instructionMessage as MaterialTextView).text = getString(R.string.license_photo_instruction_message)

        (binding.bottomSheet.takenPreviewButton as MaterialButton).setOnClickListener(CaptureStepClickListener(this, 1))

        (binding.bottomSheet.retakeButton as MaterialButton).setOnClickListener(CaptureStepClickListener(this, 2))

        // Show the confirm view whenever a license front image is available
        viewModel
            .uiState
            .map { it.getImage(imageType) }
            .map { it?.uri }
            .filterNotNull()
            .onEach(::showConfirmView)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.setProgress(1)
        // Asks the host's camera for the licence-front photo, as the other capture steps do.
        viewModel.selectImageType(imageType)
    }

    /** Shows the captured photo and opens the sheet with the use-photo / retake buttons. */
    fun showConfirmView(uri: android.net.Uri) {
        // Each new non-null URI replaces the shown photo. Null emissions are filtered out
        // upstream, so nothing on this path hides the view again.
        binding.confirmImageView.setImageURI(uri)
        binding.confirmImageView.isVisible = true
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
