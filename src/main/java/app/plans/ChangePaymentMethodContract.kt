package app.plans

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.payment.paymentmethod.ChangePaymentMethodRequest
import com.lanvoza.payment.paymentmethod.PaymentMethodActivity

/**
 * Opens the payment-method picker with a ChangePaymentMethodRequest; the result is the chosen
 * UserPaymentType, or null when the picker was left without a choice.
 */
class ChangePaymentMethodContract : ActivityResultContract<ChangePaymentMethodRequest, UserPaymentType?>() {
    override fun createIntent(context: Context, input: ChangePaymentMethodRequest): Intent =
        Intent(context, PaymentMethodActivity::class.java).putExtra("EXTRA_CHANGE_PAYMENT_METHOD_REQUEST", input)

    @Suppress("DEPRECATION")
    override fun parseResult(resultCode: Int, intent: Intent?): UserPaymentType? =
        if (resultCode == Activity.RESULT_OK) intent?.getSerializableExtra("RESULT_KEY_USER_PAYMENT_TYPE") as UserPaymentType? else null
}
