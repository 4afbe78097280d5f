/*
 * Shows seven category buttons for front scooter candy problems and keeps them in step with the
 * report view model, which is shared at activity scope. The buttons go into buttonViewList when
 * the view is created. Each click passes the button's reportIssueValue to the view model. Two
 * collectors on uiState then redraw the checked states and the labels. Both run in the view
 * lifecycle scope, so they stop with the view, and the list has to be filled before they start
 * because both read it.
 */
package app.binding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.base.GeneratedFragmentBase
import by.kirich1409.viewbindingdelegate.viewBinding
import com.lanvoza.databinding.FragmentFrontscooterProblemCandyBinding
import com.lanvoza.view.widget.PillShapedTextButton
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import report.problems.ui.ReportIssueViewModel

class FrontScooterCandyProblemFragment : GeneratedFragmentBase(22) {
    private val binding: FragmentFrontscooterProblemCandyBinding by viewBinding(FragmentFrontscooterProblemCandyBinding::bind)
    private val viewModel: ReportIssueViewModel by activityViewModels()

    /**
     * No modifier makes this field public. It is unset until the first onViewCreated, so reading
     * it earlier throws.
     */
    lateinit var buttonViewList: List<PillShapedTextButton>

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the references to the destroyed view's buttons. The collectors stop with the
        // view's lifecycle scope, so none of them reads the emptied list.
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
                    // The view model decides how the selection changes. The checked look comes
                    // only from the selectedIssues collector below.
                    viewModel.onChange(v.reportIssueValue)
                }
            }
        }

        // distinctUntilChanged redraws only when the selection set changes, not on every uiState
        // emission.
        viewModel.uiState
            .map { it.selectedIssues }
            .distinctUntilChanged()
            .onEach { selectedIssues ->
                buttonViewList.forEach { button ->
                    button.isChecked = button.reportIssueValue in selectedIssues
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.uiState
            .map { it.candyIssueMap }
            .distinctUntilChanged()
            .onEach { issueMap ->
                buttonViewList.forEach { button ->
                    val issue = issueMap[button.reportIssueValue]
                    // A value with no entry in the map, or an issue with no category, sets the
                    // text to null.
                    button.text = issue?.category?.text
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
