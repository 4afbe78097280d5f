/*
 * Logs one analytics event per call. Variant 0 logs a check event and any other variant logs an
 * uncheck event, each using the "update_" name when $checked is true.
 */
package app.terms;

import app.analytics.events.EventLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TermsCheckAnalytics implements Function0 {
    public final boolean $checked;
    public final EventLogger $this_analytics;
    public final int variant;

    public TermsCheckAnalytics(boolean z, EventLogger eventLogger, int i) {
        this.variant = i;
        this.$checked = z;
        this.$this_analytics = eventLogger;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Example: variant 0 with $checked true logs "update_terms_of_service_check", and
                // with false it logs "terms_of_service_check"; the second argument is always null.
                if (this.$checked) {
                    this.$this_analytics.logEvent("update_terms_of_service_check", null);
                } else {
                    this.$this_analytics.logEvent("terms_of_service_check", null);
                }
                return Unit.INSTANCE;
            default:
                if (this.$checked) {
                    this.$this_analytics.logEvent("update_terms_of_service_uncheck", null);
                } else {
                    this.$this_analytics.logEvent("terms_of_service_uncheck", null);
                }
                return Unit.INSTANCE;
        }
    }
}
