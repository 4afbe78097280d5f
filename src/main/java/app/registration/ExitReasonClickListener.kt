/*
 * Handles the two buttons of the registration exit-reason dialog. Action 0 logs the checked radio
 * option as an analytics event and returns to the login destination. Any other action just pops
 * the current destination.
 */
package app.registration

import android.view.View
import android.widget.RadioButton
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.data.Dispatcher
import com.lanvoza.R
import com.lanvoza.registration.RegistrationExitReasonDialogFragment

internal class ExitReasonClickListener(
    private val fragment: RegistrationExitReasonDialogFragment,
    private val clickAction: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickAction) {
            0 -> {
                // With nothing checked, the group reports View.NO_ID and findViewById finds no
                // view. The chain then yields null, so the fixed fallback label is logged instead.
                val reasonText = fragment.binding.root
                    .findViewById<RadioButton>(fragment.binding.reasonRadioGroup.checkedRadioButtonId)
                    ?.text
                    ?.toString()

                Dispatcher.logEventDefault(
                    fragment.router.tracker,
                    "reason_not_to_register",
                    bundleOf("reason" to (reasonText ?: "以上皆非")),
                    4,
                )

                // Back to the sign-in choice where the sign-up began; inclusive = false leaves it on the stack.
                fragment.findNavController().popBackStack(R.id.loginFragment, false)
            }
            else -> fragment.findNavController().popBackStack()
        }
    }
}
