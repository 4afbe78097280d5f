package input

import android.widget.EditText

/**
 * Checks what was typed into a WemoEditText for its input type; when the text is rejected the
 * field shows the string [errorMessageId].
 */
interface InputFormatter {
    fun isValid(editText: EditText): Boolean

    fun errorMessageId(): Int
}
