package app.payment2

import android.content.Context
import app.core.TransactionCallback
import app.share.ComponentContainer
import com.lanvoza.model.domain.Transaction
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.model.entity.SingleResult
import com.lanvoza.model.entity.requestbody.UserTransRequestBody
import com.lanvoza.model.payment.PaymentOperator.TransactionOrder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import tech.velreto.tpdirect.api.pluspay.TPDPlusPay
import tech.velreto.tpdirect.callback.TPDGetPrimeFailureCallback

/**
 * Pays one order through the payment container: credit card and wallet post the transaction
 * (/v24/users/me/trans) at once; Line Pay and Plus Pay first get a prime from the card payment SDK
 * and post it with the transaction. The callback gets the transaction with its order, or an error
 * code (the SDK's status, the HTTP code, or -1), and always onComplete2 at the end.
 */
class OrderPaymentHandler(private val container: ComponentContainer) {

    private val subscriptions = CompositeDisposable()

    fun pay(type: UserPaymentType, order: TransactionOrder, renew: Boolean, callback: TransactionCallback) {
        val failure = TPDGetPrimeFailureCallback { status, _ ->
            callback.onError(status)
            callback.onComplete2()
        }
        when (type) {
            UserPaymentType.LINE_PAY -> {
                // Line Pay returns to the order's result link once paid.
                container.linePayManager.setupPaymentMethod(order.resultPath)
                val linePay = container.linePayManager.linePay
                if (linePay == null) failure.onFailure(-1, "Line Pay is not set up")
                else linePay.getPrime({ prime -> post(type, order, prime, callback) }, failure)
            }
            UserPaymentType.PLUS_PAY -> {
                val context = container.cardRepository.pendingData as Context
                val returnUrl = container.cardRepository.owner.preferences.getString(KEY_PLUS_PAY_DEEPLINK, null)
                    ?: order.resultPath
                try {
                    TPDPlusPay(context, returnUrl).getPrime({ prime -> post(type, order, prime, callback) }, failure)
                } catch (e: Exception) {
                    failure.onFailure(-1, e.message)
                }
            }
            // A renewed order is paid again with the same type; the request does not differ.
            else -> post(type, order, null, callback)
        }
    }

    private fun post(type: UserPaymentType, order: TransactionOrder, prime: String?, callback: TransactionCallback) {
        val body = UserTransRequestBody(type.rawIndex, order.orderId, order.amount, prime, type == UserPaymentType.CREDIT_CARD)
        subscriptions.add(
            container.scooterRepository.api.postUserTransaction(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val transaction = (response.body() as SingleResult<*>?)?.data as Transaction?
                    if (response.isSuccessful && transaction != null) {
                        callback.onTransactionResult(transaction, order)
                    } else {
                        callback.onError(response.code())
                    }
                    callback.onComplete2()
                }, {
                    callback.onError(-1)
                    callback.onComplete2()
                })
        )
    }

    companion object {
        const val KEY_PLUS_PAY_DEEPLINK = "key-plus-pay-last-deeplink"
    }
}
