/*
 * Shows four toggle buttons for Ionefly accessory issues and ties them to the shared
 * ReportIssueViewModel. Clicks flip a button and report its value and new state to the view model.
 * Two collectors tied to the view lifecycle then bring the buttons back in line with the view
 * model's state: one applies the selected set and records how many buttons are selected, the other
 * refreshes the labels from the category map.
 */
package app.binding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.base.GeneratedFragmentBase
import by.kirich1409.viewbindingdelegate.viewBinding
import com.lanvoza.databinding.FragmentAccessoryProblemIoneflyBinding
import com.lanvoza.view.widget.PillShapedTextButton
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import report.problems.ui.ReportIssueViewModel

class AccessoryIoneflyProblemFragment : GeneratedFragmentBase(21) {
    val binding: FragmentAccessoryProblemIoneflyBinding by viewBinding(FragmentAccessoryProblemIoneflyBinding::bind)
    private val viewModel by activityViewModels<ReportIssueViewModel>()
    /**
     * Filled in onViewCreated; reading it earlier throws. onDestroyView swaps in an empty list, so
     * later reads touch no views.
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
        )
        // A category button opens that category's problem list.
        buttonViewList.forEach { it.onClickListener = ProblemCategoryClick(this) }
        buttonViewList.forEach {
            it.setOnClickListener { clickedView ->
                val buttonView = clickedView as PillShapedTextButton
                // Toggled locally first; the selected-set collector then overwrites isChecked from
                // the view model's set.
                buttonView.isChecked = !buttonView.isChecked
                viewModel.updateAccessoryIoneflyIssue(buttonView.reportIssueValue, buttonView.isChecked)
            }
        }
        // distinctUntilChanged drops emissions where the set is unchanged, so writing the count
        // below does not loop back here.
        viewModel.uiState.map { it.accessoryIoneflySelectedIssues }.distinctUntilChanged()
            .onEach { selectedIssues ->
                buttonViewList.forEach {
                    it.isChecked = selectedIssues.contains(it.reportIssueValue)
                }
                // Store how many of the buttons are selected
                val count = buttonViewList.count { it.isIssueSelected() }
                viewModel.mutableUiState.update { it.copy(accessorySelectedCount = count) }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Missing map entries or categories set the text to null rather than keeping the old
        // label.
        viewModel.uiState.map { it.categoryMap }.distinctUntilChanged()
            .onEach { map ->
                buttonViewList.forEach { buttonView: PillShapedTextButton ->
                    buttonView.text = map[buttonView.reportIssueValue]?.category?.text
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
