package app.userprofile

import androidx.lifecycle.viewModelScope
import com.lanvoza.model.entity.requestbody.UpdatePersonalInfoRequestBody
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.lanvoza.R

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

/**
 * The sign-up profile form's submit (ProfileFormViewModel.submit): the typed fields, the picked
 * birthday and the chosen gender label (first label male, the other female) are saved, then the
 * registration is finished as in submitForm.
 */
fun ProfileFormViewModel.submitProfileForm() {
    val form = _uiState.value
    val gender = if (form.gender == errorReporter.application.getString(R.string.gender_male)) {
        UpdatePersonalInfoRequestBody.Gender.MALE
    } else {
        UpdatePersonalInfoRequestBody.Gender.FEMALE
    }
    viewModelScope.launch {
        _uiState.update { uiState -> uiState.copy(isLoading = true) }
        repository.updateProfile(
            firstName.orEmpty(),
            lastName.orEmpty(),
            gender,
            form.birthday.orEmpty(),
            phoneNumber.orEmpty(),
            emergencyPhone.orEmpty()
        ).mapCatching {
            repository.updateAllowedVehicles().getOrThrow()
        }.onSuccess {
            _uiState.update { uiState -> uiState.copy(isLoading = false, userStatusUpdate = it) }
        }.onFailure {
            _uiState.update { uiState -> uiState.copy(isLoading = false) }
            reportError(it)
        }
    }
}
