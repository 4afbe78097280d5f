package app.callbacks

import app.payment2.PaymentOrderState
import com.lanvoza.model.domain.PayWay
import com.lanvoza.model.domain.getDisplayName
import com.lanvoza.payment.paymentoption.PaymentOptionActivity
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

// The PaymentOptionActivity branches of the merged ActionConsumer / ActionRunnable / ActionDispatcher.

/** While the payment info loads, the pay button is disabled. */
class PayButtonDisabler(private val state: PaymentOrderState) : Consumer<Any> {
    override fun accept(t: Any) {
        (state.view as PaymentOptionActivity?)?.setPayButtonEnabled(false)
    }
}

/** When loading the payment info ends (either way), the loading dialog goes. */
class PaymentOptionDialogDismisser(private val state: PaymentOrderState) : Action {
    override fun run() {
        (state.view as PaymentOptionActivity?)?.dismissDialog()
    }
}

/** The label of one pay way in the order detail text. */
class PayWayTitle(private val activity: PaymentOptionActivity) : (Any?) -> CharSequence {
    override fun invoke(value: Any?): CharSequence = (value as PayWay).getDisplayName(activity)
}
