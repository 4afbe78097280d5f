/*
 * Holds an unpaid order with the order repository and payment manager for the payment option view,
 * and adds no behaviour beyond the base presenter.
 */
package com.lanvoza.payment.paymentoption

import com.lanvoza.BasePresenter
import com.lanvoza.model.domain.UnpaidOrder

import paymentoptionui.PaymentOptionView

import repositories.OrderRepository

import ticketing.PaymentManager

class PaymentOptionPresenter(val unpaidOrder: UnpaidOrder,
                             val paymentRepository: OrderRepository,
                             val userRepository: PaymentManager) : BasePresenter<PaymentOptionView>() {
}
