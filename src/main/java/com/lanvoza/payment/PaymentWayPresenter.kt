/*
 * Loads payment info for the payway view and passes it to PaymentWayConsumer and PaymentWayAction
 * handlers created with this presenter. The raw result is peeked by consumer variant 0, then
 * wrapped with a reload action and mapped by SubscriptionStatus.RESULT_MAPPER, and the mapped
 * result goes to consumer variant 1. The subscription is registered through addSubscription.
 * PaymentResult is a parcelable pair of a total amount and a list of parcelable payways.
 */
package com.lanvoza.payment

import android.os.Parcelable

import androidx.lifecycle.LifecycleOwner

import com.lanvoza.BasePresenter
import com.lanvoza.model.ImageLoaderImpl
import com.lanvoza.model.domain.PaymentInfo

import kotlinx.parcelize.Parcelize

import operators.CallbackCall
import operators.TransformedCall

import paymentui.PaymentWayConsumer
import paymentui.PaymentWayView

import actions.ReloadAction

import repositories.ImageLoader
import repositories.OrderRepository
import repositories.SubscriptionStatus
import repositories.TicketProcessor

import subscription.RxSubscriptions

import ticketing.PaymentManager

import presenteractions.PaymentWayAction

/**
 *  Presenter of the payway view
 */
class PaymentWayPresenter(
    val userRepository: PaymentManager,
    val paymentRepository: OrderRepository,
    val orderRepository: TicketProcessor,
    imageLoader: ImageLoaderImpl
) : BasePresenter<PaymentWayView>() {

    /**
     * Starts null; nothing in this class assigns it.
     */
    var paymentInfo: PaymentInfo? = null

    /**
     * Exposes the injected ImageLoaderImpl through the ImageLoader interface type.
     */
    val couponRepository: ImageLoader = imageLoader

    override fun onDestroy(owner: LifecycleOwner) {
        // Does no cleanup of its own and only defers to the base presenter.
        super.onDestroy(owner)
    }

    /**
     *  Load all payment ways
     */
    fun loadPaymentWays() {
        // Consumer variant 0 sees the result before the reload wrapper and the mapper are applied.
        val source = paymentRepository.loadPaymentInfo()
            .peek(PaymentWayConsumer(this, 0))
        val reloadAction = ReloadAction(this, 5)
        // Wrapping order matters: CallbackCall adds the reload action to the raw source,
        // TransformedCall then maps it, so the afterSuccess consumer receives the mapped value.
        val builder = TransformedCall(CallbackCall(source, reloadAction, 1), SubscriptionStatus.RESULT_MAPPER, 1)
            .afterSuccess(PaymentWayConsumer(this, 1))
        // Variant 19 is passed as the third subscribeBy argument and variant 20 as the second.
        val resultAction = PaymentWayAction(this, 19)

        // Configure observables to this view.
        addSubscription(
            RxSubscriptions.subscribeBy(
                builder,
                PaymentWayAction(this, 20),
                resultAction,
                2
            )
        )
    }

    /**
     * A parcelable model that contains payways
     */
    @Parcelize
    data class PaymentResult(val totalAmount: Int, val payways: List<Parcelable>) : Parcelable
}
