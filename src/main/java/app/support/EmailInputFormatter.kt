package app.support

import android.util.Patterns
import android.widget.EditText
import input.InputFormatter
import com.lanvoza.R

/** The e-mail input case of WemoEditText: the whole text must be an e-mail address. */
class EmailInputFormatter : InputFormatter {
    override fun isValid(editText: EditText): Boolean =
        Patterns.EMAIL_ADDRESS.matcher(editText.text.toString()).matches()

    override fun errorMessageId(): Int = R.string.error_email_invalid
}
