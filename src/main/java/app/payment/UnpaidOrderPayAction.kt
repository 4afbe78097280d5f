package app.payment

import android.content.Context
import android.content.Intent
import app.payment4.PaymentStateHolder
import com.lanvoza.model.domain.PaymentInfo
import com.lanvoza.model.domain.UnpaidOrder
import com.lanvoza.payment.paymentoption.PaymentOptionActivity
import tech.velreto.tpdirect.api.TPDLinePay
import tech.velreto.tpdirect.api.pluspay.TPDPlusPay

/**
 * The pay action of the payment page's unpaid-order card (kind 0 of the release's merged action):
 * opens the payment options for [unpaidOrder], with what the wallet would have left after it and
 * whether Line Pay / Plus Pay can pay; the page reloads when that screen returns.
 */
class UnpaidOrderPayAction(
    private val fragment: PaymentSettingsFragment,
    private val unpaidOrder: UnpaidOrder,
    private val state: PaymentStateHolder,
) : () -> Unit {

    override fun invoke() {
        // No lower bound: a balance of 20 and 50 owed give -30.
        val remainingBalance = (state.first as PaymentInfo).walletBalance - unpaidOrder.unpaidAmount
        val operator = fragment.paymentOperator
        val isLinePayAvailable = TPDLinePay.isLinePayAvailable(operator.linePayManager.pendingData as Context)
        val isPlusPayAvailable = TPDPlusPay.isPlusPayAvailable(operator.cardRepository.pendingData as Context)
        val intent = Intent(fragment.requireContext(), PaymentOptionActivity::class.java)
        intent.putExtra("key-unpaid-order", unpaidOrder)
        intent.putExtra("isLinePayAvailable", isLinePayAvailable)
        intent.putExtra("isPlusPayAvailable", isPlusPayAvailable)
        intent.putExtra("remainingBalance", remainingBalance)
        intent.putExtra("key-linepay-deeplink-callback", "lanvoza://Payment")
        fragment.invoiceLauncher.launch(intent)
    }
}
