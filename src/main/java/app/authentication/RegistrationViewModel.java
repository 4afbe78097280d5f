package app.authentication;

import Kf.StateFlowFactory;
import Kf.MutableStateFlow;
import Kf.ReadOnlyStateFlow;

import androidx.lifecycle.ViewModel;

import app.core.MapLayerLoader;
import app.core.NotificationHelper;
import app.core.PreferenceStore;
import app.core.SessionManager2;
import app.core.ScooterRepository;

import rd.Disposables;

import vd.Subscription;

public final class RegistrationViewModel extends ViewModel {
    public final PreferenceStore action;
    public final NotificationHelper eventSource;
    public final MapLayerLoader flowState;
    public final ScooterRepository eventHandler;
    public final SessionManager2 repository;
    public final MutableStateFlow uiState;
    public final ReadOnlyStateFlow collector;

    public RegistrationViewModel(SessionManager2 sessionManager2, MapLayerLoader mapLayerLoader, NotificationHelper authEventSubscriber, PreferenceStore authEventPublisher, ScooterRepository scooterRepository) {

        this.repository = sessionManager2;
        this.flowState = mapLayerLoader;
        this.eventSource = authEventSubscriber;
        this.action = authEventPublisher;
        this.eventHandler = scooterRepository;

        // uiState starts from an AuthUiState built with null, and collector is a read-only view of
        // that same flow.
        MutableStateFlow flow = StateFlowFactory.create(new AuthUiState(null));
        this.uiState = flow;
        this.collector = new ReadOnlyStateFlow(flow);
    }

    @Override
    public final void onCleared() {
        // The loader keeps neither its subscription nor its listener after this model is cleared.
        MapLayerLoader loader = this.flowState;
        Subscription subscription = loader.subscription;
        if (subscription != null) {
            // An already disposed subscription is not disposed a second time.
            if (subscription.isDisposed()) {
                subscription = null;
            }
            if (subscription != null) {
                Disposables.dispose(subscription);
            }
        }
        loader.subscription = null;
        loader.listener = null;
    }
}
