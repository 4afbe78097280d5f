/*
 * Uploads the selfie plus any license photos and tracks upload progress and success in the view
 * model state.
 */
package identity

import kotlinx.coroutines.flow.update

suspend fun IdentityViewModel.uploadIdentityPhotos() {
    // A missing selfie throws before isUploading is set, so the state is left untouched.
    val selfie = _state.value.selfieImageUri ?: throw IllegalStateException("")
    // Order is selfie, then front, then back. Absent license sides are left out, so the list holds
    // one to three pairs.
    val imageUris = buildList {
        add("selfie" to selfie)
        _state.value.licenseFrontUri?.let { add("licenseFront" to it) }
        _state.value.licenseBackUri?.let { add("licenseBack" to it) }
    }

    _state.update {
        it.copy(
            isUploading = true,
        )
    }

    repository.uploadPhotos(imageUris)
        .onSuccess {
            _state.update { currentState ->
                currentState.copy(
                    uploadSelfieSuccess = true,
                    isUploading = false,
                )
            }
        }.onFailure {
            _state.update { currentState ->
                currentState.copy(
                    isUploading = false,
                )
            }
            // Runs after isUploading is cleared, so error handling sees upload stopped.
            handleError(it)
        }
}
