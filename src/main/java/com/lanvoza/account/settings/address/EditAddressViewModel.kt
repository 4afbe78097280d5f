/*
 * Holds the edit-address screen state in a mutable holder wrapped by StateHolder, starting from a
 * null value and a false flag, with errors delegated to the injected ErrorHandlerImpl.
 */
package com.lanvoza.account.settings.address

import androidx.lifecycle.ViewModel

import bh.EditAddressUiState

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.StateHolder

import javax.inject.Inject

import l9.MutableStateFactory

import vg.ErrorAwareViewModelDelegate
import vg.ErrorHandlerImpl

import vi.TermsRepository

@HiltViewModel
class EditAddressViewModel @Inject constructor(
    val addressRepository: TermsRepository,
    errorHandler: ErrorHandlerImpl,
) : ViewModel(),
    ErrorAwareViewModelDelegate by errorHandler {
    val mutableState = MutableStateFactory.create(EditAddressUiState(null, false))
    val state = StateHolder(mutableState)


}
