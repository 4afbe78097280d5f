/*
 * Applies a new selection set to the side scooter page's buttons and records how many of them end
 * up checked as candyCount. It is written as a suspend function over the set, so it can serve as a
 * flow action.
 */
package app.binding

import kotlinx.coroutines.flow.update

class ProblemCheckedCollector(private val fragment: SidescooterProblemFragment) : suspend (Set<String>) -> Unit {
    override suspend fun invoke(selectedIssues: Set<String>) {
        val buttonViewList = fragment.buttonViewList
        buttonViewList.forEach { button ->
            button.isChecked = selectedIssues.contains(button.reportIssueValue)
        }

        // Only this page's buttons are counted. If the set holds four values and one matches a
        // button here, candyCount becomes 1.
        val count = buttonViewList.count { it.isChecked }
        val viewModel by fragment.viewModelDelegate
        viewModel.stateFlow.update { it.copy(candyCount = count) }
    }
}
