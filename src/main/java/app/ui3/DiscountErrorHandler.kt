package app.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import app.di.ErrorUiState
import app.support2.UiUtils

/**
 * Handles discount-related errors. If the error is a known discount code
 * error, sets the corresponding flag, invokes onSuccess, and calls
 * [RentalPlanViewModel.clearPaymentType]. Otherwise, shows the state's error message.
 */
internal fun ErrorUiState<Unit>.handleDiscountError(
    context: Context,
    isDiscountInvalid: MutableState<Boolean>,
    isDiscountExpired: MutableState<Boolean>,
    onSuccess: () -> Unit,
    viewModel: RentalPlanViewModel
) {
    // A null error or any other type falls through to the toast.
    when (error?.type) {
        "USER_TIME_PLAN_DISCOUNT_INVALID" -> {
            isDiscountInvalid.value = true
            // Flag is set first, then onSuccess, then the payment type is cleared; both known
            // cases keep this order.
            onSuccess()
            viewModel.clearPaymentType()
        }
        "USER_TIME_PLAN_DISCOUNT_EXPIRED" -> {
            isDiscountExpired.value = true
            onSuccess()
            viewModel.clearPaymentType()
        }
        else -> {
            UiUtils.showToast(context, errorMessage)
        }
    }
}
