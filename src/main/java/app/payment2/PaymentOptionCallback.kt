/*
 * Handles the two outcomes of a payment-option request for the PaymentOptionActivity that is the
 * presenter's view, with kind choosing between them. On success it records the user's payment type
 * and fills the item and description text from the unpaid order. Type 2 orders show ticket
 * details, and other orders show the unpaid rent amount. It then adds sorted option views and
 * enables the pay button according to the payment type. On failure it shows a toast and closes the
 * activity, and both paths do nothing when the presenter has no view.
 */
package app.payment2

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BulletSpan
import android.util.TypedValue
import android.view.View
import app.support2.DateTimeUtils
import app.support2.UiUtils
import com.lanvoza.R
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.model.exceptions.DataAccessException
import com.lanvoza.payment.paymentoption.PaymentOptionActivity

class PaymentOptionCallback(
    @JvmField val presenter: PaymentOrderState,
    @JvmField val kind: Int,
) : Function1<Any?, Unit> {

    /**
     * Kind 0 treats the value as a Throwable, and any other kind treats it as a PaymentOptionItem;
     * a value of the wrong type throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        val presenter = this.presenter
        when (kind) {
            0 -> onError(presenter, value as Throwable)
            else -> onNext(presenter, value as PaymentOptionItem)
        }
    }

    private fun onNext(presenter: PaymentOrderState, response: PaymentOptionItem) {
        val view = presenter.view ?: return
        val activity = view as PaymentOptionActivity

        activity.userSelectedPaymentType = response.paymentInfo.userPaymentType

        val unpaidOrder = presenter.order

        // For a type 2 order without a ticket, no item text or hints are set, but the options and
        // pay button below are still set up.
        if (unpaidOrder.type == 2) {
            val ticket = unpaidOrder.ticket
            if (ticket != null) {
                val ticketLabel = activity.getString(R.string.ticket)
                val ticketNoLabel = activity.getString(R.string.ticket_e_invoice, ticket.ticketNo)
                activity.itemTextView.text =
                    activity.getString(R.string.payment_line1, "$ticketLabel $ticketNoLabel", ticket.ticketAmount)
                // The second placeholder of this string is filled with a literal question mark.
                val line2 = activity.getString(
                    R.string.payment_line2,
                    DateTimeUtils.formatWithPattern(ticket.scooterReturnedAt, "yyyy/MM/dd HH:mm"),
                    "?",
                    ticket.ticketAmount, ticket.fine, ticket.dispatchFee, ticket.custodyFee, ticket.serviceFee
                )
                val line3 = activity.getString(
                    R.string.payment_line3,
                    DateTimeUtils.formatWithPattern(ticket.expiredAt, "yyyy/MM/dd")
                )
                // Both lines go into one TextView, separated by a newline.
                activity.itemDescription.text = line2 + "\n" + line3
                activity.itemDescription.visibility = View.VISIBLE

                // Show the payment hints as a bulleted list.
                val hintView = activity.paymentHint1
                val hints = arrayOf(activity.getString(R.string.payment_hint_ticket_deadline), activity.getString(R.string.payment_hint_ticket_fee))
                // Converts 8 dp to pixels for the bullet gap; at a display density of 2.0 this
                // gives 16 px.
                val gapWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 8f, hintView.resources.displayMetrics
                ).toInt()
                val builder = SpannableStringBuilder()
                // Each hint ends in a newline so the next bullet starts a new paragraph, and each
                // span covers only the text appended with it.
                for (hint in hints) {
                    builder.append(
                        hint + "\n",
                        BulletSpan(gapWidth, activity.getColor(R.color.payment_hint_bullet)),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                hintView.text = builder
            }
        } else {
            val itemLabel = activity.getString(R.string.payment_detail_rent_label)
            val amount = unpaidOrder.unpaidAmount
            activity.itemTextView.text = activity.getString(R.string.payment_line1, itemLabel, amount)
        }

        val optionsContainer = activity.optionsContainer
        // Options are sorted with PaymentTypeComparator, each one is turned into a view, and the
        // views are appended to the container; views already in the container are not removed.
        activity.paymentOptions.asSequence()
            .sortedWith(PaymentTypeComparator(activity, unpaidOrder, response))
            .map(PaymentOptionViewFactory(activity, unpaidOrder, response, 0))
            .forEach { optionsContainer.addView(it) }

        val paymentInfo = response.paymentInfo
        // Any type not listed here, including null, leaves the pay button disabled.
        when (paymentInfo.userPaymentType) {
            UserPaymentType.CREDIT_CARD -> activity.setPayButtonEnabled(paymentInfo.isCreditCardAvailable)
            // walletBalance is cast to Number and truncated to Int, so a balance of 0.4 becomes 0
            // and enables the button.
            UserPaymentType.WALLET -> activity.setPayButtonEnabled((activity.walletBalance as Number).toInt() >= 0)
            UserPaymentType.PLUS_PAY -> activity.setPayButtonEnabled(activity.isPlusAvailable)
            UserPaymentType.LINE_PAY -> activity.setPayButtonEnabled(activity.isLineAvailable)
            else -> activity.setPayButtonEnabled(false)
        }

        activity.payButton.setOnClickListener(activity)
    }

    private fun onError(presenter: PaymentOrderState, exception: Throwable) {
        // Only a DataAccessException yields a specific message; any other throwable leaves
        // msgResId null.
        val dataAccessException = exception as? DataAccessException

        val msgResId: Int? =
            dataAccessException?.let {
                val error = it.error
                when {
                    // Uses the error's own string resource when the error asks for a local one,
                    // and otherwise the generic payment error.
                    error.shouldUseLocalResourceString() -> error.stringResource
                    else -> R.string.payment_error
                }
            }

        // The message is resolved before this check, but without a view nothing is shown and
        // nothing is finished.
        val view = presenter.view ?: return
        val activity = view as PaymentOptionActivity
        // A null msgResId and the generic fallback both show the same payment_error text.
        if (msgResId == null) {
            UiUtils.showToast(activity, activity.getString(R.string.payment_error))
        } else {
            UiUtils.showToast(activity, activity.getString(msgResId))
        }
        // The activity closes after every error that reaches this point.
        activity.finish()
    }
}
