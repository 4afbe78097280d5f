/*
 * Submits the SMS code for the pending phone and publishes the outcome in the shared UI state,
 * raising loading before the call and clearing it afterwards. On success it logs the event and,
 * for flows that map to branch 1 or 2, also requires afterVerify to succeed. A failure from either
 * step goes to onError; full success sets isPhoneVerifySuccess to true.
 */
package app.auth.phone

import app.data.Dispatcher
import com.lanvoza.model.domain.AuthFlow

class VerifySmsCodeCoroutine(val viewModel: SubmitSmsViewModel, val code: String?) {
    suspend operator fun invoke() {
        val uiState = viewModel.uiState
        while (true) {
            val value = uiState.value
            val copy = (value as UiState).copy(true, value.maskedPhone, value.hasSupportCode, value.isPhoneVerifySuccess, value.showInfoDialog, value.error)
            if (uiState.compareAndSet(value, copy)) break
        }
        val result = viewModel.userRepository.submitPhoneVerifyCode(viewModel.pendingPhone, code.orEmpty())
        var error = result.exceptionOrNull()
        if (error == null) {
            // The success event is logged before afterVerify runs, so it is recorded even when
            // that later step fails and the flow ends in onError.
            Dispatcher.logEventDefault(viewModel.dispatcher.tracker, "sms_verification_succeed", null, 6)
            try {
                val flow = viewModel.savedStateHandle.get<AuthFlow>("auth_flow")
                // Branch index from the switch table generated for AuthFlow; -1 when no flow is set
                val branch = if (flow == null) -1 else RegisterLoginFlowMap.`$SwitchMap$com$lanvoza$model$domain$AuthFlow`[flow.ordinal]
                if (branch == 1 || branch == 2) {
                    viewModel.analyticsTracker.afterVerify().getOrThrow()
                }
            } catch (e: Throwable) {
                error = e
            }
        }
        if (error == null) {
            while (true) {
                val value = uiState.value
                val copy = (value as UiState).copy(false, value.maskedPhone, value.hasSupportCode, true, value.showInfoDialog, value.error)
                if (uiState.compareAndSet(value, copy)) break
            }
        } else {
            while (true) {
                val value = uiState.value
                val copy = (value as UiState).copy(false, value.maskedPhone, value.hasSupportCode, value.isPhoneVerifySuccess, value.showInfoDialog, value.error)
                if (uiState.compareAndSet(value, copy)) break
            }
            viewModel.onError(error)
        }
    }
}
