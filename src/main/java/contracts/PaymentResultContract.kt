package contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Starts a payment screen (an Intent) for its result (androidx StartActivityForResult; [kind] is
 * the release's contract number and selects nothing here).
 */
class PaymentResultContract(@JvmField val kind: Int) : ActivityResultContract<Intent, ActivityResult>() {
    private val delegate = ActivityResultContracts.StartActivityForResult()

    override fun createIntent(context: Context, input: Intent): Intent = delegate.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult = delegate.parseResult(resultCode, intent)
}
