/*
 * Click handler for the SMS code screen, where action picks the behaviour: 0 navigates up, 1
 * starts a support request, 2 resends the code and restarts the resend countdown, and any other
 * value logs the event and opens the help page. Coroutines go to viewModelScope, so they belong to
 * the view model's lifetime rather than to the click.
 */
package app.auth.phone

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.data.Dispatcher
import app.parkinglot.SmsResendCountDown
import com.lanvoza.authentication.phone.SubmitSmsCodeFragment
import kotlinx.coroutines.launch

class SmsCodeClickListener(val fragment: SubmitSmsCodeFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.findNavController().navigateUp()
            1 -> {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch { RequestSupportCoroutine(viewModel)() }
            }
            2 -> {
                val userEventTracker = fragment.userEventTracker
                Dispatcher.logEventDefault(userEventTracker.tracker, "sms_verification_resend", null, 6)
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch { PhoneVerificationJob(viewModel).run() }
                // The deadline is stored on the fragment and the timer is built from what remains
                // of it. That is about 60 000 ms, for example 59 998 ms if two milliseconds pass
                // between the two clock reads.
                fragment.deadlineMillis = System.currentTimeMillis() + 60000L
                val countDownTimer = fragment.countDownTimer
                // An earlier countdown is cancelled before its replacement starts, so the old one
                // does not keep ticking alongside the new one.
                if (countDownTimer != null) {
                    countDownTimer.cancel()
                }
                fragment.countDownTimer = null
                val remaining = fragment.deadlineMillis - System.currentTimeMillis()
                val timer = SmsResendCountDown(remaining, fragment, 6)
                fragment.countDownTimer = timer
                timer.start()
            }
            else -> {
                val userEventTracker = fragment.userEventTracker
                Dispatcher.logEventDefault(userEventTracker.tracker, "sms_verification_solutions", null, 6)
                fragment.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://www.app.example/help?ao=registration&ai=1#registration")))
            }
        }
    }
}
