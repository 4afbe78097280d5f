/*
 * Implements one TextWatcher shared by many screens, where kind selects both the target's type and
 * the reaction. Most kinds act in afterTextChanged, while kinds 0 and 2 act in onTextChanged. The
 * reactions fall into three groups: enabling a button when the input passes a check, launching a
 * code verification coroutine once six characters are typed, and restyling or filtering widgets.
 * The target is cast on every call, so pairing a kind with the wrong target type throws
 * ClassCastException.
 */
package app.parkinglot

import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import androidx.lifecycle.viewModelScope
import app.auth.phone.VerifySmsCodeCoroutine
import app.coroutines.CoroutineLauncher
import app.login.state.VerifySupportCodeJob
import app.support2.NationalIdValidator
import app.support2.PhoneNumberValidityListener
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodeAdapter
import com.hbb20.CountryCodePicker
import com.lanvoza.account.settings.address.EditAddressFragment
import com.lanvoza.authentication.email.CheckEmailFragment
import com.lanvoza.authentication.email.SubmitEmailCodeFragment
import com.lanvoza.authentication.idnumber.CheckForeignerIdFragment
import com.lanvoza.authentication.idnumber.CheckIdNumberFragment
import com.lanvoza.authentication.phone.SubmitSmsCodeFragment
import com.lanvoza.authentication.quicklogin.SubmitQuickLoginCodeFragment
import com.lanvoza.report.problems.ReportProblemsFragment
import com.lanvoza.view.widget.WemoEditText
import java.util.Locale
import quicklogin.QuickLoginSubmitAction
import quicklogin.QuickLoginViewModel

