package documents

import androidx.fragment.app.Fragment
import app.dialog3.CacheEventSource

/**
 * The confirm action of a registration step's "leave registration?" dialog: closes the
 * registration screen ([kind] is the release's branch number and selects nothing here).
 */
class LeaveRegistrationAction(private val fragment: Fragment, @JvmField val kind: Int) : CacheEventSource {
    override fun run() {
        fragment.activity?.finish()
    }
}
