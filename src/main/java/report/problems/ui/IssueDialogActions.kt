package report.problems.ui

import com.lanvoza.model.domain.Issue
import issuelist.IssueListItem
import kotlinx.coroutines.flow.update

/**
 * A problem picked in the category dialog: it joins the problems chosen under [category] (a set, so
 * picking it twice keeps one), which the report screen lists as its tags.
 */
fun ReportIssueViewModel.onIssueClick(item: IssueListItem, category: String) {
    stateFlow.update { state ->
        val picked = state.categoryMap[category]?.items?.firstOrNull { it.key == item.key } ?: return
        val selected = LinkedHashMap(state.selectedItems)
        selected[category] = LinkedHashSet<Issue.Item>(selected[category].orEmpty()) + picked
        state.copy(selectedItems = selected)
    }
}
