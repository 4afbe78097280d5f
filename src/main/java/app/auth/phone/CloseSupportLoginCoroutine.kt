/*
 * Closes a support login through the view model's repository and reflects the call in the shared
 * UI state. Loading is raised first and cleared on either outcome. On success, hasSupportCode is
 * taken from the result; on failure, the error goes to onError. Every state change is a read, copy
 * and compareAndSet loop that retries whenever another writer replaced the value in between.
 */
package app.auth.phone

class CloseSupportLoginCoroutine(val viewModel: SubmitSmsViewModel) {
    suspend operator fun invoke() {
        val uiState = viewModel.uiState
        while (true) {
            val value = uiState.value
            val copy = (value as UiState).copy(true, value.maskedPhone, value.hasSupportCode, value.isPhoneVerifySuccess, value.showInfoDialog, value.error)
            if (uiState.compareAndSet(value, copy)) break
        }
        val result = viewModel.userRepository.closeSupportLogin()
        val e = result.exceptionOrNull()
        if (e == null) {
            val hasSupportCode = result.getOrThrow().hasSupportCode
            while (true) {
                val value = uiState.value
                val copy = (value as UiState).copy(false, value.maskedPhone, hasSupportCode, value.isPhoneVerifySuccess, value.showInfoDialog, value.error)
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
