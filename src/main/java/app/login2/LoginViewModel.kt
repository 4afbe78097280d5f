package app.login2

import androidx.lifecycle.ViewModel
import app.di.ErrorMapper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * View model of the sign-in choice screen. Each button press emits one state with its navigation
 * event; nothing is replayed, so coming back to the screen does not navigate again.
 */
class LoginViewModel(
    /** Errors of this screen, shown by the fragment (errorFlow). */
    val errorHandler: ErrorMapper,
) : ViewModel() {

    private val _publicUiState = MutableSharedFlow<UiState>(extraBufferCapacity = 8)
    val publicUiState: SharedFlow<UiState> = _publicUiState

    /** "Sign in with e-mail". */
    fun onEmailClick() {
        _publicUiState.tryEmit(UiState(navigationEvent = PublicViewEvent.Navigation.ToEmailLogin))
    }

    /** The second sign-in button: phone number and SMS code. */
    fun onMonthlyPlanClick() {
        _publicUiState.tryEmit(UiState(navigationEvent = PublicViewEvent.Navigation.ToPhoneLogin))
    }
}
