package ui.settings

import android.view.View
import android.widget.RadioButton
import app.payment.info.ChangePaymentMethodFragment

/**
 * The payment method screen's radio selection. Its buttons sit in separate rows rather than one
 * RadioGroup, so this keeps them, the checked button's id and the screen while its view exists;
 * CheckedChangeHandler(0, this, button) unchecks the others and makes the change.
 */
class FlowOwner {
    @JvmField
    var mState: Int = View.NO_ID

    @JvmField
    var fragment: ChangePaymentMethodFragment? = null

    @JvmField
    val mButtons = ArrayList<RadioButton>()

    val buttons: ArrayList<RadioButton>
        get() = mButtons

    var checkedId: Int
        get() = mState
        set(value) { mState = value }

    var owner: ChangePaymentMethodFragment?
        get() = fragment
        set(value) { fragment = value }

    fun onCheckedChanged(button: RadioButton, isChecked: Boolean) =
        PaymentTypeCheckedListener(this, button).onCheckedChanged(button, isChecked)
}
