/*
 * Builds the documents-review screen state from the order repository's stream, which is collected
 * from init in the scope given by ViewModelScopes.scopeOf. Failures in that pipeline go to
 * handleError, supplied by the delegated ErrorHandlerImpl.
 */
package com.lanvoza.account.review

import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.StartingStream
import fr.StateHolder
import fr.TransformedStream

import g.CoroutineUtils

import ib.ViewModelScopes

import javax.inject.Inject

import ji.OrderRepository

import l9.MutableStateFactory

import p9.FlowOps

import vg.ErrorAwareViewModelDelegate
import vg.ErrorHandlerImpl

import vi.TermsRepository

import zg.DocumentsReviewUiState

@HiltViewModel
class DocumentsReviewViewModel @Inject constructor(
    orderRepository: OrderRepository,
    val documentRepository: TermsRepository,
    errorHandler: ErrorHandlerImpl
) : ViewModel(),
    ErrorAwareViewModelDelegate by errorHandler {
    val mutableState = MutableStateFactory.create(DocumentsReviewUiState(false, null, null))
    val state = StateHolder(mutableState)

    init {
        val orders = CoroutineUtils.asStream(orderRepository.observeOrders())
        // Every emitted value replaces the whole state with the first flag false and the emitted
        // documents, so nothing from an earlier state is kept.
        val transformed = TransformedStream(orders) { documents ->
            mutableState.value = DocumentsReviewUiState(false, documents, null)
        }
        // The start action sets the flag true, with no documents, before the first emission
        // arrives.
        val started = StartingStream({ mutableState.value = DocumentsReviewUiState(true, null, null) }, transformed)
        FlowOps.launchIn(
            FlowOps.catchErrors({ error -> handleError(error) }, started),
            ViewModelScopes.scopeOf(this)
        )
    }
}
