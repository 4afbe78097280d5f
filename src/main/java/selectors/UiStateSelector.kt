package selectors

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import report.problems.ui.ProblemReportState

/**
 * One part of the report screen state, as a flow: 23 loading, 24 the chosen problems by
 * category, 25/26/27 the chosen-problem counts of the second, third and first page, 28 whether the
 * report was sent; any other number the whole state.
 */
fun UiStateSelector(state: Flow<ProblemReportState>, part: Int): Flow<Any?> = state.map {
    when (part) {
        23 -> it.isLoading
        24 -> it.selectedItems
        25 -> it.secondaryCount
        26 -> it.tertiaryCount
        27 -> it.primaryCount
        28 -> it.isSubmitted
        else -> it
    }
}
