/*
 * Shows the issues of one category in a dialog and reports the one the user taps. The category
 * comes from the "category_key" argument and picks the matching entry out of the shared view
 * model's uiState. Those issues are turned into list items and handed to ItemAdapter. A tap passes
 * the item and the key to onIssueClick, then closes the dialog.
 */
package com.lanvoza.report.problems.category

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.lanvoza.databinding.ReportProblemsIssuesFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import issuelist.ItemAdapter
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import report.problems.ui.ReportIssueViewModel
import report.problems.ui.onIssueClick
import com.lanvoza.R

@AndroidEntryPoint
class ReportProblemsIssuesDialogFragment : Hilt_ReportProblemsIssuesDialogFragment() {

    private val binding by viewBinding(ReportProblemsIssuesFragmentBinding::bind)

    /**
     * activityViewModels shares this view model with the host activity, so the reported click
     * lands in state that outlives the dialog.
     */
    private val viewModel: ReportIssueViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tapping anywhere on the toolbar closes the dialog without reporting an issue.
        binding.toolbar.setOnClickListener { dismiss() }
        with(binding.list) {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(MaterialDividerItemDecoration(requireContext(), MaterialDividerItemDecoration.VERTICAL).apply {
                setDividerColor(ContextCompat.getColor(requireContext(), R.color.divider_grey))
            })
            // The key is read again at tap time, and requireArguments throws if the fragment was
            // created without arguments. Dismiss comes after the report, so each selection closes
            // the dialog.
            adapter = ItemAdapter { viewModel.onIssueClick(it, requireArguments().getString("category_key", "")); dismiss() }
        }

        // distinctUntilChanged runs before filterNotNull, so the list is rebuilt only when issues
        // change, and a null leaves the current items shown. Collection is tied to the view
        // lifecycle, so binding is not touched after the view is destroyed.
        viewModel.uiState
            .map { it.issues?.get(requireArguments().getString("category_key"))?.items }
            .distinctUntilChanged()
            .filterNotNull()
            .map { issues -> issues.map { it.toItem(requireContext()) } }
            .onEach { (binding.list.adapter as ItemAdapter).setItems(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The dialog window takes its look from this style.
     */
    override fun getTheme(): Int = R.style.ReportIssuesDialogTheme
}
