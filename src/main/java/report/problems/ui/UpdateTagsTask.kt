package report.problems.ui

import com.lanvoza.model.domain.Issue
import com.lanvoza.report.problems.ReportProblemsFragment

internal fun ReportProblemsFragment.updateTags(tags: List<Issue.Item>) {
    // Replaces the whole tag list that ReportClickListener reads when submitting.
    tagsAdapter.submitList(tags)
}
