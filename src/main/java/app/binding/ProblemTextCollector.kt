/*
 * Sets each side scooter button's text to the category text of the issue found under its
 * reportIssueValue. A missing entry or category gives null text.
 */
package app.binding

import com.lanvoza.model.domain.Issue

class ProblemTextCollector(private val fragment: SidescooterProblemFragment) : suspend (Map<String, Issue>) -> Unit {
    override suspend fun invoke(issueMap: Map<String, Issue>) {
        fragment.buttonViewList.forEach { button ->
            val issue = issueMap[button.reportIssueValue]
            button.text = issue?.category?.text
        }
    }
}
