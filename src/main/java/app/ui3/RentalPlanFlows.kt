package app.ui3

import androidx.lifecycle.viewModelScope
import com.lanvoza.components.CouponItemUiModel
import com.lanvoza.model.domain.UserPaymentType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** Builds RentalPlanViewModel.uiState (its Java constructor calls [uiState]). */
object RentalPlanFlows {
    @JvmStatic
    fun uiState(vm: RentalPlanViewModel): StateFlow<TimePlanUiState> {
        // The default coupon; each emitted coupon (or none) starts an estimate of the plan with it.
        val couponFlow: Flow<CouponItemUiModel?> = flow { emit(vm.navigator.getDefaultCoupon(vm.timePlanId)) }
            .onEach { coupon ->
                vm.viewModelScope.launch { vm.loadTimePlanEstimateAndUpdateState(vm.timePlanId, coupon?.id) }
            }
        val paymentTypeFlow: Flow<UserPaymentType?> = flow { emitPaymentType(vm) }
        // A payment type already selected in the local state wins over the loaded one; payment info
        // is read again from the session on every emission.
        return combine(vm.uiStateFlow, paymentTypeFlow, couponFlow) { state, paymentType, coupon ->
            state.copy(
                selectedPaymentType = state.selectedPaymentType ?: paymentType,
                paymentInfo = vm.repository.paymentInfo,
                defaultCoupon = coupon,
            )
        }.stateIn(vm.viewModelScope, SharingStarted.WhileSubscribed(5_000), TimePlanUiState())
    }
}
