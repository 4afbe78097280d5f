package app.userprofile

import androidx.lifecycle.viewModelScope
import com.lanvoza.model.entity.requestbody.UpdatePersonalInfoRequestBody
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun ProfileFormViewModel.submitForm(
    email: String,
    firstName: String,
    lastName: String,
    gender: UpdatePersonalInfoRequestBody.Gender,
    birthday: String,
    idNumber: String?,
    passportNumber: String?,
    address: String?
) {
    viewModelScope.launch {
        // Loading is raised before the first request and cleared on both outcomes.
        _uiState.update { uiState -> uiState.copy(isLoading = true) }

        // A failure of either call, or an exception from getOrThrow, is caught by mapCatching and
        // ends in onFailure.
        repository.updatePersonalInfo(
            email,
            firstName,
            lastName,
            gender,
            birthday,
            idNumber,
            passportNumber,
            address
        ).mapCatching {
            // The request result itself is not inspected; the refreshed status is fetched next
            repository.updateAllowedVehicles().getOrThrow()
        }.onSuccess {
            // The status from updateAllowedVehicles, not from the personal info update, is stored.
            _uiState.update { uiState -> uiState.copy(isLoading = false, userStatusUpdate = it) }
        }.onFailure {
            _uiState.update { uiState -> uiState.copy(isLoading = false) }
            reportError(it)
        }
    }
}
