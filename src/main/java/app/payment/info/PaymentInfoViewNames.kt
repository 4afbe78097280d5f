package app.payment.info

import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView

// The names PaymentInfoBinder (written for the release's payment settings view) reads for the
// payment method screen's wallet and card views.
val ChangePaymentMethodFragment.creditCardDetailTextView: TextView get() = creditCardInfoTextView
val ChangePaymentMethodFragment.wemoWalletDetailTextView: TextView get() = walletMemoTextView
val ChangePaymentMethodFragment.wemoWalletRadioButton: RadioButton get() = walletRadioButton
val ChangePaymentMethodFragment.wemoWalletRefillTextView: TextView get() = walletRefillTextView
val ChangePaymentMethodFragment.wemoWalletTitleTextView: TextView get() = walletTitleTextView
val ChangePaymentMethodFragment.wemoWalletImageView: AppCompatImageView get() = walletLogoImageView
