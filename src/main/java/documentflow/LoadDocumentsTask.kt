package documentflow

import documents.DocumentsViewModel
import documents.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Loads which identity photos the user has already uploaded: shows loading, reads the profile and
 * stores its hasIdCardPhotos/hasSelfiePhotos flags. A failure goes to the error mapper and keeps
 * the flags. Named like the release's coroutine class the fragment launches.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun LoadDocumentsTask(viewModel: DocumentsViewModel, continuation: Any?): suspend CoroutineScope.() -> Unit = {
    @Suppress("UNCHECKED_CAST")
    val state = viewModel.mutableUiState as MutableStateFlow<UiState>
    state.update { UiState.withIsLoading(it, true) }
    val result = viewModel.repository.getUserProfile()
    val profile = result.getOrNull()
    state.update {
        if (profile != null) UiState(false, profile.isHasIdCardPhotos, profile.isHasSelfiePhotos)
        else UiState.withIsLoading(it, false)
    }
    result.exceptionOrNull()?.let { viewModel.errorMapper.handleError(it) }
}
