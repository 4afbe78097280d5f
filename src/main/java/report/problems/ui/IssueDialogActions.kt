package report.problems.ui

import issuelist.IssueListItem

/** The problem category chosen in the category dialog (kept across process death). */
fun ReportIssueViewModel.onIssueClick(item: IssueListItem) {
    savedStateHandle["key-selected-category"] = item.key
}
