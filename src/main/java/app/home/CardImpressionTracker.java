/*
 * Receives visibility changes for an information card. When the card becomes fully visible, it
 * writes a debug log line and a notification display event for the card's event type. The two
 * kinds differ only in the log text.
 */
package app.home;

import app.analytics.events.EventLogger;
import app.analytics.events.HomepageEventsKt;
import app.analytics.events.PendingIssueType;
import app.logging.Logger3;

import kotlin.jvm.functions.Function1;

public final class CardImpressionTracker implements Function1 {
    public final int kind;
    public final InformationCardData state;
    public final EventLogger tracker;

    public CardImpressionTracker(InformationCardData informationCardData, EventLogger eventLogger, int kind) {
        this.kind = kind;
        this.state = informationCardData;
        this.tracker = eventLogger;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int kind = this.kind;
        // The argument must be a Boolean; false, or a card with no event type, returns without
        // logging anything.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        // The event type is read on every call, even when the result is then ignored because
        // visibility is false.
        PendingIssueType pendingIssueType = this.state.getEventType();
        switch (kind) {
            case 0:
                if (booleanValue && pendingIssueType != null) {
                    Logger3.instance.log("用戶資訊卡完全可見");
                    HomepageEventsKt.logNotificationDisplay(this.tracker, pendingIssueType);
                }
                return unit;
            default:
                if (booleanValue && pendingIssueType != null) {
                    Logger3.instance.log("未付款資訊卡完全可見");
                    HomepageEventsKt.logNotificationDisplay(this.tracker, pendingIssueType);
                }
                return unit;
        }
    }
}
