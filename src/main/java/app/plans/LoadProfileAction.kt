/*
 * Loads the user profile and copies its first name into the UI state. A failed fetch or a null
 * profile leaves the state unchanged, and no error is reported.
 */
package app.plans

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class LoadProfileAction(private val viewModel: WemoPassPanelViewModel, completion: Continuation<*>?) : SuspendBlock() {
    override suspend fun run(scope: CoroutineScope) {
        viewModel.paymentRepository.getUserProfile().mapCatching { requireNotNull(it) }
            .onSuccess { userProfile ->
                viewModel._uiState.update { it.copy(userName = userProfile.firstName) }
            }
    }
}
