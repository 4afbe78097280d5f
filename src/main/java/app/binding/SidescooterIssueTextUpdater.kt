/*
 * Sets the text of each button in the fragment's list from the map, giving null where the button's
 * value has no entry.
 */
package app.binding

import com.lanvoza.model.domain.Issue

class SidescooterIssueTextUpdater(private val fragment: FrontScooterCandyProblemFragment) {
    suspend operator fun invoke(map: Map<String, Issue>) {
        fragment.buttonViewList.forEach { buttonView ->
            buttonView.text = map[buttonView.reportIssueValue]?.category?.text
        }
    }
}
