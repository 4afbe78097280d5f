package ui.settings

import android.os.Bundle
import android.widget.CompoundButton
import android.widget.RadioButton
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import app.core.RemoteRentRepository
import app.data.Dispatcher
import app.payment.info.ChangePaymentMethodFragment
import app.payment.info.DismissDialogAction
import app.payment.info.PaymentErrorHandler
import app.payment.info.PaymentMethodCallback
import app.payment.info.PaymentSuccessConsumer
import com.lanvoza.model.domain.UserPaymentType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * A payment-method radio button of the change-payment screen (branch 0 of the merged
 * CheckedChangeHandler). Checking [radioButton] selects its UserPaymentType (the button's tag): in
 * selection-only mode the type is handed back to the caller; otherwise the choice is logged and sent
 * to the server as {"paymentType": rawIndex}, with the loading state shown while the request runs.
 * The other buttons of the screen are unchecked by hand, since they sit in separate rows rather than
 * one RadioGroup. Unchecking does nothing, so the unchecks below cause no recursion.
 */
class PaymentTypeCheckedListener(
    private val holder: FlowOwner,
    private val radioButton: RadioButton,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (!isChecked) return
        holder.mState = button.id
        val fragment = holder.fragment
        if (fragment != null && fragment.selectedRadioButton != radioButton) {
            val presenter = fragment.presenter
            val requestArgs = fragment.requestArgs
            val newPaymentType = radioButton.tag as UserPaymentType
            if (requestArgs.paymentTypeSelectionOnly) {
                (presenter.view as ChangePaymentMethodFragment?)?.finishWithPaymentType(newPaymentType)
            } else {
                val label = when (newPaymentType) {
                    UserPaymentType.CREDIT_CARD -> "credit card"
                    UserPaymentType.WALLET -> "acme wallet"
                    UserPaymentType.LINE_PAY -> "line pay"
                    UserPaymentType.APPLE_PAY -> "apple pay"
                    UserPaymentType.PLUS_PAY -> "plus pay"
                    UserPaymentType.UNKNOWN -> "unknown"
                }
                val bundle = Bundle()
                bundle.putString("view", "payment_setting")
                bundle.putString("description", TrackingEvent.CHANGE_PAYMENT_METHOD.description)
                bundle.putString("action", InteractionType.CLICK.rawValue)
                bundle.putString("object", label)
                Dispatcher.logEventDefault(presenter.tracker.tracker, "account", bundle, 4)

                val repository = presenter.scooterRepository as RemoteRentRepository
                // The body carries the enum's index, not the label.
                val body = JSONObject().put("paymentType", newPaymentType.rawIndex).toString()
                    .toRequestBody("application/json; charset=utf-8".toMediaType())
                val disposable = repository.api.patchPaymentInfo(body)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { PaymentSuccessConsumer(presenter, 2).accept(it) }
                    .doFinally { DismissDialogAction(presenter, 2).run() }
                    .subscribe(
                        { PaymentMethodCallback(presenter, newPaymentType, 2).invoke(it) },
                        { PaymentErrorHandler(presenter, 2).invoke(it) },
                    )
                presenter.addSubscription(disposable)
            }
        }
        for (other in holder.mButtons) {
            if (other != button) other.isChecked = false
        }
    }
}
