/*
 * Holds the dependencies and the single MutableStateFlow shared by the terms tasks. The tasks
 * change uiState directly, while readonlyUiState exposes the same flow without write access.
 * Errors go through reportError to the ErrorMapper, and the auth flow is read from the saved
 * state.
 */
package app.terms

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.lanvoza.model.domain.AuthFlow
import app.analytics.events.AnalyticsEventLogger
import app.di.ErrorMapper
import app.core.MapLayerLoader
import app.core.PreferenceStore
import app.core.SessionManager2
import app.data.continuations.TermsRepository
import app.data.continuations.UserRemoteRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class TermsViewModel(
    val savedStateHandle: SavedStateHandle,
    val termsRepository: TermsRepository,
    val sessionRepository: UserRemoteRepository,
    val loginSession: SessionManager2,
    val preferenceStore: PreferenceStore,
    val cacheStore: MapLayerLoader,
    val analyticsHelper: AnalyticsEventLogger,
    val errorReporter: ErrorMapper
) : ViewModel() {

    /**
     * Starts as not loading, with no terms, not agreed, and isLoggedOut null.
     */
    val uiState = MutableStateFlow(
        TermsUiState(
            isLoading = false,
            termsAndConditions = null,
            isAgreedToTerms = false,
            isLoggedOut = null
        )
    )

    val readonlyUiState = uiState.asStateFlow()

    fun reportError(e: Throwable) {
        errorReporter.handleError(e)
    }

    fun getAuthFlow(): AuthFlow {
        // Requires an "auth_flow" entry in the saved state; without one, !! throws
        // NullPointerException.
        return savedStateHandle.get<AuthFlow>("auth_flow")!!
    }
}
