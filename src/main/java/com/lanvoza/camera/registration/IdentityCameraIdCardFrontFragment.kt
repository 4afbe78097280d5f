package com.lanvoza.camera.registration

import android.net.Uri
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.GeneratedFragmentBase
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanvoza.R
import com.lanvoza.databinding.IdentityCameraIdCardFrontFragmentBinding
import com.lanvoza.model.entity.requestbody.IdentityImageType
import identity.IdentityViewModel
import image.ImageLoader
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import tracking.UserEventTracker
import util.getDirectory

/**
 * First step of the ID card capture in the BASIC and ONLY_ID_CARD flows. It reaches the host's
 * view model two parents up, past the NavHostFragment, and selects idCardFront there. When that
 * type's uri appears in uiState, it shows the photo under an expanded confirmation sheet.
 * Confirming logs an event and moves to the back step without submitting anything, so the front
 * image simply stays in the shared state for the back step's submit.
 */
class IdentityCameraIdCardFrontFragment : GeneratedFragmentBase(3) {

    val binding by viewBinding(IdentityCameraIdCardFrontFragmentBinding::bind)

    // Shares the view model with the hosting IdentityCameraFragment.
    private val viewModel by viewModels<IdentityViewModel>(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )

    var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null
    private var isSubmitting: Boolean = false
    private var currentStep: Int = 0
    lateinit var userEventTracker: UserEventTracker
    lateinit var imageLoader: ImageLoader

    private val imageType = IdentityImageType.idCardFront

    /**
     * Names the same "/identity" directory that the host deletes after submission; it is lazy
     * because a context is needed.
     */
    val captureDirectory by lazy { getDirectory(requireContext(), "/identity") }

    /**
     * Shows the new capture and expands the sheet so the user can accept or retake it.
     */
    private fun showConfirmView(uri: Uri) {
        binding.previewImage.setImageURI(uri)
        binding.previewImage.isVisible = true
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pads the content below the status area and the bottom panel above the navigation area;
        // the insets are passed on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(top = systemBars.top)
            insets
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomPanel) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(bottom = systemBars.bottom)
            insets
        }
        binding.closeButton.setOnClickListener { requireActivity().onBackPressed() }

        // Hidden preview and sheet are the starting state until a front capture appears in
        // uiState.
        bottomSheetBehavior = BottomSheetBehavior.from<LinearLayout>(binding.sheet.bottomSheet)
        binding.previewImage.isGone = true
        binding.previewImage.setImageURI(null)
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN

        // The title and subtitle each start with a highlighted part followed by plain text.
        binding.sheet.title.text = buildSpannedString {
            inSpans(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.text_highlight))) {
                append(getString(R.string.camera_title_id_front_1))
            }
            append(getString(R.string.camera_title_id_front_2))
        }
        binding.sheet.subtitle.text = buildSpannedString {
            inSpans(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.text_highlight))) {
                append(getString(R.string.camera_confirm_info_step_1))
            }
            append(getString(R.string.camera_confirm_info_step_2))
        }
        // Retake hides the sheet and preview but leaves the uri in the view model.
        binding.sheet.negativeButton.setOnClickListener {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            binding.previewImage.isGone = true
        }
        binding.sheet.positiveButton.setOnClickListener { submitIdFront() }

        // Null uris are skipped until this side is captured, and repeated uris are dropped, so
        // other state changes do not reopen a sheet the user has closed.
        viewModel.uiState.map { it.imageUris[imageType] }
            .filterNotNull()
            .distinctUntilChanged()
            .onEach(::showConfirmView)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.selectImageType(imageType)
    }

    private fun submitIdFront() {
        userEventTracker.analytics.logEvent("id_front_send")
        // Going to the back step keeps the same host and view model, so the accepted front uri is
        // still there when the back step submits.
        findNavController().navigate(R.id.identityCameraIdCardBackFragment)
    }
}
