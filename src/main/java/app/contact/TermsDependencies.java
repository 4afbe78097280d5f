/*
 * Bundles four collaborators set once in the constructor. These are a LocationTracker, a
 * ScooterRepository, an analytics logger, and the Gson that TermsCallback uses to parse error
 * bodies. ContactUsFragment is handed this object as its presenter.
 */
package app.contact;

import com.google.gson.Gson;

import app.analytics.events.AnalyticsEventLogger;
import app.core.LocationTracker;
import app.core.ScooterRepository;
import app.di.BasePresenter;

public final class TermsDependencies extends BasePresenter {
    public final LocationTracker userRepository;
    public final ScooterRepository paymentRepository;
    public final Gson serializer;
    public final AnalyticsEventLogger analytics;

    public TermsDependencies(LocationTracker locationTracker, ScooterRepository scooterRepository, Gson jsonSerializer, AnalyticsEventLogger analyticsEventLogger2) {
        this.userRepository = locationTracker;
        this.paymentRepository = scooterRepository;
        this.serializer = jsonSerializer;
        this.analytics = analyticsEventLogger2;
    }
}
