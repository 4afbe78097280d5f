/*
 * Uploads the ID card front and back together in one repository call. isUploading is true while
 * the call runs. Success sets uploadIdCardSuccess; failure clears the flag and passes the error to
 * handleError.
 */
package identity

import kotlinx.coroutines.flow.update

internal suspend fun IdentityViewModel.uploadIdCardImages() {
    // Both images must be present. A missing one throws before isUploading is set, so the state
    // stays unchanged.
    val frontUri = state.value.idCardFrontImageUri ?: throw IllegalStateException("")
    val backUri = state.value.idCardBackImageUri ?: throw IllegalStateException("")

    state.update { it.copy(isUploading = true) }
    val uriList = listOf(
        "idCardFront" to frontUri,
        "idCardBack" to backUri,
    )

    repository.uploadIdentityImages(uriList)
        .onSuccess { state.update { it.copy(isUploading = false, uploadIdCardSuccess = true) } }
        .onFailure { state.update { it.copy(isUploading = false) }
            handleError(it) }
}
