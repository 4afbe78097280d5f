/*
 * Uploads the driving licence front and back together in one repository call. isUploading is true
 * while the call runs. Success sets uploadLicenseSuccess; failure clears the flag and passes the
 * error to handleError.
 */
package identity

import kotlinx.coroutines.flow.update

internal suspend fun IdentityViewModel.uploadLicenseImages() {
    // Both images must be present. A missing one throws before isUploading is set, so the state
    // stays unchanged.
    val frontUri = state.value.licenseFrontUri ?: throw IllegalStateException("")
    val backUri = state.value.licenseBackUri ?: throw IllegalStateException("")

    state.update { it.copy(isUploading = true) }
    val uriList = listOf(
        "licenseFront" to frontUri,
        "licenseBack" to backUri,
    )

    repository.uploadIdentityImages(uriList)
        .onSuccess { state.update { it.copy(isUploading = false, uploadLicenseSuccess = true) } }
        .onFailure { state.update { it.copy(isUploading = false) }
            handleError(it) }
}
