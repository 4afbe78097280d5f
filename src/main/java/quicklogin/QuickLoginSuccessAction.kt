/*
 * After a successful quick-login verification, logs an event named for the current navigation
 * destination and asks the hosting AuthenticationActivity to refresh its state.
 */
package quicklogin

import androidx.navigation.fragment.findNavController
import app.data.Dispatcher
import com.lanvoza.R
import com.lanvoza.authentication.AuthenticationActivity
import com.lanvoza.authentication.quicklogin.SubmitQuickLoginCodeFragment

internal class QuickLoginSuccessAction(
    private val fragment: SubmitQuickLoginCodeFragment
) {
    operator fun invoke(isVerifySuccess: Boolean) {
        val fromNav = fragment.findNavController().currentBackStackEntry
        // Only the SMS and email submit destinations log an event; any other destination, or none,
        // logs nothing, and refreshState still runs.
        when (fromNav?.destination?.id) {
            R.id.submitQuickLoginCodeFragment -> Dispatcher.logEventDefault(fragment.userEventTracker.tracker, "sms_verification_succeed_cs_quick", null, 6)
            R.id.submitQuickLoginCodeFragmentEmail -> Dispatcher.logEventDefault(fragment.userEventTracker.tracker, "email_verification_succeed_cs_quick", null, 6)
        }

        (fragment.requireActivity() as? AuthenticationActivity)?.refreshState()
    }
}
