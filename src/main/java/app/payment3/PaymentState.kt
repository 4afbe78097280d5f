package app.payment3

/**
 * Outcome of one payment attempt: PaymentSuccess, PaymentPending or PaymentFailed.
 */
sealed class PaymentState
