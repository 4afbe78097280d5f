/*
 * View model that keeps its collaborators and exposes UI state. A private mutable flow, seeded
 * with UiState(null), is published through a read-only StateFlow. onCleared releases the map
 * loader's subscription and listener. Other code reads repository.isActive() to decide whether to
 * start a terms check.
 */
package app.authentication;

import io.reactivex.rxjava3.disposables.Disposable;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.lifecycle.ViewModel;

import app.core.MapLayerLoader;
import app.core.NotificationHelper;
import app.core.PreferenceStore;
import app.core.SessionManager2;
import app.core.ScooterRepository;

public final class RegistrationViewModel extends ViewModel {
    public final PreferenceStore action;
    public final NotificationHelper eventSource;
    public final MapLayerLoader flowState;
    public final ScooterRepository eventHandler;
    public final SessionManager2 repository;
    public final MutableStateFlow<UiState> uiState;
    public final StateFlow<UiState> collector;

    public RegistrationViewModel(SessionManager2 sessionManager2, MapLayerLoader mapLayerLoader, NotificationHelper authEventSubscriber, PreferenceStore authEventPublisher, ScooterRepository scooterRepository) {

        this.repository = sessionManager2;
        this.flowState = mapLayerLoader;
        this.eventSource = authEventSubscriber;
        this.action = authEventPublisher;
        this.eventHandler = scooterRepository;

        MutableStateFlow<UiState> flow = StateFlowKt.MutableStateFlow(new UiState(null));
        this.uiState = flow;
        // collector is a read-only view of the same flow, so observers see every update but cannot
        // set the state themselves.
        this.collector = FlowKt.asStateFlow(flow);
    }

    @Override
    public final void onCleared() {
        // Disposes the loader's subscription only if it is not already disposed. It then clears
        // the loader's subscription and listener fields, so the loader keeps no reference to them
        // after this view model is gone.
        MapLayerLoader loader = this.flowState;
        Disposable subscription = loader.mapsSubscription;
        if (subscription != null) {
            if (subscription.isDisposed()) {
                subscription = null;
            }
            if (subscription != null) {
                subscription.dispose();
            }
        }
        loader.mapsSubscription = null;
        loader.listener = null;
    }
}
