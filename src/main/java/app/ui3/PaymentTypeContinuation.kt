package app.ui3

import kotlinx.coroutines.rx3.await
import com.lanvoza.model.domain.PaymentInfo
import com.lanvoza.model.domain.UserPaymentType
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the user's [UserPaymentType] by reading cached payment info or loading
 * it from the repository.
 *
 * If loading fails, the error is reported to the view model and null is emitted.
 */
internal suspend fun FlowCollector<UserPaymentType?>.emitPaymentType(viewModel: RentalPlanViewModel) {
    val repository = viewModel.repository
    // A cached info with a null userPaymentType emits null without loading from the repository.
    val type = if (repository.paymentInfo != null) {
        repository.paymentInfo?.userPaymentType
    } else {
        // Only the remote load is guarded; any Throwable is reported and null is emitted in its
        // place.
        try {
            (repository.loadPaymentInfo().firstOrError().await() as PaymentInfo).userPaymentType
        } catch (e: Throwable) {
            viewModel.reportError(e)
            null
        }
    }
    emit(type)
}
