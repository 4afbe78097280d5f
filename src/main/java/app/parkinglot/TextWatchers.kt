package app.parkinglot

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import com.lanvoza.R
import com.lanvoza.account.settings.address.EditAddressFragment
import com.lanvoza.report.problems.ReportProblemsFragment
import com.lanvoza.view.widget.WemoEditText
import android.view.View

/*
 * The text watchers that the merged TextChangeHandler(target, kind) gave its callers, one class per
 * caller with just that caller's branch. Each keeps the (target, kind) constructor so the call sites
 * stay as they were; kind is the release's branch number and is not read.
 */

/** Kind 0: a WemoEditText's own field. Non-empty text shows the clear box and enables submit, unless the input formatter rejects it. */
class WemoEditTextWatcher(val view: WemoEditText, kind: Int = 0) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable?) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        val clearBox = view.requireViewById<ImageView>(R.id.clear_button)
        if (sequence.isNullOrEmpty()) {
            clearBox.visibility = View.INVISIBLE
            view.setSubmitButtonEnabled(false)
            return
        }
        if (view.inputTypeSet) {
            val formatter = view.inputFormatter
            // With the input type set but no formatter, nothing changes.
            if (formatter == null) return
            if (!formatter.isValid(view.requireViewById<EditText>(R.id.edit_text))) {
                view.showResult(view.context.getString(formatter.errorMessageId()), true)
                clearBox.visibility = View.INVISIBLE
                view.setSubmitButtonEnabled(false)
                return
            }
            // Valid input clears any earlier formatter error.
            view.showResult("", false)
        }
        clearBox.visibility = View.VISIBLE
        view.setSubmitButtonEnabled(true)
    }
}

/** Kind 1: the report-problem description; each edit re-checks whether the report can be sent. */
class ReportDescriptionWatcher(val fragment: ReportProblemsFragment, kind: Int = 1) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        fragment.updateSubmitState()
    }
}

/** Kind 5: the address field; confirm is enabled only for non-empty text that differs from the "address" argument. */
class AddressInputWatcher(val fragment: EditAddressFragment, kind: Int = 5) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        val text = editable?.toString() ?: ""
        fragment.binding.nextButton.isEnabled =
            text.isNotEmpty() && text != fragment.requireArguments().getString("address", "")
    }
}
