/*
 * Asks the repository to open a support login for the phone location, raising the loading flag in
 * the shared UI state before the call and clearing it afterwards. On success, showInfoDialog is
 * set to Unit as a signal for the screen. On failure, loading is cleared first and the error then
 * goes to onError, while the state's error field is left as it was.
 */
package app.auth.phone

import com.lanvoza.model.entity.requestbody.SupportLocation

class RequestSupportCoroutine(val viewModel: SubmitSmsViewModel) {
    suspend operator fun invoke() {
        val uiState = viewModel.uiState
        while (true) {
            val value = uiState.value
            val copy = (value as UiState).copy(true, value.maskedPhone, value.hasSupportCode, value.isPhoneVerifySuccess, value.showInfoDialog, value.error)
            if (uiState.compareAndSet(value, copy)) break
        }
        val location = SupportLocation.PHONE
        val result = viewModel.userRepository.applySupportLogin(location)
        val e = result.exceptionOrNull()
        if (e == null) {
            while (true) {
                val value = uiState.value
                val copy = (value as UiState).copy(false, value.maskedPhone, value.hasSupportCode, value.isPhoneVerifySuccess, Unit, value.error)
                if (uiState.compareAndSet(value, copy)) break
            }
        } else {
            while (true) {
                val value = uiState.value
                val copy = (value as UiState).copy(false, value.maskedPhone, value.hasSupportCode, value.isPhoneVerifySuccess, value.showInfoDialog, value.error)
                if (uiState.compareAndSet(value, copy)) break
            }
            viewModel.onError(e)
        }
    }
}
