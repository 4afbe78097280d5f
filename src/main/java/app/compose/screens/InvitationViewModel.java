/*
 * Exposes the invitation screen state as a flow. It starts from InvitationUiState(null) and,
 * through the tag 0 InvitationInfoContinuation, is replaced by a state holding each InvitationInfo
 * produced by an InvitationInfoLoader wrapped in DataBlockHolder.
 */
package app.compose.screens;

import Kf.U_2;
import Kf.Z_2;
import Kf.f0_2;
import Kf.p0_2;
import Kf.s0_2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.data.InvitationRepository;
import app.data.continuations.UserRemoteRepository;

import identity.DataBlockHolder;

public final class InvitationViewModel extends ViewModel {

    public final InvitationRepository repository;

    public final Z_2 uiState;

    public InvitationViewModel(UserRemoteRepository userRemoteRepository, InvitationRepository repository) {
        this.repository = repository;
        // The loader receives both the remote user repository and this view model.
        InvitationInfoLoader invitationInfoLoader = new InvitationInfoLoader(userRemoteRepository, this);
        DataBlockHolder invitationInfoFlow = new DataBlockHolder(invitationInfoLoader);
        s0_2 stateFlow = f0_2.c(new InvitationUiState(null));
        // This instance is only a template: each invoke builds its own instance with the real
        // continuation.
        InvitationInfoContinuation combiner = new InvitationInfoContinuation(3, null);
        // Merge the local state with the loaded invitation info and share it while subscribed.
        this.uiState = f0_2.s(new U_2(stateFlow, invitationInfoFlow, combiner), ViewModelKt.getViewModelScope(this), new p0_2(0L, Long.MAX_VALUE), new InvitationUiState(null));
    }
}
