package com.lanvoza.view.widget

import android.widget.EditText
import com.lanvoza.R
import input.InputFormatter

/**
 * The phone input case of WemoEditText: after spaces and dashes are dropped the text must be 8 to 15
 * digits (a local mobile number up to a full international number), optionally after a leading "+".
 */
class PhoneInputFormatter : InputFormatter {
    override fun isValid(editText: EditText): Boolean {
        val digits = editText.text.toString().replace(" ", "").replace("-", "").removePrefix("+")
        return digits.length in 8..15 && digits.all { it in '0'..'9' }
    }

    override fun errorMessageId(): Int = R.string.phone_format_error
}
