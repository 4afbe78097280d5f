/*
 * Wraps an edit field with a submit button, a clear button and a result line, loading its hint,
 * button title and button visibility from styled attributes. Text edits, focus changes and editor
 * actions go to listener objects built with this view, while both buttons come back to onClick
 * here. A submit hides the result line and passes the current text to listener. showResult later
 * shows the outcome in a color chosen by success. setInputType also chooses the inputFormatter
 * kept in a public field.
 */
package com.lanvoza.view.widget

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanvoza.R
import input.InputFormatter
import app.di.StyleableAttrs
import app.support.EmailInputFormatter
import app.support2.UiUtils
import app.parkinglot.EditorActionHandler
import app.parkinglot.ResultClearOnFocus
import app.parkinglot.StringCallback
import app.parkinglot.WemoEditTextWatcher

class WemoEditText : LinearLayout, View.OnClickListener  {

    private lateinit var editText: EditText
    private lateinit var submitButton: Button
    private lateinit var closeButton: ImageView
    private lateinit var resultText: TextView
    /**
     * Setting this goes through setText, so the WemoEditTextWatcher runs just as it does for typed
     * input.
     */
    var text: String
        get() {
            return editText.text.toString()
        }
        set(value) {
            editText.setText(value)
        }
    var listener: StringCallback? = null
    var inputTypeSet = false
    var inputFormatter: InputFormatter? = null


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, DEFAULT_VALUE) {
        val view = View.inflate(context, R.layout.wemo_edit_text, this)
        //init variables
        editText = view.requireViewById<EditText>(R.id.edit_text)
        submitButton = view.requireViewById<Button>(R.id.submit_pay_code_button)
        closeButton = view.requireViewById<ImageView>(R.id.clear_button)
        resultText = view.requireViewById<TextView>(R.id.result_text)

        //setup basic state
        editText.onFocusChangeListener = ResultClearOnFocus(this, 0)
        editText.addTextChangedListener(WemoEditTextWatcher(this, 0))
        editText.setOnEditorActionListener(EditorActionHandler(this, 0))

        closeButton.setOnClickListener(this)
        submitButton.setOnClickListener(this)
        //set from attributes
        context.obtainStyledAttributes(attrs, StyleableAttrs.textAttrs).apply {
            // Attribute indexes are 1 for the hint, 2 for the submit button's visibility and 0 for
            // its title. A resource id of -1 means the attribute was not a resource, and it is
            // skipped.
            if (hasValue(1)) {
                val hint = getResourceId(1, -1)
                if (hint != -1) {
                    val hintStr = UiUtils.getStringFromAttr(hint, 1, context, this)
                    editText.hint = hintStr
                }
            }

            if (hasValue(2)) {
                // Only an explicit false hides the button; without the attribute, the layout's own
                // visibility stays.
                val isButtonVisible = getBoolean(2, true)
                if (isButtonVisible) {
                    submitButton.visibility = View.VISIBLE
                } else {
                    submitButton.visibility = View.GONE
                }
            }

            if (hasValue(0)) {
                val buttonTitle = getResourceId(0, -1)
                if (buttonTitle != -1) {
                    val buttonTitleStr = UiUtils.getStringFromAttr(buttonTitle, 0, context, this)
                    submitButton.text = buttonTitleStr
                }
            }
            // The array is recycled inside apply, after all three reads, since it can't be read
            // once recycled.
            recycle()
        }
    }

    fun setButtonTitle(titleText: String) {
        submitButton.text = titleText
    }

    fun setHintText(message: String) {
        editText.hint = message
    }

    fun setButtonTitle(titleTextId: Int) {
        setButtonTitle(context.getString(titleTextId))
    }

    fun setHintText(messageId: Int) {
        setHintText(context.getString(messageId))
    }

    fun setSubmitButtonEnabled(enabled: Boolean) {
        submitButton.isEnabled = enabled
    }

    fun setInputType(inputType: Int) {
        this.editText.inputType = inputType
        this.inputTypeSet = true
        // Only an exact match of the whole inputType value picks a formatter. Any other value,
        // including one with flags added, sets it to null.
        this.inputFormatter = when(inputType) {
            InputType.TYPE_CLASS_PHONE -> PhoneInputFormatter()
            InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS -> EmailInputFormatter()
            else -> null
        }
    }

    fun showResult(result: String, isSucceed: Boolean) {
        resultText.text = result
        // isBlank treats whitespace-only results like empty ones, so showResult("", ...) is how
        // callers hide the line.
        if (!result.isBlank()) {
            resultText.visibility = View.VISIBLE
        } else {
            resultText.visibility = View.GONE
        }
        if (isSucceed) {
            //bright black
            resultText.setTextColor(ContextCompat.getColor(context, R.color.bright_black_4e3432))
        } else {
            resultText.setTextColor(ContextCompat.getColor(context, R.color.gray_9c414c))
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when(id) {
            // Clearing goes through setText, so the text watcher sees the empty text; then the
            // result line is hidden.
            R.id.clear_button -> {
                editText.setText("")
                showResult("", false)
            }
            R.id.submit_pay_code_button -> {
                // The text is taken before showResult and handed on as a String. With no listener,
                // the click only hides the result line.
                val text = editText.text
                showResult("", false)
                listener?.onValueChanged(text.toString())
            }
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }

}
