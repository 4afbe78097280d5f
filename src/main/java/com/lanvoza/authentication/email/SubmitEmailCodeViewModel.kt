/*
 * Holds the email-code entry state, the code typed so far, and access to the auth flow passed in
 * through the saved state, with errors delegated to ErrorHandlerImpl.
 */
package com.lanvoza.authentication.email

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import ch.VerificationCodeRepository

import com.lanvoza.model.domain.AuthFlow

import dagger.hilt.android.lifecycle.HiltViewModel

import dh.SubmitEmailCodeUiState

import fr.StateHolder

import javax.inject.Inject

import l9.MutableStateFactory

import vg.ErrorAwareViewModelDelegate
import vg.ErrorHandlerImpl

import vi.TermsRepository

@HiltViewModel
class SubmitEmailCodeViewModel @Inject constructor(
    val savedState: SavedStateHandle,
    val authRepository: TermsRepository,
    val emailRepository: VerificationCodeRepository,
    errorHandler: ErrorHandlerImpl,
) : ViewModel(),
    ErrorAwareViewModelDelegate by errorHandler {
    val mutableState = MutableStateFactory.create(SubmitEmailCodeUiState(false, null, false, false, null))
    val state = StateHolder(mutableState)
    var code: String = ""

    /**
     * Reads the value stored under the key auth_flow in SavedStateHandle, returning null when no
     * such key was stored.
     */
    fun getAuthFlow(): AuthFlow? {
        return savedState["auth_flow"]
    }
}
