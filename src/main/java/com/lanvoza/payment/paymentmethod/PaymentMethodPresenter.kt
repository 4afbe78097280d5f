/*
 * Pushes a PaymentInfo into the payment method screen, which must be a PaymentMethodFragment. It
 * fills the credit card and wallet rows, selects the payment type, and on initial load starts the
 * ticket source and submitter tasks. Last, it sets whether the refill row and both payment options
 * are enabled. Two flags pick the branches: isInitialLoad decides whether the ticket tasks run and
 * whether the wallet's selected type may override the user's type, and isFirstLoad decides which
 * repository check disables payment. Both flags start true and nothing in this file clears them.
 */
package com.lanvoza.payment.paymentmethod

import com.lanvoza.BasePresenter
import com.lanvoza.R
import com.lanvoza.model.domain.PaymentInfo

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

import tasks.TicketTask

import completables.DeferredCompletable

import paymentui.PaymentInfoFormatter

import paymentmethodui.PaymentMethodFragment
import paymentmethodui.PaymentMethodView
import paymentmethodui.PaymentTypeCallback

import repositories.PaymentCompletions
import com.lanvoza.model.ApiManager as PaymentRepository
import repositories.PlanRepository
import repositories.OrderRepository

import subscription.RxSubscriptions

import analyticsevents.AnalyticsContext

import ticketing.PaymentManager

class PaymentMethodPresenter(val paymentInfoRepository: PaymentRepository,
                             val paymentRepository: OrderRepository,
                             val userRepository: PaymentManager,
                             val walletRepository: PlanRepository,
                             val analytics: AnalyticsContext)
    : BasePresenter<PaymentMethodView>() {

    var isInitialLoad = true
    var isFirstLoad = true

    /**
     * A companion with an explicit self parameter, so the update runs as a static call on the
     * presenter it is given.
     */
    companion object {
        @JvmStatic
        fun updatePaymentView(self: PaymentMethodPresenter, paymentInfo: PaymentInfo) {
            val formatter = PaymentInfoFormatter(paymentInfo, null)
            val currentView = self.view
            if (currentView != null) {
                // The view must be a PaymentMethodFragment, or this cast throws.
                val fragment = currentView as PaymentMethodFragment
                val context = fragment.context
                // A fragment with no context gets neither its card row nor its wallet row updated,
                // but the steps below still run.
                if (context != null) {
                    if (paymentInfo.isCreditCardAvailable) {
                        val resourceId = paymentInfo.creditCard.resourceId
                        fragment.creditCardImage.setImageResource(resourceId)
                        // formatCreditCard needs the Hilt FragmentContextWrapper, so the cast
                        // throws for any other context, while formatWallet takes the context as
                        // is.
                        val creditCardDetail = formatter.formatCreditCard(context as FragmentContextWrapper)
                        fragment.creditCardDetailTextView.text = creditCardDetail
                        fragment.setCreditCardEnabled(true)
                    } else {
                        // With no usable card, the detail shows the placeholder string and the
                        // card option is disabled.
                        fragment.creditCardDetailTextView.setText(R.string.credit_card_info_init)
                        fragment.setCreditCardEnabled(false)
                    }
                    fragment.wemoWalletDetailTextView.text = formatter.formatWallet(context)
                }
            }

            val userPaymentType = paymentInfo.userPaymentType
            if (userPaymentType != null) {
                (self.view as PaymentMethodFragment?)?.selectPaymentType(userPaymentType)
            }

            // Applied after the user's type, so on later loads the wallet's selection wins: user
            // type A and wallet type B end with B selected.
            val selectedPaymentType = self.walletRepository.selectedPaymentType
            if (!self.isInitialLoad && selectedPaymentType != null) {
                (self.view as PaymentMethodFragment?)?.selectPaymentType(selectedPaymentType)
            }

            // Both tasks receive the user's payment type in their callbacks, with variant 0 for
            // the ticket source and variant 1 for the submitter.
            if (self.isInitialLoad) {
                val userRepository = self.userRepository
                val ticketSource = userRepository.ticketSource
                RxSubscriptions.subscribeCompletable(
                    DeferredCompletable(TicketTask(ticketSource, 8), 1),
                    PaymentCompletions.TICKET_SOURCE,
                    PaymentTypeCallback(self, userPaymentType, 0))
                val ticketSubmitter = userRepository.ticketSubmitter
                RxSubscriptions.subscribeCompletable(
                    DeferredCompletable(TicketTask(ticketSubmitter, 9), 1),
                    PaymentCompletions.TICKET_SUBMITTER,
                    PaymentTypeCallback(self, userPaymentType, 1))
            }

            val refillView = self.view
            val paymentRepository = self.paymentRepository
            if (refillView != null) {
                // The refill row's enabled state follows the repository flag on every call.
                val walletRefillEnabled = paymentRepository.isWalletRefillEnabled()
                (refillView as PaymentMethodFragment).wemoWalletRefillTextView.isEnabled = walletRefillEnabled
            }

            // The first load checks isPaymentDisabled and later loads check isPaymentUnavailable.
            // A true result disables both options, overriding the card state set above, so an
            // available card still ends disabled.
            if (if (self.isFirstLoad) paymentRepository.isPaymentDisabled() else paymentRepository.isPaymentUnavailable()) {
                (self.view as PaymentMethodFragment?)?.setCreditCardEnabled(false)
                (self.view as PaymentMethodFragment?)?.setWalletEnabled(false)
            } else {
                (self.view as PaymentMethodFragment?)?.setCreditCardEnabled(paymentInfo.isCreditCardAvailable)
                (self.view as PaymentMethodFragment?)?.setWalletEnabled(true)
            }
        }
    }
}
