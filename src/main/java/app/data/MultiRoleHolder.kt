package app.data

import app.core.SessionManager2
import app.data.continuations.RequestFetcher

/**
 * The payment page's two sources (PaymentViewModel.paymentRepository): [primary] loads the rider's
 * payment info, [secondary] reconciles an order that is still being paid (reconcilePayment).
 */
class MultiRoleHolder(
    @JvmField val primary: SessionManager2,
    @JvmField val secondary: RequestFetcher,
)
