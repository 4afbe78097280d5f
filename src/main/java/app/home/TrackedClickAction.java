/*
 * Maps each variant, passed last to the constructor, to one analytics event. Variants 0 to 2 log a
 * package click for different pass products, and variant 3 logs a guide click for the FAQ. Variant
 * 4 logs a map-page filter dismiss, and any other value logs a map-page filter search click.
 */
package app.home;

import app.analytics.events.EventLogger;
import app.analytics.events.HelpType;
import app.analytics.events.HomepageEventsKt;
import app.analytics.events.PassProduct;
import app.util.BundleFactory;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Logs an analytics event for a homepage or map-page click, then runs the callback. */
public final class TrackedClickAction implements Function0 {
    public final int $variant;
    public final EventLogger $tracker;
    public final Function0 $callback;

    public TrackedClickAction(EventLogger eventLogger, Function0 function0, int i) {
        $variant = i;
        $tracker = eventLogger;
        $callback = function0;
    }

    @Override
    public final Object invoke() {
        Function0 callback = this.$callback;
        EventLogger tracker = $tracker;
        switch ($variant) {
            case 0:
                {
                    HomepageEventsKt.logPackageClick(tracker, PassProduct.RENTAL_PLANS);
                    // The event is logged first, so it is recorded even if the callback throws;
                    // the callback's own return value is discarded and Unit is returned.
                    callback.invoke();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    HomepageEventsKt.logPackageClick(tracker, PassProduct.WEMOPASS);
                    callback.invoke();
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    HomepageEventsKt.logPackageClick(tracker, PassProduct.TPASS);
                    callback.invoke();
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    HomepageEventsKt.logGuideClick(tracker, HelpType.FAQ);
                    callback.invoke();
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    // Both map-page variants attach a bundle with a single view entry set to
                    // mappage, while the package and guide events go through helper functions
                    // instead.
                    tracker.logEvent("mappage_filter_dismiss", BundleFactory.bundleOf(new Pair<>("view", "mappage")));
                    callback.invoke();
                    return Unit.INSTANCE;
                }
            default:
                {
                    tracker.logEvent("mappage_filter_search_click", BundleFactory.bundleOf(new Pair<>("view", "mappage")));
                    callback.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
