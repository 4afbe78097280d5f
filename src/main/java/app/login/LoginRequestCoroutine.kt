package app.login

import app.data.Dispatcher
import androidx.core.os.bundleOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import retrofit2.HttpException

/**
 * Sends the login request and reflects its outcome in the view model's [UiState].
 */
class LoginRequestCoroutine(
  private val vm: CheckIdNumberViewModel,
  private val email: String,
  private val password: String
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Loading is raised before the request; both outcomes below clear it again.
    vm.state.update { it.copy(isLoading = true) }

    vm.repository.login(email, password).fold(
      onSuccess = { loginResult ->
        val userType = loginResult.authFlow.name
        val bundle = bundleOf("user_type" to userType)
        Dispatcher.logEventDefault(vm.mapper.tracker, "foreigner_id_send", bundle, 4)
        vm.state.update { it.copy(isLoading = false, authFlow = loginResult.authFlow) }
      },
      onFailure = { error ->
        vm.state.update { it.copy(isLoading = false) }
        // A 403 response marks the login as forbidden instead of reporting an error.
        if (error is HttpException && error.code() == 403) {
          // A 403 only sets the flag and skips handleError; nothing here resets it.
          vm.state.update { it.copy(isLoginForbidden = true) }
        } else {
          // All other failures, HTTP or not, go to the config's error handler.
          vm.config.handleError(error)
        }
      }
    )
  }
}
