package listeners

import app.parkinglot.CancelListener
import com.lanvoza.report.problems.ReportProblemsFragment
import com.lanvoza.view.widget.RoundedRectangleImageButton

/** Shows problem page [page] of the report screen and highlights [button] as the selected tab. */
internal fun ReportProblemsFragment.selectProblemPage(button: RoundedRectangleImageButton, page: Int) {
    selectedButton?.setIsSelected(false)
    button.setIsSelected(true)
    selectedButton = button
    binding.viewPager.setCurrentItem(page, false)
}

/** The first (default) tab of the report screen ([page] is its page, 0). */
class IndexedButtonCallback(private val fragment: ReportProblemsFragment, private val kind: Int) : CancelListener {
    override fun onCancel() = fragment.selectProblemPage(fragment.binding.defaultTabButton, 0)
}

/** The third (rear) tab of the report screen. */
class FragmentButtonCallback(private val fragment: ReportProblemsFragment) : CancelListener {
    override fun onCancel() = fragment.selectProblemPage(fragment.binding.rearTabButton, 2)
}
