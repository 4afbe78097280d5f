/*
 * Holds the foreign-ID screen's repository, event logger and error mapper, plus a MutableStateFlow
 * that starts as ForeignerIdState(false, null, null) and is also exposed read-only as events.
 */
package app.login;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.lifecycle.ViewModel;

import app.analytics.events.AnalyticsEventLogger;
import app.data.continuations.UserRemoteRepository;
import app.di.ErrorMapper;

public final class CheckForeignerIdViewModel extends ViewModel {
    public final UserRemoteRepository repository;
    public final ErrorMapper config;
    public final AnalyticsEventLogger mapper;
    public final StateFlow<ForeignerIdState> events;
    /**
     * Public and mutable: the screen's collectors write to it directly through compareAndSet
     * loops.
     */
    public final MutableStateFlow<ForeignerIdState> state = StateFlowKt.MutableStateFlow(new ForeignerIdState(false, null, null));

    public CheckForeignerIdViewModel(
            UserRemoteRepository repository,
            AnalyticsEventLogger eventLogger,
            ErrorMapper errorMapper) {
        this.repository = repository;
        this.mapper = eventLogger;
        this.config = errorMapper;
        // The initializer for state runs before this constructor body, so events wraps the flow
        // that already exists and reflects every later write to state.
        this.events = FlowKt.asStateFlow(state);
    }
}
