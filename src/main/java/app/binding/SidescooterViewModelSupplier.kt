/*
 * Returns one part of the host activity's view-model setup chosen by switchIndex: 0 gives its
 * store, 1 its default creation extras, any other value its default factory.
 */
package app.binding

import com.lanvoza.report.problems.category.ReportProblemsIssuesDialogFragment

class SidescooterViewModelSupplier(private val fragment: ReportProblemsIssuesDialogFragment, private val switchIndex: Int) : () -> Any {
    override fun invoke(): Any {
        when(switchIndex) {
            0 -> return fragment.requireActivity().viewModelStore
            1 -> return fragment.requireActivity().defaultViewModelCreationExtras
            else -> return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
