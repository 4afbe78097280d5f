/*
 * Logs a homepage display event when a homepage section reports that it is fully visible: kind 0
 * for the package promotion, any other kind for the guide. Each visible report also writes a debug
 * log line.
 */
package app.home;

import app.analytics.events.EventLogger;
import app.logging.Logger3;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HomepageDisplayTracker implements Function1 {
    public final int kind;
    public final EventLogger tracker;

    public HomepageDisplayTracker(EventLogger eventLogger, int kind) {
        this.kind = kind;
        this.tracker = eventLogger;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        EventLogger eventLogger = this.tracker;
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        // Only true triggers logging; false returns Unit with no effect. Repeated true reports
        // each log a new event.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (kind) {
            case 0:
                if (booleanValue) {
                    Logger3.instance.log("推廣完全可見");
                    eventLogger.logEvent("homepage_package_display", androidx.core.os.BundleKt.bundleOf(new Pair("view", "homepage")));
                }
                return unit;
            default:
                if (booleanValue) {
                    Logger3.instance.log("教學完全可見");
                    eventLogger.logEvent("homepage_guide_display", androidx.core.os.BundleKt.bundleOf(new Pair("view", "homepage")));
                }
                return unit;
        }
    }
}