class TextChangeHandler(val target: Any, val kind: Int) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        // Any kind outside 0 to 10 reaches the else branch and is treated as a quick login code
        // screen.
        when (this.kind) {
            0, 2 -> {}
            1 -> {
                (this.target as ReportProblemsFragment).onInputChanged()
            }
            3 -> { val picker = this.target as CountryCodePicker
                // The listener runs only when the result of d() differs from l1, which is then
                // updated, so consecutive edits with the same result notify only once.
                if (picker.r1 != null) {
                    val autoResultOk = picker.d()
                    if (autoResultOk != picker.l1) {
                        picker.l1 = autoResultOk
                        (picker.r1 as PhoneNumberValidityListener).onValidityChanged(autoResultOk)
                    }
                }
            }
            4 -> { val layout = this.target as TextInputLayout
                layout.t(!layout.u1, false)
                if (layout.k_2) {
                    layout.n(editable)
                }
                if (layout.L) {
                    layout.u(editable)
                }
            }
            5 -> {
                val str = editable?.toString() ?: ""
                val fragment = this.target as EditAddressFragment
                val binding = fragment.selfBinding
                // Confirm is enabled only for non-empty text that differs from the address
                // argument. For example, with an argument of "12 Main St", typing exactly that
                // text leaves the button disabled.
                if (str.length > 0 && str != fragment.requireArguments().getString("address", "")) {
                    binding.confirmButton.setEnabled(true)
                } else {
                    binding.confirmButton.setEnabled(false)
                }
            }
            6 -> {
                val fragment = this.target as CheckEmailFragment
                // The button follows a whole-string match against the email pattern, checked on
                // every edit, so it turns off again as soon as the text stops matching.
                fragment.binding.nextButton.setEnabled(Patterns.EMAIL_ADDRESS.matcher(editable?.toString() ?: "").matches())
            }
            7 -> {
                val fragment = this.target as SubmitEmailCodeFragment
                // 8 is View.GONE. The previous error is cleared on every edit, before the code
                // length is checked.
                fragment.selfBinding.errorText.setVisibility(8)
                if (editable != null) {
                    val code = editable.toString()
                    // Verification starts only at exactly six characters; five or seven do
                    // nothing. Editing and reaching six characters again launches another
                    // coroutine.
                    if (code.length == 6) {
                        val viewModel = fragment.viewModel
                        CoroutineLauncher.launch(viewModel.viewModelScope, null, null, VerifySupportCodeJob(viewModel, code, null), 3)
                    }
                }
            }
            8 -> {
                val nextButton = (this.target as CheckForeignerIdFragment).binding.nextButton
                var isValid = false
                if (editable != null) {
                    // find() succeeds if any part of the text matches, unlike matches(), so unless
                    // the pattern is anchored the text only needs to contain a matching run.
                    isValid = NationalIdValidator.alphanumericPattern.matcher(editable.toString()).find()
                }
                nextButton.setEnabled(isValid)
            }
            9 -> {
                val nextButton = (this.target as CheckIdNumberFragment).binding.nextButton
                var isValid = false
                if (editable != null) {
                    // Null text leaves isValid false, so the button stays disabled until the
                    // validator accepts the text.
                    isValid = NationalIdValidator.isValidNationalId(editable.toString())
                }
                nextButton.setEnabled(isValid)
            }
            10 -> {
                val fragment = this.target as SubmitSmsCodeFragment
                fragment.selfBinding.errorText.setVisibility(8)
                if (editable != null) {
                    val code = editable.toString()
                    if (code.length == 6) {
                        val viewModel = fragment.viewModel
                        CoroutineLauncher.launch(viewModel.viewModelScope, null, null, VerifySmsCodeCoroutine(viewModel, code, null), 3)
                    }
                }
            }
            else -> {
                val fragment = this.target as SubmitQuickLoginCodeFragment
                fragment.selfBinding.errorText.setVisibility(8)
                if (editable != null) {
                    val code = editable.toString()
                    if (code.length == 6) {
                        val value = fragment.viewModel.value as QuickLoginViewModel
                        CoroutineLauncher.launch(value.viewModelScope, null, null, QuickLoginSubmitAction(value, code, null), 3)
                    }
                }
            }
        }
    }

    override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
        when (this.kind) {
            0 -> {
                val str = sequence.toString()
                val view = this.target as WemoEditText
                // Empty text hides the clear box and disables submit. When mUseInputType is set,
                // text the formatter rejects shows its error message, hides the clear box and
                // disables submit. When mUseInputType is not set, any non-empty text shows the
                // clear box and enables submit.
                if (str.length > 0) {
                    if (view.mUseInputType) {
                        val mEditText = view.mEditText
                        val inputFormatter = view.mInputFormatter
                        if (inputFormatter == null || !inputFormatter.isValid(mEditText)) {
                            if (inputFormatter != null) {
                                view.showResult(view.getContext().getString(inputFormatter.errorMessageId()), true)
                                view.mClearBox.setVisibility(4)
                                view.setSubmitButtonEnabled(false)
                            }
                            return
                        } else {
                            // A valid value clears any earlier error before the clear box and
                            // submit are turned on below.
                            view.showResult("", false)
                        }
                    }
                    view.mClearBox.setVisibility(0)
                    view.setSubmitButtonEnabled(true)
                } else {
                    view.mClearBox.setVisibility(4)
                    view.setSubmitButtonEnabled(false)
                }
            }
            // These kinds react only in afterTextChanged, and a kind above 10 matches no branch
            // here.
            1, 3, 4, 5, 6, 7, 8, 9, 10 -> {}
            2 -> { val str = sequence.toString()
                val adapter = this.target as CountryCodeAdapter
                adapter.c.setVisibility(8)
                val lowerCase = str.lowercase(Locale.getDefault())
                // Only one leading plus sign is dropped after lowercasing, so "+886" filters on
                // "886" and "++1" filters on "+1".
                val substring = if (lowerCase.length <= 0 || lowerCase[0] != '+') lowerCase else lowerCase.substring(1)
                adapter.a = adapter.a(substring)
                // c was hidden at the start of every change and is shown again only when the
                // filtered result a is empty.
                if (adapter.a.size == 0) {
                    adapter.c.setVisibility(0)
                }
                adapter.notifyDataSetChanged()
                // The trim predicate it <= ' ' also strips control characters, so text made only
                // of spaces counts as blank and i is hidden.
                if (sequence.toString().trim { it <= ' ' }.equals("")) {
                    adapter.i.setVisibility(8)
                } else {
                    adapter.i.setVisibility(0)
                }
            }
        }
    }
}
