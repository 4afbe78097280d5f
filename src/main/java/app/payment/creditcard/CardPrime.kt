package app.payment.creditcard

import app.di.ErrorMapper
import app.payment5.PaymentError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import tech.velreto.tpdirect.api.TPDCard
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Asks the card payment SDK for the entered card's prime; its failure status becomes a PaymentError. */
internal suspend fun TPDCard.awaitPrime(): String = suspendCancellableCoroutine { continuation ->
    onSuccessCallback { prime, _, _, _ -> continuation.resume(prime) }
        .onFailureCallback { status, message -> continuation.resumeWithException(PaymentError(status, message)) }
        .getPrime()
}

// The names fetchPrime (FetchPrimeSuspendLambda.kt) reads for the view model's fields.
internal val RegisterCreditCardViewModel.mutableUiState: MutableStateFlow<PaymentUiState> get() = mutableState
internal val RegisterCreditCardViewModel.cardHolder: RegisterCreditCardViewModel.CardSetup get() = cardSetup
internal val RegisterCreditCardViewModel.repository get() = useCase
internal val RegisterCreditCardViewModel.errorHandler: ErrorMapper get() = navigator

internal fun ErrorMapper.handle(error: Throwable) = handleError(error)
