/*
 * Keeps initial-payment state, which starts as InitialPaymentUiState(null, false), in a private
 * MutableStateFlow. It is published as a read-only StateFlow, so only this class can change it.
 * ErrorAwareViewModelDelegate members are implemented by delegation to errorHandler.
 */
package com.lanvoza.registration.initialpayment

import androidx.lifecycle.ViewModel

import analytics.AnalyticsContext

import domain.PaymentHelper

import errorhandling.ErrorAwareViewModelDelegate
import errorhandling.ErrorHandlerImpl

import initialpayment.InitialPaymentUiState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class InitialPaymentViewModel(
    private val paymentRepository: AnalyticsContext,
    private val paymentHelper: PaymentHelper,
    private val errorHandler: ErrorHandlerImpl,
) : ViewModel(), ErrorAwareViewModelDelegate by errorHandler {

    private val mutableState = MutableStateFlow(InitialPaymentUiState(null, false))
    val state = mutableState.asStateFlow()
}
