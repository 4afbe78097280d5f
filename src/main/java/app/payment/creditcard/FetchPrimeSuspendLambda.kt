/*
 * Turns the entered card into a prime and then registers the card through the repository,
 * reporting loading, error codes and the payment URL through the shared UI state flow.
 */
package app.payment.creditcard

import androidx.lifecycle.viewModelScope
import app.payment5.PaymentError
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Gets a prime for the entered card payment SDK card and, once it is there, registers the card with it.
 */
internal suspend fun RegisterCreditCardViewModel.fetchPrime() {
    // Loading shows while the prime is awaited, and every branch below clears it again.
    mutableUiState.update { it.copy(isLoading = true) }
    runCatching {
        val card = cardHolder.card
        val primeSource = if (card == null) {
            // A missing card fails with code -1, which the failure branch copies into
            // tappayErrorStatus.
            throw PaymentError(-1, "Tap Pay Card is not initialization.")
        } else {
            card.awaitPrime()
        }
        primeSource
    }.fold(
        onSuccess = { prime ->
            mutableUiState.update { it.copy(isLoading = false) }
            viewModelScope.launch {
                // Registration runs in its own viewModelScope coroutine, so fetchPrime returns
                // before it ends. Loading is set again because the success branch has just cleared
                // it.
                mutableUiState.update { it.copy(isLoading = true) }
                repository.registerCreditCard(prime).fold(
                    onSuccess = { result ->
                        mutableUiState.update {
                            it.copy(isLoading = false, tappayErrorStatus = null, paymentUrl = result.paymentUrl)
                        }
                    },
                    onFailure = { error ->
                        errorHandler.handle(error)
                        mutableUiState.update {
                            // The error goes to errorHandler, and paymentUrl is set to null.
                            it.copy(isLoading = false, tappayErrorStatus = null, paymentUrl = null)
                        }
                    }
                )
            }
        },
        onFailure = { error ->
            mutableUiState.update {
                // Only a PaymentError carries a code. Any other failure leaves tappayErrorStatus
                // null.
                it.copy(isLoading = false, tappayErrorStatus = (error as? PaymentError)?.code)
            }
        }
    )
}
