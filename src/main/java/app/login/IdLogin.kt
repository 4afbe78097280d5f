package app.login

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.data.Dispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.HttpException

/*
 * The ID checks of the sign-in: the ID number (or foreigner ID) and the device id are sent as the
 * login; the answer names the AuthFlow of the following steps.
 */

/** Started by the "next" button of the ID number screen (IdNumberClickListener). */
fun submitIdNumber(vm: CheckIdNumberViewModel, idNumber: String, deviceId: String?): Job =
    vm.viewModelScope.launch { LoginRequestCoroutine(vm, idNumber, deviceId.orEmpty()).invoke(this) }

/** Started by the "next" button of the foreigner ID screen (CheckForeignerIdClickListener). */
fun submitForeignerId(vm: CheckForeignerIdViewModel, foreignerId: String, deviceId: String?): Job =
    vm.viewModelScope.launch {
        // Loading is raised before the request; both outcomes below clear it again.
        vm.state.update { it.copy(isLoading = true) }
        vm.repository.login(foreignerId, deviceId.orEmpty()).fold(
            onSuccess = { loginResult ->
                val bundle = bundleOf("user_type" to loginResult.authFlow.name)
                Dispatcher.logEventDefault(vm.mapper.tracker, "foreigner_id_send", bundle, 4)
                vm.state.update { it.copy(isLoading = false, authFlow = loginResult.authFlow) }
            },
            onFailure = { error ->
                vm.state.update { it.copy(isLoading = false) }
                // A 403 response marks the login as forbidden instead of reporting an error.
                if (error is HttpException && error.code() == 403) {
                    vm.state.update { it.copy(isLoginForbidden = true) }
                } else {
                    vm.config.handleError(error)
                }
            }
        )
    }
