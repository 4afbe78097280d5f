/*
 * One click handler serves the phone number screen, and action chooses what it does: 0 navigates
 * back, and any other value logs a phone-number click and moves on to the SMS code screen.
 */
package app.auth.phone

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.data.Dispatcher
import com.lanvoza.authentication.phone.CheckPhoneNumberFragment
import com.lanvoza.R

class PhoneNumberClickListener(val fragment: CheckPhoneNumberFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.navigateBack()
            else -> {
                val userEventTracker = fragment.userEventTracker
                Dispatcher.logEventDefault(userEventTracker.tracker, "phone_number_click", null, 6)
                // The entered number, with its leading plus, and the current auth flow reach the
                // SMS screen as navigation arguments under these two keys.
                val fullNumberWithPlus = fragment.binding.phoneNumberLayout.fullNumberWithPlus
                val navController = fragment.findNavController()
                val pair = ("full_phone_number_with_plus" to fullNumberWithPlus)
                val flow = fragment.authFlow
                navController.navigate(R.id.action_checkPhoneNumberFragment_to_submitSmsCodeFragment, bundleOf(pair, "auth_flow" to flow))
            }
        }
    }
}
