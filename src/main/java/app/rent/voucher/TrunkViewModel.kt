package app.rent.voucher

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.RentManager
import app.data.continuations.UserRemoteRepository
import app.di.ErrorMapper
import app.mapdelegate.MapRemoteRepository
import app.promotion.PromotionStatus
import com.lanvoza.model.domain.RebateVoucher
import com.lanvoza.model.entity.requestbody.ScooterControlAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * State of the rebate-voucher sheet shown when a ride is returned: on creation it looks for the
 * first usable rebate voucher (loadRebateVouchers), the rider may pick another one or none, and
 * submitVouchers applies the choice to the current rent (success closes the sheet). If the trunk
 * has to be opened before the return, openTrunk opens it. Failures go to [errorLogger], whose
 * errorFlow the sheet shows.
 *
 * The view-model graph has no slot for it: whoever opens the sheet
 * must supply a factory with these four dependencies.
 */
class TrunkViewModel(
    val scooterSession: RentManager,
    val eventBus: MapRemoteRepository,
    remote: UserRemoteRepository,
    val errorLogger: ErrorMapper,
) : ViewModel() {

    val uiState = MutableStateFlow(
        UiState(isLoading = true, hasVoucher = null, checkedVoucher = null, useVoucherSuccess = null, needOpenTrunkBeforeReturn = null)
    )
    val uiStateFlow: StateFlow<UiState> = uiState.asStateFlow()

    /** The user's rebate vouchers, paged by offset. */
    val repository = RebateVoucherPages(remote)

    init {
        viewModelScope.launch { loadRebateVouchers() }
    }

    fun reportError(error: Throwable) = errorLogger.handleError(error)

    /** Applies the checked voucher (or none) to the current rent. */
    fun submit() {
        uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch { submitVouchers() }
    }

    /** The rider dismissed the open-trunk prompt. */
    fun returnTrunkDialogVisible() {
        uiState.update { it.copy(needOpenTrunkBeforeReturn = null) }
    }

    /** Opens the trunk of the current rent's scooter; [onSuccess] runs once it has opened. */
    fun openTrunk(onSuccess: () -> Unit) {
        val rentId = scooterSession.rent?.rentId ?: return
        uiState.update { it.copy(isLoading = true, needOpenTrunkBeforeReturn = null) }
        viewModelScope.launch {
            eventBus.controlScooter(rentId, ScooterControlAction.OPEN_TRUNK)
                .onSuccess {
                    uiState.update { it.copy(isLoading = false) }
                    onSuccess()
                }
                .onFailure { error ->
                    uiState.update { it.copy(isLoading = false) }
                    reportError(error)
                }
        }
    }
}

/** Offset paging over the user's rebate vouchers of one status. */
class RebateVoucherPages(private val remote: UserRemoteRepository) {
    /** getRebateUsage passes its second and third arguments on as the API's limit and offset. */
    suspend fun rideHistory(promotionStatus: PromotionStatus, pageSize: Int, offset: Int): Result<List<RebateVoucher>> =
        remote.getRebateUsage(promotionStatus, pageSize, offset, "")
}
