/*
 * Suspend lambda that logs one link-display event each time it runs:
 * "update_terms_of_service_link_display" when $isUpdate is true, otherwise
 * "terms_of_service_link_display".
 */
package app.terms;

import Hf.G_2;

import app.analytics.events.EventLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TermsLinkDisplayLogger extends ie.i_2 implements Function2 {
    public final EventLogger $analytics;
    public final boolean $isUpdate;

    public TermsLinkDisplayLogger(boolean z, EventLogger eventLogger, ge.a_2 continuation) {
        super(2, continuation);
        this.$isUpdate = z;
        this.$analytics = eventLogger;
    }

    @Override
    public final ge.a_2 create(Object obj, ge.a_2 continuation) {
        // Keeps only the two captured values, so every run of a given instance logs the same event
        // name.
        return new TermsLinkDisplayLogger(this.$isUpdate, this.$analytics, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TermsLinkDisplayLogger) create((G_2) obj, (ge.a_2) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        he.a_2 coroutineState = he.a_2.COROUTINE_SUSPENDED;
        ce.o_2.b(obj);
        if (this.$isUpdate) {
            this.$analytics.logEvent("update_terms_of_service_link_display", null);
        } else {
            this.$analytics.logEvent("terms_of_service_link_display", null);
        }
        return Unit.a;
    }
}
