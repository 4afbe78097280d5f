/*
 * Holds the identity capture screen state in a single MutableStateFlow exposed three ways: state
 * and _state are the same mutable flow, and uiState is a read-only view of it. selectImageType
 * records the type to capture, setImageUri and clearImageUri write or null the URI field chosen by
 * an image type's ordinal, and setProgress stores an int. Each updater builds a new
 * IdentityUiState with copyWith$default inside a compare-and-set loop, so updates from coroutines
 * and camera callbacks do not overwrite each other. handleError forwards to the injected
 * ErrorMapper.
 */
package identity;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import android.net.Uri;

import androidx.lifecycle.ViewModel;

import app.data.continuations.UserRemoteRepository;
import app.di.ErrorMapper;

import com.lanvoza.model.entity.requestbody.IdentityImageType;

import kotlin.NoWhenBranchMatchedException;

public final class IdentityViewModel extends ViewModel {

    /**
     * Written directly by the lambdas in this package as well as by the updaters below.
     */
    public final MutableStateFlow<IdentityUiState> state;
    /** The same state under the name the upload helpers (UploadIdentityPhotos) use. */
    public final MutableStateFlow<IdentityUiState> _state;

    /**
     * A read-only view of the same flow, so collectors see every update made through state or
     * _state.
     */
    public final StateFlow<IdentityUiState> uiState;

    public final UserRemoteRepository repository;

    public final ErrorMapper tracker;

    public IdentityViewModel(UserRemoteRepository repository, ErrorMapper tracker) {
        this.repository = repository;
        this.tracker = tracker;
        // The initial state has false for the flag, null for every object field, and 1 in the
        // fifth position. setProgress writes that same position, so progress starts at 1.
        MutableStateFlow mutableStateFlowCreate = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new IdentityUiState(false, null, null, null, 1, null, null, null, null, null, null, null));
        this.state = mutableStateFlowCreate;
        this._state = mutableStateFlowCreate;
        this.uiState = kotlinx.coroutines.flow.FlowKt.asStateFlow(mutableStateFlowCreate);
    }

    public final void handleError(Throwable throwable) {
        this.tracker.handleError(throwable);
    }

    public final void selectImageType(IdentityImageType type) {
        IdentityUiState value;
        do {
            value = this.state.getValue();
        } while (!this.state.compareAndSet(value, IdentityUiState.copyWith$default(value, false, null, null, null, 0, type, null, null, null, null, null, null, 4063)));
    }

    public final void setImageUri(IdentityImageType type, Uri uri) {
        IdentityUiState value;
        // Dispatches on the ordinal, not the constant name. Ordinals 0, 1, 4, 2 and 3 write the
        // 7th, 8th, 9th, 10th and 11th arguments, so reordering IdentityImageType constants
        // changes which field receives the URI.
        switch (type.ordinal()) {
            case 0:
                do {
                    value = this.state.getValue();
                } while (!this.state.compareAndSet(value, IdentityUiState.copyWith$default(value, false, null, null, null, 0, null, uri, null, null, null, null, null, 4031)));
                break;
            case 1:
                do {
                    value = this.state.getValue();
                } while (!this.state.compareAndSet(value, IdentityUiState.copyWith$default(value, false, null, null, null, 0, null, null, uri, null, null, null, null, 3967)));
                break;
            case 4:
                do {
                    value = this.state.getValue();
                } while (!this.state.compareAndSet(value, IdentityUiState.copyWith$default(value, false, null, null, null, 0, null, null, null, uri, null, null, null, 3839)));
                break;
            case 2:
                do {
                    value = this.state.getValue();
                } while (!this.state.compareAndSet(value, IdentityUiState.copyWith$default(value, false, null, null, null, 0, null, null, null, null, uri, null, null, 3583)));
                break;
            case 3:
                do {
                    value = this.state.getValue();
                } while (!this.state.compareAndSet(value, IdentityUiState.copyWith$default(value, false, null, null, null, 0, null, null, null, null, null, uri, null, 3071)));
                break;
            default:
                // An ordinal above 4 throws here; a null type throws NullPointerException at
                // type.ordinal() instead.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Mirrors setImageUri with the same mask for each ordinal but passes null in the URI position.
     * For example, ordinal 2 uses mask 3583 in both methods, and here null is stored where
     * setImageUri stores the uri.
     */
    public final void clearImageUri(IdentityImageType type) {
        IdentityUiState value;
        switch (type.ordinal()) {
            case 0:
                do {
                    value = this.state.getValue();
                } while (!this.state.compareAndSet(value, IdentityUiState.copyWith$default(value, false, null, null, null, 0, null, null, null, null, null, null, null, 4031)));
                break;
            case 1:
                do {
                    value = this.state.getValue();
                } while (!this.state.compareAndSet(value, IdentityUiState.copyWith$default(value, false, null, null, null, 0, null, null, null, null, null, null, null, 3967)));
                break;
            case 4:
                do {
                    value = this.state.getValue();
                } while (!this.state.compareAndSet(value, IdentityUiState.copyWith$default(value, false, null, null, null, 0, null, null, null, null, null, null, null, 3839)));
                break;
            case 2:
                do {
                    value = this.state.getValue();
                } while (!this.state.compareAndSet(value, IdentityUiState.copyWith$default(value, false, null, null, null, 0, null, null, null, null, null, null, null, 3583)));
                break;
            case 3:
                do {
                    value = this.state.getValue();
                } while (!this.state.compareAndSet(value, IdentityUiState.copyWith$default(value, false, null, null, null, 0, null, null, null, null, null, null, null, 3071)));
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Writes progress into the fifth position with mask 4079. There is no range check, so zero and
     * negative values are stored as given.
     */
    public final void setProgress(int progress) {
        IdentityUiState value;
        do {
            value = this.state.getValue();
        } while (!this.state.compareAndSet(value, IdentityUiState.copyWith$default(value, false, null, null, null, progress, null, null, null, null, null, null, null, 4079)));
    }
}
