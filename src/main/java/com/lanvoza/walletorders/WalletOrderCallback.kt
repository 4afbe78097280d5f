package com.lanvoza.walletorders

import android.content.Intent
import android.net.Uri
import android.view.View
import app.dialog2.JkoPaymentPresenter
import app.support2.UiUtils
import com.lanvoza.R
import com.lanvoza.model.domain.OrderPreparation
import com.lanvoza.model.domain.OrderPriceOptions
import com.lanvoza.model.domain.WalletPaymentType
import com.lanvoza.model.entity.SingleResult
import io.reactivex.rxjava3.functions.Consumer
import retrofit2.Response

/**
 * The wallet refill screen's Rx callbacks, by kind: 0 the price options request started, 1 the
 * options arrived (a list of OrderPriceOptions), 2 the options request failed, 3 the refill order
 * failed, 4 the refill order answered (the order's retrofit Response), 5 the refill order request
 * started, 6 the refill order request ended. Nothing happens while the presenter has no view.
 */
class WalletOrderCallback(private val presenter: JkoPaymentPresenter, private val kind: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        val activity = presenter.view as WalletOrdersActivity? ?: return
        when (kind) {
            0 -> {
                activity.priceLoadingProgressBar.visibility = View.VISIBLE
                activity.priceLoadingErrorTextView.visibility = View.GONE
                activity.pricesButtonsLayout.visibility = View.GONE
            }
            1 -> {
                // The prices are kept per payment type; the screen shows those of the chosen type
                // (the first type offered when none is chosen yet).
                @Suppress("UNCHECKED_CAST")
                val options = value as List<OrderPriceOptions>
                for (option in options) {
                    val type = option.paymentType ?: continue
                    presenter.pendingPayments[type] = option.prices ?: emptyList<Int>()
                }
                if (presenter.paymentType == null) {
                    presenter.paymentType = options.firstNotNullOfOrNull { it.paymentType }
                }
                @Suppress("UNCHECKED_CAST")
                val prices = presenter.pendingPayments[presenter.paymentType] as List<Number>? ?: emptyList()
                activity.showPrices(prices)
                activity.setRefillButtonEnabled(prices.isNotEmpty())
            }
            2 -> activity.showPriceError(R.string.error)
            3 -> {
                activity.dismissDialog()
                UiUtils.showToast(activity, (value as? Throwable)?.message ?: activity.getString(R.string.error))
            }
            6 -> activity.dismissDialog()
            5 -> {
                // JKO waits for its app with a message; the other types show a plain loading dialog.
                if (presenter.paymentType == WalletPaymentType.JKO) {
                    activity.showDialogMessage(activity.getString(R.string.wallet_waiting_jko))
                } else {
                    activity.showLoadingDialog(false)
                }
            }
            else -> {
                activity.dismissDialog()
                val response = value as Response<*>
                val preparation = (response.body() as SingleResult<*>?)?.data as OrderPreparation?
                if (!response.isSuccessful || preparation == null) {
                    UiUtils.showToast(activity, activity.getString(R.string.error))
                    return
                }
                // JKO pays in its own app through the order's link; the other types pay on the
                // refill web page, posted the order's transaction parameters.
                if (preparation.paymentType == WalletPaymentType.JKO && !preparation.link.isNullOrEmpty()) {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(preparation.link)))
                } else {
                    val params = preparation.transactionParams
                    activity.openRefillWebView(
                        preparation.payUrl,
                        if (params == null) null else presenter.paymentGateway.gson.toJson(params)
                    )
                }
            }
        }
    }
}
