/*
 * Holds registration-completion state, which starts as RegistrationCompletionUiState(false, null,
 * null) and is exposed read-only. Errors go through the delegated ErrorHandlerImpl.
 */
package com.lanvoza.registration.complete

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import analytics.AnalyticsContext

import completion.RegistrationCompletionUiState

import vg.ErrorAwareViewModelDelegate
import vg.ErrorHandlerImpl

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import repository.OrderRepository
import repository.PreferenceManager

class RegistrationCompletionViewModel(
    private val userRepository: OrderRepository,
    private val profileRepository: PreferenceManager,
    private val cardRepository: AnalyticsContext,
    private val errorHandler: ErrorHandlerImpl,
) : ViewModel(), ErrorAwareViewModelDelegate by errorHandler {

    private val mutableState = MutableStateFlow(RegistrationCompletionUiState(false, null, null))
    val state = mutableState.asStateFlow()

    init {
        // Launched from init, completeRegistration runs once per view model instance and is
        // cancelled when the instance is cleared. A configuration change that keeps the same
        // instance does not repeat it.
        viewModelScope.launch { completeRegistration() }
    }
}
