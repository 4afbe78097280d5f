/*
 * Asks the repository to verify the phone number held in the saved state, then logs the send,
 * keeps the returned token in pendingPhone and puts the masked number into the UI state.
 */
package app.auth.phone

import app.data.Dispatcher
import kotlinx.coroutines.flow.update

class PhoneVerificationJob(private val owner: SubmitSmsViewModel) {
    suspend fun run() {
        val repository = owner.userRepository
        val num = owner.savedStateHandle.get<String>("full_phone_number_with_plus")

        // A missing number is sent as an empty string. On failure the error goes to owner.onError
        // and the method returns before anything is logged or stored.
        val result = repository.verifyPhoneNumber(num.orEmpty()).getOrElse {
            owner.onError(it)
            return
        }

        Dispatcher.logEventDefault(owner.dispatcher.tracker, "phone_number_send", null, 6)
        owner.pendingPhone = result.verifyToken

        owner.uiState.update { it.copy(maskedPhone = result.maskedPhone) }
    }
}
