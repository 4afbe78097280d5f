package com.lanvoza.payment.paymentoption

import app.di.ActivityComponent
import app.payment2.IntentExtraGetter
import app.payment2.PaymentOrderState
import com.lanvoza.model.domain.UnpaidOrder

/**
 * Builds the payment option screen's state on first use: the unpaid order of the intent
 * (key-unpaid-order), the injected session manager and the activity graph's payment container.
 */
class PaymentOrderStateGetter(private val activity: PaymentOptionActivity, private val tag: Int) : () -> Any {
    override fun invoke(): Any {
        val order = IntentExtraGetter(activity, 3).invoke() as UnpaidOrder
        val component = activity.generatedComponent() as ActivityComponent
        return PaymentOrderState(order, activity.sessionManager!!, ActivityComponent.createRequestFactory(component))
    }
}
