/*
 * Handles two results for PromotionPaymentFragment: a payment type picked through an activity
 * result, and the outcome of card registration delivered as a fragment result bundle. The first
 * stores the type on subscriptionDealer and refreshes the payment UI when payment info is loaded.
 * The second reports success or failure to the view model through finishThreeDs and, on failure,
 * also shows a status dialog.
 */
package app.promotion.payment

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import app.logging.Logger3
import app.payment4.PaymentStateHolder
import androidx.activity.result.ActivityResultCallback
import com.lanvoza.model.domain.Error
import com.lanvoza.model.domain.UserPaymentType
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PaymentResultListener(
    private val fragment: PromotionPaymentFragment
) : ActivityResultCallback<UserPaymentType?>, FragmentResultListener {

    override fun onActivityResult(result: UserPaymentType?) {
        // A null result returns early and leaves the stored payment type unchanged.
        val paymentType = result ?: return
        fragment.subscriptionDealer.paymentType = paymentType
        // If no payment info is loaded yet, the UI refresh is skipped, but the new type is still
        // stored.
        fragment.currentUserManager.paymentInfo?.let { paymentInfo ->
            fragment.updatePaymentUi(
                paymentType,
                PaymentStateHolder(
                    3,
                    paymentInfo,
                    null
                )
            )
        }
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // Missing keys become empty strings, so an absent or unknown result matches neither branch
        // and is ignored.
        val result = bundle.getString("result") ?: ""
        val errorType = bundle.getString("error") ?: ""
        val errorMessage = bundle.getString("errorDefaultMessage") ?: ""

        when (result) {
            "success" -> {
                fragment.viewModel.finishThreeDs(true)
            }

            "fail" -> {
                Logger3.info("Register credit card Failed. Type: $errorType, Message: $errorMessage")
                fragment.viewModel.finishThreeDs(false)
                StatusDialog(fragment.requireContext(), StatusType.FAIL).apply {
                    val error = Error(errorType, "")
                    // Uses the localized text mapped from the error type when Error provides one
                    // (not -1), and otherwise the bundle's default message.
                    setTitle(
                        if (error.stringResource != -1) fragment.getString(error.stringResource)
                        else errorMessage
                    )
                    showNegativeButton = false
                    show()
                }
            }
        }
    }
}
