/*
 * Backs the promotions screens: one MutableStateFlow holds progress, user status, the last check
 * result and one-shot success signals, which the check and redeem jobs change through this class's
 * public fields. Two further status flows, one per tab, each drive a paged coupon flow that
 * restarts on a new status and is cached in viewModelScope. Screens clear consumed signals through
 * the clear and consume calls, and errors go through the ErrorMapper, whose flow becomes
 * errorEvents.
 */
package app.promotion

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.lanvoza.components.CouponItemUiModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import app.data.continuations.UserRemoteRepository
import app.di.ErrorMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

@OptIn(ExperimentalCoroutinesApi::class)
class RedeemViewModel(
    val state: SavedStateHandle,
    val repository: PromotionRepository,
    val couponRepository: CouponRepository,
    val planDiscountRepository: TimePlanDiscountRepository,
    val userStatusRepository: UserStatusRepository,
    val userRemoteRepository: UserRemoteRepository,
    val errorHandler: ErrorMapper,
) : ViewModel() {
    var redeemCode = state.get<String>("arg_redeem_code")
    /**
     * Jobs change this only through update, whose compare-and-set retries keep one job's fields
     * from overwriting another's when a check and a redeem run at once.
     */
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
    /**
     * Both tabs start from the same status read from the arg_type argument, and resolveStatus can
     * run here because state is a constructor property.
     */
    val _statusState = MutableStateFlow(resolveStatus())
    val statusFlow = _statusState.asStateFlow()
    /**
     * transformLatest cancels the running pager job when the status changes, and cachedIn keeps
     * loaded pages in viewModelScope so that a new collector does not start a fresh load.
     */
    val couponPagingFlow = _statusState
        .transformLatest<PromotionStatus, PagingData<CouponItemUiModel>> { status ->
            CouponPagingJob(0, this@RedeemViewModel)(this, status)
        }
        .cachedIn(viewModelScope)
        .onEach { isFirstLoad = false }
    val _planStatusState = MutableStateFlow(resolveStatus())
    val planStatusFlow = _planStatusState.asStateFlow()
    val planDiscountPagingFlow = _planStatusState
        .transformLatest<PromotionStatus, PagingData<CouponItemUiModel>> { status ->
            CouponPagingJob(1, this@RedeemViewModel)(this, status)
        }
        .cachedIn(viewModelScope)
        .onEach { isFirstLoad = false }

    /** The promotions page's errors (PromotionActivityScreen): each error the mapper reports, as its message. */
    val errorEvents = errorHandler.errorFlow.map { PromotionError.Message(it.errorMessage) }

    init {
        // filterNotNull keeps the last known user status when the repository emits null.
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
     * Example: arg_type "unavailable" gives INACTIVE, while "available", any other value or a
     * missing argument gives ACTIVE.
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

    /** The promotions page's calls (PromotionActivityScreen). */
    fun resetPromotionCheck() = clearPromotionCheck()

    fun onCheckEventConsumed() = clearCheckSuccess()

    fun onRedeemEventConsumed() = clearRedeemCodeSuccess()

    fun checkPromotion(code: String) {
        viewModelScope.launch { CheckCodeJob(this@RedeemViewModel, code)() }
    }

    /** Redeeming ends the check's confirmation; its result stays for the redeem's outcome. */
    fun redeemPromotion(code: String) {
        clearCheckSuccess()
        viewModelScope.launch { RedeemCodeJob(this@RedeemViewModel, code)() }
    }

    private var refreshUserStatusJob: Job? = null

    fun refreshUserStatus() {
        // Cancelling first leaves at most one collector started here; the one started in init
        // keeps running.
        refreshUserStatusJob?.cancel()
        refreshUserStatusJob = userStatusRepository.userStatus
            .filterNotNull()
            .onEach { userStatus -> _uiState.update { it.copy(userStatus = userStatus) } }
            .launchIn(viewModelScope)
    }

    /** The status chips of a tab: each tab's pager reloads with its own status. */
    fun updateSort(page: PromotionPage, sort: PromotionStatus) {
        // MutableStateFlow ignores a value equal to the current one, so picking the chip that is
        // already selected does not restart that tab's pager.
        when (page) {
            PromotionPage.VOUCHER -> _statusState.value = sort
            PromotionPage.RENTAL_PLANS -> _planStatusState.value = sort
        }
    }
}
