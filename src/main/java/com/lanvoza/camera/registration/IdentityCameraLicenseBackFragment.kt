/*
 * Confirms the back of the driving licence and submits. It shares the host's view model, selects
 * licenseBack, and shows each new uri of that type in a preview under an expanded sheet. Confirm
 * starts the view model's submit with a flag that ignores further taps until that submit ends. In
 * ONLY_LICENSE the host neither finishes nor deletes files on submission and instead passes the
 * upload result on.
 */
package com.lanvoza.camera.registration

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.base.GeneratedFragmentBase
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanvoza.R
import app.ui.binding.IdentityCameraLicenseBackFragmentBinding
import com.lanvoza.model.entity.requestbody.IdentityImageType
import identity.IdentityViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class IdentityCameraLicenseBackFragment : GeneratedFragmentBase(4) {

    val binding by viewBinding(IdentityCameraLicenseBackFragmentBinding::bind)

    // Shares the view model with the hosting IdentityCameraFragment.
    private val viewModel by viewModels<IdentityViewModel>(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )

    var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null
    /**
     * True from a confirm tap until its submit ends; guards against starting a second submit.
     */
    private var isSubmitting: Boolean = false

    private val imageType = IdentityImageType.licenseBack

    private fun showConfirmView(uri: Uri) {
        binding.previewImage.setImageURI(uri)
        binding.previewImage.isVisible = true
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Top padding for the content and bottom padding for the panel come from the system bars;
        // the insets are returned so other views still get them.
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

        // Starts with no preview and a hidden sheet until a licence back capture arrives.
        bottomSheetBehavior = BottomSheetBehavior.from<LinearLayout>(binding.sheet.bottomSheet)
        binding.previewImage.isGone = true
        binding.previewImage.setImageURI(null)
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN

        // Plain strings here, unlike the highlighted spans of the ID card steps.
        binding.sheet.title.text = getString(R.string.camera_title_license_back)
        binding.sheet.subtitle.text = getString(R.string.camera_confirm_info_step_5)
        binding.sheet.negativeButton.setOnClickListener {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            binding.previewImage.isGone = true
        }
        binding.sheet.positiveButton.setOnClickListener {
            // The flag is set before launch, and the launched coroutine runs on the main thread in
            // viewModelScope; the finally block clears it whether submit returns, throws or is
            // cancelled, so a failed send can be confirmed again.
            if (isSubmitting) return@setOnClickListener
            isSubmitting = true
            viewModel.viewModelScope.launch { try { viewModel.submit() } finally { isSubmitting = false } }
        }

        // Only a new non-null uri for licenseBack opens the sheet; unrelated state changes do not
        // reopen it after a retake tap.
        viewModel.uiState.map { it.imageUris[imageType] }
            .filterNotNull()
            .distinctUntilChanged()
            .onEach(::showConfirmView)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.selectImageType(imageType)
    }
}
