/*
 * Keeps credit-card registration state in a private MutableStateFlow that starts as
 * RegisterCreditCardUiState(false, null, null). The state is exposed read-only as state.
 * ErrorAwareViewModelDelegate members are implemented by delegation to the injected errorHandler.
 */
package com.lanvoza.registercreditcard

import androidx.lifecycle.ViewModel

import analytics.AnalyticsContext

import cardvalidation.CardValidator

import creditcard.RegisterCreditCardUiState

import domain.TermsRepository

import vg.ErrorAwareViewModelDelegate
import vg.ErrorHandlerImpl

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class RegisterCreditCardViewModel(
    private val session: TermsRepository,
    private val cardRepository: AnalyticsContext,
    private val cardValidator: CardValidator,
    private val errorHandler: ErrorHandlerImpl,
) : ViewModel(), ErrorAwareViewModelDelegate by errorHandler {

    private val mutableState = MutableStateFlow(RegisterCreditCardUiState(false, null, null))
    val state = mutableState.asStateFlow()
}
