package app.landalio.redeem

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.continuations.LandalioService
import app.di.ErrorMapper
import com.lanvoza.model.domain.RentTourResult
import com.lanvoza.model.domain.landalio.LandalioRedeemResult
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The pick-up screen's view model (RedeemContent): redeems the reservation [code] (the route's
 * "reservation_id") for the cars that can be taken (RedeemSubmitLambda), and rents the chosen one.
 * A refused redeem and a refused rent are told once through [collectResults].
 */
class RedeemViewModel(
    savedStateHandle: SavedStateHandle,
    val landalioService: LandalioService,
    private val errorMapper: ErrorMapper,
) : ViewModel() {

    val code: String = checkNotNull(savedStateHandle["reservation_id"])

    val _loadingFlow = MutableStateFlow(true)
    private val rentResult = MutableStateFlow<RentTourResult?>(null)
    private val errors = Channel<Throwable>(Channel.BUFFERED)
    private val rentFailures = Channel<Throwable>(Channel.BUFFERED)

    val uiState = combine(
        _loadingFlow,
        flow(RedeemSubmitLambda(this)).onStart<LandalioRedeemResult?> { emit(null) },
        rentResult,
    ) { loading, redeemed, rent -> UiState(loading, redeemed, rent) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, UiState(true, null, null))

    fun handleError(error: Throwable) {
        errorMapper.handleError(error)
        errors.trySend(error)
    }

    /** Rents [vehicle] for the reservation. */
    fun rentVehicle(vehicle: LandalioRedeemResult.Vehicle) {
        _loadingFlow.value = true
        viewModelScope.launch {
            landalioService.startLandalio(code, vehicle.vehicleId).fold(
                onSuccess = { rent ->
                    _loadingFlow.value = false
                    rentResult.value = rent
                },
                onFailure = { error ->
                    _loadingFlow.value = false
                    errorMapper.handleError(error)
                    rentFailures.send(error)
                },
            )
        }
    }

    /** Tells [onError] of a refused redeem and [onRentFailed] of a refused rent, while the screen shows. */
    suspend fun collectResults(context: Context, onError: () -> Unit, onRentFailed: () -> Unit) = coroutineScope {
        launch { errors.receiveAsFlow().collect { onError() } }
        rentFailures.receiveAsFlow().collect { onRentFailed() }
    }
}
