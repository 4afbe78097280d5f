/*
 * Shows seven category buttons for front scooter ionefly problems and mirrors the shared report
 * view model into them. Clicks send the button's reportIssueValue to the view model. One collector
 * on the selected set updates the checked states and writes this page's checked count back as
 * ioneflyCount. A second collector sets the labels from ionefrontIssueMap. Both collectors run in
 * the view lifecycle scope and read buttonViewList, so the list is assigned first.
 */
package app.binding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.base.GeneratedFragmentBase
import by.kirich1409.viewbindingdelegate.viewBinding
import com.lanvoza.databinding.FragmentFrontscooterProblemIoneflyBinding
import com.lanvoza.view.widget.PillShapedTextButton
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import report.problems.ui.ReportIssueViewModel

class FrontScooterIoneflyProblemFragment : GeneratedFragmentBase(23) {
    private val binding: FragmentFrontscooterProblemIoneflyBinding by viewBinding(FragmentFrontscooterProblemIoneflyBinding::bind)
    private val viewModel: ReportIssueViewModel by activityViewModels()

    private lateinit var buttonViewList: List<PillShapedTextButton>

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view's buttons. The collectors are already tied to the view
        // lifecycle, so they never read the emptied list.
        buttonViewList = emptyList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        buttonViewList = listOf(
            binding.issueButton1,
            binding.issueButton2,
            binding.issueButton3,
            binding.issueButton4,
            binding.issueButton5,
            binding.issueButton6,
            binding.issueButton7,
        )
        // A category button opens that category's problem list.
        buttonViewList.forEach { it.onClickListener = ProblemCategoryClick(this) }
        buttonViewList.forEach { button ->
            button.setOnClickListener { v ->
                if (v is PillShapedTextButton) {
                    // The click only reports the value. The checked state follows from the
                    // selectedIssues collector.
                    viewModel.onChange(v.reportIssueValue)
                }
            }
        }

        viewModel.uiState
            .map { it.selectedIssues }
            .distinctUntilChanged()
            .onEach { selectedIssues ->
                buttonViewList.forEach { button ->
                    button.isChecked = selectedIssues.contains(button.reportIssueValue)
                }

                // Stores how many buttons of this page are checked in the shared report state.
                val count = buttonViewList.count { it.isChecked }
                // The count includes only values that belong to this page. For example, if five
                // values are selected and two match these buttons, ioneflyCount becomes 2. update
                // applies the copy atomically on the state flow.
                viewModel.stateFlow.update { it.copy(ioneflyCount = count) }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.uiState
            .map { it.ionefrontIssueMap }
            .distinctUntilChanged()
            .onEach { issueMap ->
                buttonViewList.forEach { button ->
                    val issue = issueMap[button.reportIssueValue]
                    // A missing map entry or a missing category gives null text.
                    button.text = issue?.category?.text
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
