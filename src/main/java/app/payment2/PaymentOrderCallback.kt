package app.payment2

import android.app.Activity
import app.core.TransactionCallback
import app.payment.creditcard.ThreeDomainSecureWebviewFragment
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import com.lanvoza.R
import com.lanvoza.model.domain.Transaction
import com.lanvoza.model.domain.UnpaidOrder
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.model.payment.PaymentOperator
import com.lanvoza.payment.paymentoption.PaymentOptionActivity

/**
 * The payment option screen's payment outcome for [order]: a transaction that asks for a 3DS
 * check (a payment URL) opens the bank's page (its result reaches ThreeDsResultListener); one
 * without an unpaid amount closes the screen with RESULT_OK; anything else shows the payment
 * failure. Nothing shows while the state has no view. ([kind] is the release's callback number, 3.)
 */
class PaymentOrderCallback(private val kind: Int, private val state: PaymentOrderState, private val order: UnpaidOrder) :
    TransactionCallback {

    private val activity: PaymentOptionActivity?
        get() = state.view as PaymentOptionActivity?

    override fun onError(code: Int) {
        val activity = activity ?: return
        StatusDialog(activity, StatusType.FAIL).apply {
            setTitle(activity.getString(R.string.payment_failure_title))
            setMessage(activity.getString(R.string.payment_failure_message), false)
            positiveButtonRes = R.string.payment_button_ok
            show()
        }
    }

    override fun onTransactionResult(transaction: Transaction, order: PaymentOperator.TransactionOrder) {
        val activity = activity ?: return
        state.transaction = transaction
        val paymentUrl = transaction.paymentUrl
        if (!paymentUrl.isNullOrEmpty() && activity.paymentType == UserPaymentType.LINE_PAY) {
            // Line Pay's page opens in the Line app, which comes back through the order's result link.
            state.paymentService.linePayManager.redirectTo(paymentUrl)
        } else if (!paymentUrl.isNullOrEmpty()) {
            ThreeDomainSecureWebviewFragment.newInstance(paymentUrl, order.orderId)
                .show(activity.supportFragmentManager, ThreeDomainSecureWebviewFragment::class.java.simpleName)
        } else if (transaction.unpaidAmount > 0) {
            onError(0)
        } else {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }

    override fun onComplete2() {
        activity?.dismissDialog()
    }
}
