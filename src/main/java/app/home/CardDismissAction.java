/*
 * Handles a tap on an information card: it logs a notification click for the card's event type,
 * then runs the card's own click action. Both kinds run the same steps on the same card, so the
 * kind only separates call sites.
 */
package app.home;

import app.analytics.events.EventLogger;
import app.analytics.events.HomepageEventsKt;
import app.analytics.events.PendingIssueType;

import kotlin.jvm.functions.Function0;

public final class CardDismissAction implements Function0 {
    public final int kind;
    public final InformationCardData state;
    public final EventLogger tracker;

    public CardDismissAction(InformationCardData informationCardData, EventLogger eventLogger, int kind) {
        this.kind = kind;
        this.state = informationCardData;
        this.tracker = eventLogger;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The click is logged before onClick runs, so the event is recorded even if the action
        // navigates away or throws.
        switch (this.kind) {
            case 0:
                InformationCardData informationCardData = this.state;
                PendingIssueType pendingIssueType = informationCardData.getEventType();
                // A card without an event type is not logged, but its action still runs; a missing
                // onClick is skipped, which leaves a log-only tap.
                if (pendingIssueType != null) {
                    HomepageEventsKt.logNotificationClick(this.tracker, pendingIssueType);
                }
                Function0 function0 = informationCardData.getOnClick();
                if (function0 != null) {
                    function0.invoke();
                }
                break;
            default:
                InformationCardData informationCardData2 = this.state;
                PendingIssueType pendingIssueType2 = informationCardData2.getEventType();
                if (pendingIssueType2 != null) {
                    HomepageEventsKt.logNotificationClick(this.tracker, pendingIssueType2);
                }
                Function0 function02 = informationCardData2.getOnClick();
                if (function02 != null) {
                    function02.invoke();
                }
                break;
        }
        return unit;
    }
}
