package app.receipt

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsEventLogger
import app.core.ScooterRepository
import app.core.SessionManager2
import app.di.ErrorMapper
import com.lanvoza.model.domain.PurchasedPlan
import com.lanvoza.model.domain.RentDetail
import com.lanvoza.model.entity.requestbody.ScooterControlAction
import com.lanvoza.model.entity.requestbody.ScooterControlRequestBody
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.awaitFirst
import retrofit2.HttpException

/** The ride detail screen's state: the rent being shown and what is running on it. */
data class PickupUiState(
    val isLoading: Boolean = false,
    val rentDetail: RentDetail? = null,
    /** The result of opening the trunk after the return: true done, false failed, null none pending. */
    val showOpenTrunkResult: Boolean? = null,
)

/**
 * The ride detail screen's view model (RentHistoryActivity and the app/receipt helpers): loads the
 * rent of the saved "rent_id" ([refresh]), opens the trunk after a return, reports errors through
 * the shared ErrorMapper, and passes payment events ([eventSink]) and the user's current plan
 * ([planStore]) to the screen.
 */
class PickupViewModel(
    @JvmField val savedStateHandle: SavedStateHandle,
    @JvmField val scooterRepository: ScooterRepository,
    @JvmField val sessionManager: SessionManager2,
    @JvmField val analytics: AnalyticsEventLogger,
    private val errorMapper: ErrorMapper,
) : ViewModel() {

    val uiState: MutableStateFlow<PickupUiState> = MutableStateFlow(PickupUiState())

    /** The same state, under the name the trunk helpers use. */
    val rentDetailState: MutableStateFlow<PickupUiState> get() = uiState

    /** The repository the rent is read from. */
    val repository: ScooterRepository get() = scooterRepository

    /** Payment events of this screen (pending, success, failure) for its collectors. */
    val eventSink = MutableSharedFlow<Any>(extraBufferCapacity = 1)

    /** The user's current plan, as the session manager keeps it. */
    val planStore = PlanStore(sessionManager)

    private val rentId: String
        get() = savedStateHandle.get<String>("rent_id") ?: throw IllegalStateException("Missing rent_id")

    /** Loads the rent again; the loading flag is set while it runs. */
    fun refresh() {
        uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            runCatching {
                val response = scooterRepository.api.getRentDetail(rentId).awaitFirst()
                if (!response.isSuccessful) throw HttpException(response)
                response.body()?.data ?: throw IllegalStateException("No rent detail")
            }.onSuccess { detail ->
                uiState.update { it.copy(isLoading = false, rentDetail = detail) }
            }.onFailure { error ->
                showError(error)
                uiState.update { it.copy(isLoading = false) }
            }
        }
    }

    /** Opens the trunk of the returned vehicle; the result shows through showOpenTrunkResult. */
    fun openTrunkAfterReturn() {
        uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            runCatching {
                val response = scooterRepository.api
                    .postScooterControl(rentId, ScooterControlRequestBody(ScooterControlAction.OPEN_TRUNK_AFTER_RETURN))
                    .awaitFirst()
                if (!response.isSuccessful) throw HttpException(response)
            }.onSuccess {
                uiState.update { it.copy(isLoading = false, showOpenTrunkResult = true) }
            }.onFailure { error ->
                showError(error)
                uiState.update { it.copy(isLoading = false, showOpenTrunkResult = false) }
            }
        }
    }

    fun showError(error: Throwable) = errorMapper.handleError(error)

    /** The user's current plan as a state flow (null without one). */
    class PlanStore(private val sessionManager: SessionManager2) {
        private val state = MutableStateFlow(sessionManager.purchasedPlan)
        val flow: StateFlow<PurchasedPlan?> = state.asStateFlow()

        /** Reads the session manager's plan again. */
        fun update() {
            state.value = sessionManager.purchasedPlan
        }
    }
}
