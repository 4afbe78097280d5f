package app.registration2

import com.lanvoza.model.domain.Vehicle

/**
 * State of the registration completion step: the user's status code and the vehicles the account
 * may use, as the backend reports them once the registration data is in (null until loaded).
 */
data class UiState(
    val isLoading: Boolean,
    val userStatus: Int?,
    val allowedVehicles: List<Vehicle>?,
)
