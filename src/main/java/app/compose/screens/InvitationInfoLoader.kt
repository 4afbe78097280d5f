/*
 * Fetches invitation info from the remote repository and hands the outcome to a suspending
 * callback: the info on success, or null after reporting the error to the state holder's error
 * handler.
 */
package app.compose.screens

import com.lanvoza.model.domain.InvitationInfo
import app.data.continuations.UserRemoteRepository

class InvitationInfoLoader(
    private val repository: UserRemoteRepository,
    private val stateHolder: CheckoutItem,
) {
    suspend fun load(emit: suspend (InvitationInfo?) -> Unit) {
        repository.getInvitationInfo()
            .onFailure { error ->
                stateHolder.errorHandler.handleError(error)
                // Emitting null after a failure means the caller always gets exactly one call,
                // whether the fetch worked or not.
                emit(null)
            }
            .onSuccess { invitationInfo ->
                emit(invitationInfo)
            }
    }
}
