package app.payment3

import androidx.lifecycle.viewModelScope
import app.api.PaymentInfoCall
import app.util.awaitResult
import com.lanvoza.model.domain.PaymentInfo
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal fun PaymentViewModel.loadPaymentInfo() {
    viewModelScope.launch {
        // Any failure, including a failed cast to PaymentInfo, goes to errorHandler and leaves the
        // state unchanged.
        runCatching {
            val paymentApi = receiptSource.getPaymentApi()
            awaitResult(PaymentInfoCall(paymentApi, 0)) as PaymentInfo
        }.onSuccess { paymentInfo ->
            mutableUiState.update {
                // Setting the flag to Unit makes the fragment redraw the payment row.
                it.copy(
                    refreshPaymentInfo = Unit,
                    currentUserPaymentType = paymentInfo.userPaymentType,
                )
            }
        }.onFailure {
            errorHandler.onError(it)
        }
    }
}
