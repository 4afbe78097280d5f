package app.contact;

import F9.m_2;

import app.analytics.events.AnalyticsEventLogger;
import app.core.LocationTracker;
import app.core.ScooterRepository;
import app.di.BasePresenter;

/**
 * All fields are final and set once by the constructor. serializer is what TermsCallback uses to
 * parse error bodies.
 */
public final class TermsDependencies extends BasePresenter {
    public final LocationTracker userRepository;
    public final ScooterRepository paymentRepository;
    public final m_2 serializer;
    public final AnalyticsEventLogger analytics;

    public TermsDependencies(LocationTracker locationTracker, ScooterRepository scooterRepository, m_2 jsonSerializer, AnalyticsEventLogger analyticsEventLogger2) {
        this.userRepository = locationTracker;
        this.paymentRepository = scooterRepository;
        this.serializer = jsonSerializer;
        this.analytics = analyticsEventLogger2;
    }
}
