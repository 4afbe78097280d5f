package quicklogin

import androidx.navigation.fragment.findNavController
import app.tracking.logTrackingEvent
import com.lanvoza.R
import com.lanvoza.authentication.AuthenticationActivity
import com.lanvoza.authentication.quicklogin.SubmitQuickLoginCodeFragment

internal class QuickLoginSuccessAction(
    private val fragment: SubmitQuickLoginCodeFragment
) {
    operator fun invoke(isVerifySuccess: Boolean) {
        val fromNav = fragment.findNavController().currentBackStackEntry
        // The event name depends on which code screen is on top, SMS or email. Any other
        // destination logs nothing, but the state refresh still runs.
        when (fromNav?.destination?.id) {
            R.id.submitQuickLoginCodeFragment -> fragment.userEventTracker.tracker.logTrackingEvent("sms_verification_succeed_cs_quick")
            R.id.submitQuickLoginCodeFragmentEmail -> fragment.userEventTracker.tracker.logTrackingEvent("email_verification_succeed_cs_quick")
        }

        (fragment.requireActivity() as? AuthenticationActivity)?.refreshState()
    }
}
