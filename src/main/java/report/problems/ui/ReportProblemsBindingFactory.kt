package report.problems.ui

import androidx.fragment.app.Fragment
import databinding.ReportProblemsFragmentBinding

/** Binds the report screen's view ([arity]/[index] are the call site's). */
class ReportProblemsBindingFactory(private val arity: Int, private val index: Int) :
    (Fragment) -> ReportProblemsFragmentBinding {
    override fun invoke(fragment: Fragment): ReportProblemsFragmentBinding =
        ReportProblemsFragmentBinding.bind(fragment.requireView())
}
