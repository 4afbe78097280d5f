/*
 * Shows the selfie capture step with the same layout and flow as the licence-front step. It sets
 * inset listeners on the camera area and header, routes the close, use-photo and retake buttons
 * through CaptureStepClickListener, and starts with the confirm image and bottom sheet hidden. Its
 * uiState collector looks up the selfie image and passes every non-null URI to showConfirmView,
 * which displays the photo and expands the sheet. Here viewModels() has no owner producer, so the
 * IdentityViewModel belongs to this fragment alone.
 */
package com.lanvoza.camera.registration

import app.analytics.events.AnalyticsEventLogger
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
import com.lanvoza.databinding.IdentityCameraSelfieFragmentBinding
import com.lanvoza.model.entity.requestbody.IdentityImageType
import identity.IdentityViewModel
import insets.ApplyInsetsListener
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class IdentityCameraSelfieFragment : GeneratedFragmentBase(6) {

    val binding by viewBinding(IdentityCameraSelfieFragmentBinding::bind)

    /**
     * With the default owner, this instance, its uiState and the progress set below stay with this
     * fragment and are not shared with the licence step, which asks its grandparent.
     */
    val viewModel: IdentityViewModel by viewModels()

    val imageType: IdentityImageType
        get() = IdentityImageType.selfie

    /**
     * Assigned in onViewCreated; until then the safe calls skip the sheet.
     */
    var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null
    private var analyticsEventLogger: AnalyticsEventLogger? = null

    private var confirmPending = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.cameraLayout, ApplyInsetsListener(22))
        ViewCompat.setOnApplyWindowInsetsListener(binding.headerView, ApplyInsetsListener(23))
        binding.closeButton.setOnClickListener(CaptureStepClickListener(this, 0))

        // Throws unless the sheet layout is in a CoordinatorLayout with a bottom-sheet behavior.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet.sheetLayout as LinearLayout)

        // Clears any earlier photo and hides the sheet; the collector below is the only thing that
        // shows them again.
        binding.confirmImageView.isVisible = false
        binding.confirmImageView.setImageURI(null)
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN

        (binding.bottomSheet.captureInstruction as MaterialTextView).text = getString(R.string.identity_selfie)
        (binding.bottomSheet.instructionMessage as MaterialTextView).text = getString(R.string.selfie_photo_instruction_message)

        (binding.bottomSheet.takenPreviewButton as MaterialButton).setOnClickListener(CaptureStepClickListener(this, 1))

        (binding.bottomSheet.retakeButton as MaterialButton).setOnClickListener(CaptureStepClickListener(this, 2))

        // Show the confirm view whenever a selfie image is available
        viewModel
            .uiState
            .map { it.getImage(imageType) }
            .map { it?.uri }
            .filterNotNull()
            .onEach(::showConfirmView)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Runs on every view creation, so a recreated view reports this step's progress again.
        viewModel.setProgress(0)
    }

    /** Shows the captured photo and opens the sheet with the use-photo / retake buttons. */
    fun showConfirmView(uri: android.net.Uri) {
        // Null URIs never reach this method, so once the photo is shown it stays visible until the
        // view is recreated.
        binding.confirmImageView.setImageURI(uri)
        binding.confirmImageView.isVisible = true
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
