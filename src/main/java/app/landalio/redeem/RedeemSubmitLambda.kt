/*
 * Runs the redeem call for the view model's code and emits a successful result into a flow
 * collector; a failure goes to the view model's `handleError` instead.
 */
package app.landalio.redeem

import com.lanvoza.model.domain.landalio.LandalioRedeemResult
import kotlinx.coroutines.flow.FlowCollector

internal class RedeemSubmitLambda(
    private val viewModel: RedeemViewModel
) : suspend (FlowCollector<LandalioRedeemResult>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<LandalioRedeemResult>) {
        val result = viewModel.landalioService.redeemLandalio(viewModel.code)
        val error = result.exceptionOrNull()
        if (error == null) {
            // Loading is cleared before `emit`, so it is already off when collectors receive the
            // result. A failure emits nothing.
            viewModel._loadingFlow.value = false
            collector.emit(result.getOrThrow())
        } else {
            viewModel._loadingFlow.value = false
            viewModel.handleError(error)
        }
    }
}
