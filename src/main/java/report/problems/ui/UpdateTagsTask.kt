package report.problems.ui

import com.lanvoza.model.domain.Issue
import com.lanvoza.report.problems.ReportProblemsFragment

internal fun ReportProblemsFragment.updateTags(tags: List<Issue.Item>) {
    // Replaces the whole tag list that ReportClickListener reads when submitting.
    tagsAdapter.submitList(tags)
}

/** Collector of the chosen problems (one list): shows them as the screen's tags. */
class UpdateTagsTask(private val fragment: ReportProblemsFragment, private val continuation: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        fragment.updateTags((value as List<*>).filterIsInstance<Issue.Item>())
    }
}
