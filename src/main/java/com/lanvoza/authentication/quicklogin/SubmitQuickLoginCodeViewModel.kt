/*
 * Holds the quick-login code screen state, which starts with a null value and a false flag and is
 * wrapped by StateHolder, while ErrorAwareViewModelDelegate calls are forwarded to the injected
 * ErrorHandlerImpl.
 */
package com.lanvoza.authentication.quicklogin

import androidx.lifecycle.ViewModel

import ch.VerificationCodeRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.StateHolder

import gh.SubmitQuickLoginCodeUiState

import javax.inject.Inject

import l9.MutableStateFactory

import vg.ErrorAwareViewModelDelegate
import vg.ErrorHandlerImpl

import vi.TermsRepository

@HiltViewModel
class SubmitQuickLoginCodeViewModel @Inject constructor(
    val authRepository: TermsRepository,
    val quickLoginRepository: VerificationCodeRepository,
    errorHandler: ErrorHandlerImpl,
) : ViewModel(),
    ErrorAwareViewModelDelegate by errorHandler {
    val mutableState = MutableStateFactory.create(SubmitQuickLoginCodeUiState(null, false))
    val state = StateHolder(mutableState)
}
