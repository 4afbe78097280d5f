/*
 * Shows six toggle buttons for sidescooter issues linked to the shared ReportIssueViewModel. A
 * click flips a button and reports its value and new state. Two collectors tied to the view
 * lifecycle re-check buttons from the selected set and fill in labels from the category map. No
 * selected count is stored here.
 */
package app.binding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.base.GeneratedFragmentBase
import by.kirich1409.viewbindingdelegate.viewBinding
import com.lanvoza.databinding.FragmentSidescooterProblemIoneflyBinding
import com.lanvoza.view.widget.PillShapedTextButton
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import report.problems.ui.ReportIssueViewModel

class SidescooterProblemFragment : GeneratedFragmentBase(25) {
    val binding: FragmentSidescooterProblemIoneflyBinding by viewBinding(FragmentSidescooterProblemIoneflyBinding::bind)
    private val viewModel by activityViewModels<ReportIssueViewModel>()
    /**
     * Assigned in onViewCreated; reading it before then throws, and after onDestroyView it is
     * empty.
     */
    lateinit var buttonViewList: List<PillShapedTextButton>
        private set

    override fun onDestroyView() {
        super.onDestroyView()
        buttonViewList = emptyList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        buttonViewList = listOf(
            binding.button1,
            binding.button2,
            binding.button3,
            binding.button4,
            binding.button5,
            binding.button6,
        )
        // A category button opens that category's problem list.
        buttonViewList.forEach { it.onClickListener = ProblemCategoryClick(this) }
        buttonViewList.forEach {
            it.setOnClickListener { clickedView ->
                val buttonView = clickedView as PillShapedTextButton
                // Flipped at once, then overwritten by the selected-set collector once the view
                // model's set changes.
                buttonView.isChecked = !buttonView.isChecked
                viewModel.updateSidescooterIssue(buttonView.reportIssueValue, buttonView.isChecked)
            }
        }
        // Reruns only when the selected set itself changes.
        viewModel.uiState.map { it.sidescooterSelectedIssues }.distinctUntilChanged()
            .onEach { selectedIssues ->
                buttonViewList.forEach {
                    it.isChecked = selectedIssues.contains(it.reportIssueValue)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.uiState.map { it.categoryMap }.distinctUntilChanged()
            .onEach { map ->
                buttonViewList.forEach { buttonView: PillShapedTextButton ->
                    map[buttonView.reportIssueValue]?.category?.text?.let { text ->
                        buttonView.text = text
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
