package app.payment

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.faq.WebViewLauncher
import app.payment4.PaymentStateHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lanvoza.model.domain.PaymentInfo
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.model.exceptions.DataAccessException
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.rx3.rxSingle
import com.lanvoza.R

// The payment page presenter's load and its two outcomes (the release's updatePaymentInfo and
// handlePaymentInfoError, branches 0 and 1 of its merged function reference).

/** The rider's payment info, with an order still being paid reconciled first (reconcilePayment). */
fun PaymentViewModel.paymentInfoSource(): Observable<PaymentInfo> =
    rxSingle { reconcilePayment(paymentRepository) }.toObservable()

/** The load ended, either way: the page's loading dialog goes. */
fun PaymentViewModel.endLoading() {
    (view as PaymentSettingsFragment?)?.setLoading(false)
}

/**
 * Shows the loaded info: the unpaid wallet order's card (the first unpaid order of type 3), the
 * credit balance, the chosen invoice, the default method's status lines and the first wallet event.
 */
fun PaymentViewModel.updatePaymentInfo(paymentInfo: PaymentInfo) {
    val stateHolder = PaymentStateHolder(3, paymentInfo, imageLoader)
    val fragment = view as PaymentSettingsFragment?
    val context = fragment?.context
    if (fragment != null && context != null) {
        val unpaidOrder = paymentInfo.unpaidOrders.firstOrNull { it.type == 3 }
        fragment.groupLayoutUnpaid.visibility = if (unpaidOrder != null) View.VISIBLE else View.GONE
        if (unpaidOrder != null) {
            val composeView = fragment.unpaidComposeView
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(fragment.viewLifecycleOwner))
            val content = UnpaidOrderContent(unpaidOrder, fragment, stateHolder, 1)
            composeView.setContent { content.invoke(currentComposer, 0) }
        }
        fragment.wemoCreditTextView.text = paymentInfo.wemoCreditBalance.toString()
        // "Name content", or the name alone when there is no content; no invoice keeps the text.
        paymentInfo.invoice?.let {
            val name = it.getNameString(context)
            fragment.invoiceTypeTextView.text = if (!it.content.isNullOrEmpty()) "$name ${it.content}" else name
        }
        when (paymentInfo.userPaymentType) {
            null -> {}
            UserPaymentType.WALLET -> fragment.showPaymentStatus(context.getString(R.string.payment_method_wallet), stateHolder.getWalletBalanceText(context))
            UserPaymentType.CREDIT_CARD -> if (paymentInfo.isCreditCardAvailable) {
                fragment.showPaymentStatus(context.getString(R.string.payment_method_credit_card), stateHolder.formatCardLabel(context))
            } else {
                fragment.showPaymentStatus(context.getString(R.string.payment_status_no_card), null)
            }
            UserPaymentType.LINE_PAY -> fragment.showPaymentStatus(fragment.getString(R.string.payway_line_pay), null)
            UserPaymentType.APPLE_PAY -> fragment.showPaymentStatus(fragment.getString(R.string.payway_apple_pay), null)
            UserPaymentType.PLUS_PAY -> fragment.showPaymentStatus(fragment.getString(R.string.payway_plus_pay), null)
            // Only the first line changes; the second keeps what it showed.
            else -> fragment.paymentMethodStatus01.text = fragment.getString(R.string.payment_status_not_set)
        }
    }
    if (paymentInfo.walletEvents.isNotEmpty() && fragment != null) {
        fragment.eventViewContainer.visibility = View.VISIBLE
        val event = paymentInfo.walletEvents[0]
        // The placeholder's range is taken in the title before the symbol is replaced, and only
        // its first occurrence is coloured.
        val startIndex = event.title.indexOf(event.placeholderSymbol)
        val title = SpannableString(event.title.replace(event.placeholderSymbol, event.placeholder))
        if (event.placeholderColor != null && startIndex >= 0) {
            title.setSpan(ForegroundColorSpan(Color.parseColor(event.placeholderColor)), startIndex,
                startIndex + event.placeholder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        fragment.eventTitleText.setText(title, TextView.BufferType.SPANNABLE)
        fragment.eventDescriptionText.text = event.subtitle
        if (event.icon != null) {
            Glide.with(fragment).load(event.icon).format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(fragment.eventImageIcon)
        }
        // The first event's page opens in the app's web view.
        fragment.eventMainLayout.setOnClickListener {
            val shown = this.paymentInfo?.walletEvents?.firstOrNull() ?: return@setOnClickListener
            val host = view as PaymentSettingsFragment? ?: return@setOnClickListener
            WebViewLauncher.openWebView(host.requireActivity(), host.getString(R.string.wallet_event_title), shown.link, true, 8)
        }
    }
    // Nothing left to pay: the stored unpaid orders are reset.
    if (paymentInfo.totalUnpaidAmount <= 0) {
        orderRepository.reset()
    }
}

/** A failed load: a toast with the error's own message where it has one; other failures stay silent. */
fun PaymentViewModel.handlePaymentInfoError(throwable: Throwable) {
    val error = (throwable as? DataAccessException)?.error ?: return
    val fragment = view as PaymentSettingsFragment? ?: return
    when {
        error.type == "PAYMENT_TYPE_FAILURE" -> fragment.showToast(R.string.payment_type_failure, "")
        error.shouldUseLocalResourceString() -> fragment.showToast(error.stringResource, "")
        else -> fragment.showToast(null, error.type)
    }
}
