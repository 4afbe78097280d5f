package app.promotion.payment

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import app.logging.Logger3
import app.payment4.PaymentStateHolder
import app.result.ResultCallback
import com.lanvoza.model.domain.Error
import com.lanvoza.model.domain.UserPaymentType
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PaymentResultListener(
    private val fragment: PromotionPaymentFragment
) : ResultCallback, FragmentResultListener {

    override fun onResult(obj: Any?) {
        // A null result is ignored; a non-null value that is not a UserPaymentType throws.
        val paymentType = obj as UserPaymentType? ?: return
        fragment.subscriptionDealer.paymentType = paymentType
        // The dealer's type is always updated, but the UI only refreshes when payment info is
        // available.
        fragment.currentUserManager.getPaymentInfo()?.let { paymentInfo ->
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

    override fun onFragmentResult(str: String, bundle: Bundle) {
        // Missing keys become empty strings, so a result other than "success" or "fail" is
        // ignored.
        val result = bundle.getString("result") ?: ""
        val errorType = bundle.getString("error") ?: ""
        val errorMessage = bundle.getString("errorDefaultMessage") ?: ""

        when (result) {
            "success" -> {
                val viewModel = fragment.viewModel
                val pendingPlanId = viewModel.uiState.value.pendingPlanId
                // With no plan waiting, only the card registration is shown; otherwise the pending
                // plan's purchase resumes.
                if (pendingPlanId == null) {
                    viewModel.mutableUiState.update { it.copy(isLoading = false, isCardRegistered = true) }
                } else {
                    viewModel.viewModelScope.launch { PurchasePlanTask(viewModel, pendingPlanId)() }
                }
            }

            "fail" -> {
                Logger3.info("Register credit card Failed. Type: $errorType, Message: $errorMessage")
                StatusDialog(fragment.requireContext(), StatusType.FAIL).apply {
                    val error = Error(errorType, "")
                    // When the error type has no string resource (-1), the bundle's default
                    // message is shown instead.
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
