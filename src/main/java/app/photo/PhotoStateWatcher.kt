/*
 * Reads the view model's current UI state once and resets it unless it is Idle.
 */
package app.photo

import app.tourrent.TakeUiState
import app.tourrent.TourRentPhotoViewModel

class PhotoStateWatcher(
    private val viewModel: TourRentPhotoViewModel,
) {
    suspend fun watch() {
        val state = viewModel.uiState.value
        if (state !is TakeUiState.Idle) {
            viewModel.reset()
        }
    }
}
