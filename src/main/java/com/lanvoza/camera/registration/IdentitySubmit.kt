package com.lanvoza.camera.registration

import identity.IdentityViewModel
import identity.uploadIdCardImages
import identity.uploadIdentityPhotos
import identity.uploadLicenseImages

/**
 * Sends what this camera flow captured (the confirm buttons of the last capture step): both ID
 * card sides, else the selfie (with the licence sides when taken), else both licence sides.
 * The upload helpers set isUploading and the success flag the camera screen closes on.
 */
suspend fun IdentityViewModel.submit() {
    val current = state.value
    when {
        current.idCardFrontImageUri != null && current.idCardBackImageUri != null && current.uploadIdCardSuccess != true ->
            uploadIdCardImages()
        current.selfieImageUri != null -> uploadIdentityPhotos()
        current.licenseFrontUri != null && current.licenseBackUri != null -> uploadLicenseImages()
    }
}
