package app.dialog2

import android.view.View
import android.widget.AdapterView
import com.lanvoza.model.domain.WalletPaymentType
import com.lanvoza.walletorders.WalletOrdersActivity

/**
 * Reacts to a payment type chosen in the spinner, whose item views carry a WalletPaymentType as
 * their tag. A null view is logged and ignored, and a tag of another type does nothing. The
 * presenter's paymentType is set only when pendingPayments is non-empty. If that map has prices
 * for the type, the activity shows them, reveals the price layout and disables the refill button,
 * and each step is skipped while presenter.view is null.
 */
class PaymentTypeSpinnerListener(private val activity: WalletOrdersActivity) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, id: Long) {
        if (selectedView == null) {
            kg.c_2.a.n("paymentTypeSpinner view is null !?")
            return
        }
        if (selectedView.tag != null && selectedView.tag is WalletPaymentType) {
            kg.c_2.a.g("payment Selected: %s", selectedView.tag)

            val presenter = activity.presenter
            val paymentType = selectedView.tag as WalletPaymentType
            val wholesalePriceMap = presenter.pendingPayments
            if (wholesalePriceMap.isEmpty()) {
                return
            }

            presenter.paymentType = paymentType
            // A type missing from the map keeps the new paymentType but leaves the prices, layout
            // and button unchanged.
            val priceList = wholesalePriceMap[paymentType] ?: return
            (presenter.view as WalletOrdersActivity?)?.showPrices(priceList)
            val ordersActivity = presenter.view as WalletOrdersActivity?
            if (ordersActivity != null) {
                if (!ordersActivity.orderPriceLayout.isShown) {
                    ordersActivity.orderPriceLayout.visibility = View.VISIBLE
                }
            }
            (presenter.view as WalletOrdersActivity?)?.setRefillButtonEnabled(false)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

}
