package app.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.payment.paymentmethod.PaymentMethodActivity

/**
 * Opens the payment method screen (its default change request) and returns the payment type the
 * user chose, or null when the screen was left without a choice.
 */
class PaymentChooser : ActivityResultContract<Unit, UserPaymentType?>() {
    override fun createIntent(context: Context, input: Unit): Intent = Intent(context, PaymentMethodActivity::class.java)

    override fun parseResult(resultCode: Int, intent: Intent?): UserPaymentType? =
        if (resultCode == Activity.RESULT_OK) {
            @Suppress("DEPRECATION")
            intent?.getSerializableExtra("RESULT_KEY_USER_PAYMENT_TYPE") as UserPaymentType?
        } else {
            null
        }
}
