package com.lanvoza.report.problems.category

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.lanvoza.R

/**
 * Base of the problem-category dialog: shows report_problems_issues_fragment, and view models
 * are made with the hosting activity's (Hilt) factory, as the report screen's are.
 */
abstract class Hilt_ReportProblemsIssuesDialogFragment : DialogFragment(R.layout.report_problems_issues_fragment) {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}
