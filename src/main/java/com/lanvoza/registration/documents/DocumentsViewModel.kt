/*
 * Holds document-step state, which starts as DocumentsUiState(false, false, false), in a
 * MutableStateFlow exposed read-only through state. Error-aware calls are forwarded to the
 * injected ErrorHandlerImpl by Kotlin interface delegation.
 */
package com.lanvoza.registration.documents

import androidx.lifecycle.ViewModel

import documents.DocumentsUiState

import domain.TermsRepository

import errorhandling.ErrorAwareViewModelDelegate
import errorhandling.ErrorHandlerImpl

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class DocumentsViewModel(
    private val session: TermsRepository,
    private val errorHandler: ErrorHandlerImpl,
) : ViewModel(), ErrorAwareViewModelDelegate by errorHandler {

    private val mutableState = MutableStateFlow(DocumentsUiState(false, false, false))
    val state = mutableState.asStateFlow()
}
