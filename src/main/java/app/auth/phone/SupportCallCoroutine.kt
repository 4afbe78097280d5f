/*
 * Shows the customer-service call dialog and ties its dismissal to closing the support login. The
 * message is the support text followed by a phone number carrying a tel: link span, so tapping the
 * number can open the dialer. Once the dialog is shown, the info-dialog flag in the UI state is
 * reset.
 */
package app.auth.phone

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.URLSpan
import app.data.Dispatcher
import app.dialog3.MessageDialog
import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.lanvoza.authentication.phone.SubmitSmsCodeFragment
import com.lanvoza.R

class SupportCallCoroutine(val fragment: SubmitSmsCodeFragment) {
    suspend operator fun invoke() {
        val userEventTracker = fragment.userEventTracker
        Dispatcher.logEventDefault(userEventTracker.tracker, "sms_verification_display_cs_call", null, 6)
        val dialog = MessageDialog(fragment.requireContext())
        val builder = SpannableStringBuilder()
        builder.append(fragment.getString(R.string.auth_support_call_message))
        val span = URLSpan("tel:0800000000")
        // length marks where the number starts, so the span covers only the appended number and
        // not the support text before it.
        val length = builder.length
        builder.append("0800-000-000")
        builder.setSpan(span, length, builder.length, 17)
        dialog.addMessages(SpannedString(builder))
        // Once the user has called customer service, the app asks whether a support code is
        // ready for this account.
        val viewModel = fragment.viewModel
        dialog.dismissListener = DialogInterface.OnDismissListener {
            viewModel.viewModelScope.launch { CloseSupportLoginCoroutine(viewModel)() }
        }
        dialog.showDialog()
        val uiState = fragment.viewModel.uiState
        // Only showInfoDialog changes here, back to null, which is the field
        // RequestSupportCoroutine sets to Unit on success. Every other field is copied unchanged,
        // and the compareAndSet loop retries if another writer got in first.
        while (true) {
            val value = uiState.value
            val copy = (value as UiState).copy(value.isLoading, value.maskedPhone, value.hasSupportCode, value.isPhoneVerifySuccess, null, value.error)
            if (uiState.compareAndSet(value, copy)) break
        }
    }
}
