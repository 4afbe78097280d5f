/*
 * Holds the dependencies of the terms-and-conditions screen and exposes a single UI state. The
 * state starts as TermsUiStateData(false, null, false, null) and is wrapped in a StateHolder for
 * readers. Error-handling members of ErrorAwareViewModelDelegate are forwarded to the injected
 * ErrorHandlerImpl by Kotlin interface delegation.
 */
package com.lanvoza.termconditions

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import fr.MutableUiState
import fr.StateHolder

import hk.TermsUiStateData

import ji.AppConfigRepository
import ji.OrderRepository
import ji.PreferenceManager

import l9.MutableStateFactory

import li.AnalyticsContext

import vg.ErrorAwareViewModelDelegate
import vg.ErrorHandlerImpl

import vi.TermsApi
import vi.TermsRepository

class TermsAndConditionsViewModel(
    private val savedState: SavedStateHandle,
    private val termsApi: TermsApi,
    private val termsRepository: TermsRepository,
    private val userSession: OrderRepository,
    private val preferenceManager: PreferenceManager,
    private val appConfigRepository: AppConfigRepository,
    private val analyticsContext: AnalyticsContext,
    private val errorDelegate: ErrorHandlerImpl,
) : ViewModel(), ErrorAwareViewModelDelegate by errorDelegate {
    /**
     * Only this class holds the mutable state. Outside code reaches the same instance through
     * uiState, which is built from it below.
     */
    private val uiStateFlow: MutableUiState =
        MutableStateFactory.create(TermsUiStateData(false, null, false, null))
    val uiState: StateHolder = StateHolder(uiStateFlow)
}
