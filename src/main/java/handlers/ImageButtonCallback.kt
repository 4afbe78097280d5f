package handlers

import app.parkinglot.CancelListener
import com.lanvoza.report.problems.ReportProblemsFragment
import listeners.selectProblemPage

/** The second (front) tab of the report screen. */
class ImageButtonCallback(private val fragment: ReportProblemsFragment) : CancelListener {
    override fun onCancel() = fragment.selectProblemPage(fragment.binding.frontTabButton, 1)
}
