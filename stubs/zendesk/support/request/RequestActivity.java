/*
 * Stand-in for the Zendesk Support SDK's "contact us" request screen
 * (zendesk.support.request.RequestActivity), which no registry here serves. builder() starts a
 * request configuration; the requests the app "showed" are kept in shown, in order.
 */
package zendesk.support.request;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RequestActivity {
    /** Every request screen the app asked for, oldest first. */
    public static final List<RequestConfiguration> shown = new CopyOnWriteArrayList<>();

    private RequestActivity() {
    }

    public static RequestConfiguration.Builder builder() {
        return new RequestConfiguration.Builder();
    }
}
