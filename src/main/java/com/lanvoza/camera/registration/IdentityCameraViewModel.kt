/*
 * Keeps the identity-capture camera screen's state in one MutableStateFlow and exposes it
 * read-only through stateFlow. Each method swaps in a new snapshot with update and copy, so
 * observers always see a whole state object. Each IdentityImageType has its own URI slot, which is
 * filled and emptied through matching when branches. Error reporting is delegated to the injected
 * ErrorHandlerImpl.
 */
package com.lanvoza.camera.registration

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.lanvoza.model.entity.requestbody.IdentityImageType
import vg.ErrorAwareViewModelDelegate
import vg.ErrorHandlerImpl
import identity.IdentityCameraState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import terms.TermsRepository

class IdentityCameraViewModel(
    private val identityRepository: TermsRepository,
    errorHandler: ErrorHandlerImpl
) : ViewModel(), ErrorAwareViewModelDelegate by errorHandler {

    /**
     * The arguments are positional, so they must stay in the same order as IdentityCameraState's
     * constructor parameters.
     */
    private val state = MutableStateFlow(
        IdentityCameraState(false, null, null, null, 1, null, false, null, null, null, null, null)
    )
    /**
     * Collectors get the current snapshot at once and then each later copy.
     */
    val stateFlow = state.asStateFlow()

    fun selectImageType(imageType: IdentityImageType) {
        state.update { it.copy(selectedImageType = imageType) }
    }

    fun setProcessing(isProcessing: Boolean) {
        state.update { it.copy(isProcessing = isProcessing) }
    }

    /**
     * Only the slot for the given type changes; the other URIs stay as they were. A new
     * IdentityImageType needs a branch here and in clearImageUri.
     */
    fun setImageUri(imageType: IdentityImageType, uri: Uri) {
        when (imageType) {
            IdentityImageType.ID_FRONT -> state.update { it.copy(idFrontImageUri = uri) }
            IdentityImageType.ID_BACK -> state.update { it.copy(idBackImageUri = uri) }
            IdentityImageType.DRIVER_LICENSE_FRONT -> state.update { it.copy(driverLicenseFrontImageUri = uri) }
            IdentityImageType.DRIVER_LICENSE_BACK -> state.update { it.copy(driverLicenseBackImageUri = uri) }
            IdentityImageType.CARD -> state.update { it.copy(cardImageUri = uri) }
        }
    }

    /**
     * Setting a slot to null leaves the other captured images in place.
     */
    fun clearImageUri(imageType: IdentityImageType) {
        when (imageType) {
            IdentityImageType.ID_FRONT -> state.update { it.copy(idFrontImageUri = null) }
            IdentityImageType.ID_BACK -> state.update { it.copy(idBackImageUri = null) }
            IdentityImageType.DRIVER_LICENSE_FRONT -> state.update { it.copy(driverLicenseFrontImageUri = null) }
            IdentityImageType.DRIVER_LICENSE_BACK -> state.update { it.copy(driverLicenseBackImageUri = null) }
            IdentityImageType.CARD -> state.update { it.copy(cardImageUri = null) }
        }
    }

    /**
     * The value is stored as given, with no range check.
     */
    fun setStep(step: Int) {
        state.update { it.copy(step = step) }
    }
}
