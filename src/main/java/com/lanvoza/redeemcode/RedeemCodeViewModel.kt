/*
 * Holds the redeem-code screen state in a state flow. It starts with two false flags and five null
 * fields. On creation it starts collecting the one-time short rent id and the session ride,
 * passing each emission to handleOrderUpdate or handleRideUpdate. It also launches
 * loadRedeemCodes. All three run in viewModelScope, so they stop when the view model is cleared.
 */
package com.lanvoza.redeemcode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import domain.TermsRepository

import vg.ErrorAwareViewModelDelegate
import vg.ErrorHandlerImpl

import g.e_2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import redeem.RedeemCodeUiState

import repository.OrderRepository
import repository.SessionStore
import repository.TicketProcessor

import ride.RideRepository

class RedeemCodeViewModel(
    private val session: TermsRepository,
    orderRepository: OrderRepository,
    private val redeemRepository: TicketProcessor,
    sessionStore: SessionStore,
    private val errorHandler: ErrorHandlerImpl,
) : ViewModel(), ErrorAwareViewModelDelegate by errorHandler {

    private val mutableState = MutableStateFlow(RedeemCodeUiState(false, false, null, null, null, null, null))
    /**
     * Callers get a read-only view, so only this class can change the state.
     */
    val state = mutableState.asStateFlow()

    init {
        e_2.k(orderRepository.oneTimeShortRentId)
            .onEach { id -> handleOrderUpdate(id) }
            .launchIn(viewModelScope)

        RideRepository(e_2.k(sessionStore.ride), 23)
            .onEach { ride -> handleRideUpdate(ride) }
            .launchIn(viewModelScope)

        // This runs in its own coroutine. launchIn does not block, so the load starts without
        // waiting for either collector.
        viewModelScope.launch { loadRedeemCodes() }
    }
}
