/*
 * Pairs an analytics event with a URL selection. Variant 0 logs a guide click for the guidebook,
 * and any other variant logs a homepage blog-more click with a view entry set to homepage.
 */
package app.home;

import app.analytics.events.EventLogger;
import app.analytics.events.HelpType;
import app.analytics.events.HomepageEventsKt;
import app.util.BundleFactory;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Logs an analytics event, then passes the stored URL to the selection callback. */
public final class TrackedUrlAction implements Function0 {
    public final int $variant;
    public final EventLogger $tracker;
    public final Function1 $onSelect;
    public final String $url;

    public TrackedUrlAction(EventLogger eventLogger, Function1 function1, String str, int i) {
        $variant = i;
        $tracker = eventLogger;
        $onSelect = function1;
        $url = str;
    }

    @Override
    public final Object invoke() {
        String url = this.$url;
        Function1 onSelect = this.$onSelect;
        EventLogger tracker = $tracker;
        switch ($variant) {
            case 0:
                {
                    HomepageEventsKt.logGuideClick(tracker, HelpType.GUIDEBOOK);
                    // Logging happens before the selection callback, and both branches pass the
                    // same stored URL, so only the event differs by variant; a null URL is
                    // forwarded as is.
                    onSelect.invoke(url);
                    return Unit.INSTANCE;
                }
            default:
                {
                    tracker.logEvent("homepage_blog_more_click", BundleFactory.bundleOf(new Pair<>("view", "homepage")));
                    onSelect.invoke(url);
                    return Unit.INSTANCE;
                }
        }
    }
}
