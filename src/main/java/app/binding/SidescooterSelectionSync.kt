/*
 * Applies a selected set to the fragment's buttons, checking those whose value it holds, then
 * writes how many report isIssueSelected into scooterSelectedCount.
 */
package app.binding

import kotlinx.coroutines.flow.update

class SidescooterSelectionSync(private val fragment: FrontScooterCandyProblemFragment) {
    suspend operator fun invoke(selectedIssues: Set<String>) {
        fragment.buttonViewList.forEach {
            it.isChecked = selectedIssues.contains(it.reportIssueValue)
        }
        // Store how many of the buttons are selected
        val count = fragment.buttonViewList.count { it.isIssueSelected() }
        fragment.viewModel.mutableUiState.update { it.copy(scooterSelectedCount = count) }
    }
}
