package app.promotion

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.continuations.UserRemoteRepository
import app.di.ErrorMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class RedeemViewModel(
    val state: SavedStateHandle,
    val repository: PromotionRepository,
    userStatusRepository: UserStatusRepository,
    val userRemoteRepository: UserRemoteRepository,
    val errorHandler: ErrorMapper,
) : ViewModel() {
    /**
     * Null when the navigation arguments carry no redeem code.
     */
    val redeemCode = state.get<String>("arg_redeem_code")
    val _uiState = MutableStateFlow(
        RedeemUiState(
            isProgressing = false,
            userStatus = null,
            promotionCheck = null,
            showCheckSuccess = null,
            showRedeemCodeSuccess = null,
        )
    )
    val uiFlow = _uiState.asStateFlow()
    var isFirstLoad = true
    init {
        // Null statuses are dropped, so a known user status is never replaced by null.
        userStatusRepository.userStatus
            .filterNotNull()
            .onEach { userStatus -> _uiState.update { it.copy(userStatus = userStatus) } }
            .launchIn(viewModelScope)
    }

    fun clearCheckSuccess() {
        _uiState.update { it.copy(showCheckSuccess = null) }
    }

    fun handleError(e: Throwable) {
        errorHandler.handleError(e)
    }

    /**
     * A missing or unrecognised arg_type falls back to ACTIVE, the same as "available".
     */
    fun resolveStatus(): PromotionStatus {
        return when (state.get<String>("arg_type")) {
            "available" -> PromotionStatus.ACTIVE
            "unavailable" -> PromotionStatus.INACTIVE
            else -> PromotionStatus.ACTIVE
        }
    }

    fun clearRedeemCodeSuccess() {
        _uiState.update { it.copy(showRedeemCodeSuccess = null) }
    }

    fun clearPromotionCheck() {
        _uiState.update { it.copy(promotionCheck = null) }
    }
}
