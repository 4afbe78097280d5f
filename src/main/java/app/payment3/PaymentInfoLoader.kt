/*
 * Fetches payment info in viewModelScope, then either stores its payment type in UI state or
 * passes the failure to the repository.
 */
package app.payment3

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.rx3.awaitFirst
import com.lanvoza.model.domain.PaymentInfo
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal fun PaymentViewModel.loadPaymentInfo() {
    viewModelScope.launch {
        runCatching {
            // The session manager keeps the loaded payment info too.
            settings.loadPaymentInfo().awaitFirst() as PaymentInfo
        }.onSuccess { paymentInfo ->
            mutableState.update {
                // A non-null refreshPaymentInfo is the signal the fragment waits for, and the
                // fragment resets it to null after redrawing.
                it.copy(
                    refreshPaymentInfo = Unit,
                    currentUserPaymentType = paymentInfo.userPaymentType,
                )
            }
        }.onFailure {
            repository.handleError(it)
        }
    }
}
