/*
 * Keeps the page info fresh. It fetches the info through the view model's service, writes each
 * success into uiState or each failure as an error code, and repeats until the given scope stops.
 */
package app.pelvevo

import com.lanvoza.model.domain.PelveVoPageInfo
import com.lanvoza.model.network.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import java.util.concurrent.TimeUnit

internal class PelveVoPollingTask(
    private val viewModel: PelveVoViewModel,
) {
    // Reloads the tour key page info every five minutes while the scope is active.
    suspend fun poll(scope: CoroutineScope) {
        if (!scope.isActive) return

        var response = viewModel.service.getPelveVoPage()
        while (true) {
            response.onSuccess { info: PelveVoPageInfo ->
                viewModel.uiState.update { state ->
                    state.copy(pelveVoPageInfo = info)
                }
            }.onFailure { throwable ->
                val errorMsgId = if (throwable is ApiException) {
                    throwable.error.getStringResource()
                } else {
                    -1
                }
                PelveVoViewModel.setErrorCode(viewModel, errorMsgId)
            }
            delay(TimeUnit.MINUTES.toMillis(5))
            // The first fetch runs without waiting. Activity is checked only after each
            // five-minute wait, and cancelling the scope during delay() throws out of the loop
            // instead.
            if (scope.isActive) {
                response = viewModel.service.getPelveVoPage()
            } else {
                break
            }
        }
    }

}
