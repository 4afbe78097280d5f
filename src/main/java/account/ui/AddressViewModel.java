/*
 * Holds the edit-address screen's state: a mutable state flow seeded with an empty UiState, a
 * read-only view of it, the user repository and an error mapper. The state and uiStateFlow fields
 * point at the same wrapper, and events and repository point at the same mapper.
 */
package account.ui;

import flow.MutableStateFlow;
import flow.ReadOnlyStateFlow;
import flow.StateFlowFactory;

import androidx.lifecycle.ViewModel;

import app.data.continuations.UserRemoteRepository;

import app.di.ErrorMapper;

public final class AddressViewModel
extends ViewModel {
    public final ErrorMapper repository;
    public final MutableStateFlow uiState;
    public final ReadOnlyStateFlow uiStateFlow;
    public final UserRemoteRepository userSession;
    /** The names EditAddressFragment reads by: state (= uiStateFlow) and events (the error mapper; its messages). */
    public final ReadOnlyStateFlow state;
    public final ErrorMapper events;

    public AddressViewModel(UserRemoteRepository userRemoteRepository, ErrorMapper errorMapper) {
        this.userSession = userRemoteRepository;
        this.repository = errorMapper;
        // The screen starts with UiState(null, false); updates go through this mutable flow.
        this.uiState = StateFlowFactory.mutableStateFlow(new UiState(null, false));
        this.uiStateFlow = new ReadOnlyStateFlow(this.uiState);
        this.state = this.uiStateFlow;
        this.events = errorMapper;
    }
}
