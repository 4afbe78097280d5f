package app.login.state

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.authentication.ComponentContainer
import app.data.continuations.UserRemoteRepository
import app.di.ErrorMapper
import com.lanvoza.model.domain.AuthFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * View model of SubmitEmailCodeFragment: sends the code to the e-mail address from the arguments
 * ("email"), checks the typed code, and handles the customer-service code (support login). The
 * jobs live in VerifyEmailJob, VerifySupportCodeJob, SendSupportEmailJob and CloseSupportLoginJob.
 */
class EmailVerifyViewModel(
    @JvmField val savedState: SavedStateHandle,
    @JvmField val requestHelper: UserRemoteRepository,
    @JvmField val componentContainer: ComponentContainer,
    @JvmField val eventSource: ErrorMapper,
) : ViewModel() {

    @JvmField
    val _uiState = MutableStateFlow(UiState(false, null, false, false, null))

    /** The same flow as _uiState, under the name the Java collectors use. */
    @JvmField
    val uiState: MutableStateFlow<UiState> = _uiState

    val state: StateFlow<UiState> = _uiState.asStateFlow()

    /** Token of the last code sent to the e-mail address; the typed code is checked against it. */
    @JvmField
    var verifyToken: String = ""

    /** Null when the arguments have no "auth_flow". */
    fun getAuthFlow(): AuthFlow? = savedState["auth_flow"]

    fun currentAuthFlow(): AuthFlow? = getAuthFlow()

    fun showError(error: Throwable) {
        eventSource.handleError(error)
    }

    /** Sends (or sends again) the code to the e-mail address. */
    fun resendCode() {
        viewModelScope.launch { verifyEmail() }
    }

    /** Checks a complete typed code. */
    fun submitCode(code: String) {
        viewModelScope.launch { verifySupportCode(code) }
    }

    /** Asks customer service for a code (support login). */
    fun requestSupportCode() {
        viewModelScope.launch { sendSupportEmail() }
    }

    /** After the call with customer service: is a support code ready for this account? */
    fun checkSupportCode() {
        viewModelScope.launch { closeSupportLogin() }
    }
}
