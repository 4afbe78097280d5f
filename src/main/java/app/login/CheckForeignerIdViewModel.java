package app.login;

import Kf.Z_2;
import Kf.f0_2;
import Kf.s0_2;

import androidx.lifecycle.q0_2;

import app.analytics.events.AnalyticsEventLogger;
import app.data.continuations.UserRemoteRepository;
import app.di.ErrorMapper;

/**
 * Holds the state for the foreigner ID check screen, plus the events built on top of that same
 * state.
 */
public final class CheckForeignerIdViewModel extends q0_2 {
    public final UserRemoteRepository repository;
    public final ErrorMapper config;
    public final AnalyticsEventLogger mapper;
    public final Z_2 events;
    public final s0_2 state = f0_2.c(new ForeignerIdState(false, null, null));

    public CheckForeignerIdViewModel(
            UserRemoteRepository repository,
            AnalyticsEventLogger eventLogger,
            ErrorMapper errorMapper) {
        this.repository = repository;
        this.mapper = eventLogger;
        this.config = errorMapper;
        // state is already set here because field initialisers run before the constructor body, so
        // events wraps the initial state.
        this.events = new Z_2(state);
    }
}
