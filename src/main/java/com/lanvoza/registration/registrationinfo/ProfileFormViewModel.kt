/*
 * Holds profile-form state, which starts as ProfileFormUiState(false, null, null), in a private
 * MutableStateFlow exposed read-only as state. Error-aware members are forwarded to the injected
 * ErrorHandlerImpl through interface delegation.
 */
package com.lanvoza.registration.registrationinfo

import androidx.lifecycle.ViewModel

import domain.TermsRepository

import errorhandling.ErrorAwareViewModelDelegate
import errorhandling.ErrorHandlerImpl

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import profileform.ProfileFormUiState

class ProfileFormViewModel(
    private val session: TermsRepository,
    private val errorHandler: ErrorHandlerImpl,
) : ViewModel(), ErrorAwareViewModelDelegate by errorHandler {

    private val mutableState = MutableStateFlow(ProfileFormUiState(false, null, null))
    val state = mutableState.asStateFlow()
}
