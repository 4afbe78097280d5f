/*
 * Holds the ID-number check screen state, which begins with a false flag and a null value, keeps
 * the injected repositories as public properties, and handles errors through the ErrorHandlerImpl
 * that implements ErrorAwareViewModelDelegate here.
 */
package com.lanvoza.authentication.idnumber

import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import eh.CheckIdNumberUiState

import fr.StateHolder

import javax.inject.Inject

import l9.MutableStateFactory

import li.AnalyticsContext

import vg.ErrorAwareViewModelDelegate
import vg.ErrorHandlerImpl

import vi.TermsRepository

@HiltViewModel
class CheckIdNumberViewModel @Inject constructor(
    val authRepository: TermsRepository,
    val idRepository: AnalyticsContext,
    errorHandler: ErrorHandlerImpl
) : ViewModel(),
    ErrorAwareViewModelDelegate by errorHandler {
    val mutableState = MutableStateFactory.create(CheckIdNumberUiState(false, null))
    val state = StateHolder(mutableState)
}
