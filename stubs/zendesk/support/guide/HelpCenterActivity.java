/*
 * Stand-in for the Zendesk Support SDK's help center screen (zendesk.support.guide.HelpCenterActivity),
 * which no registry here serves. show() records the configurations the app handed over in shown
 * (no SDK screen opens) so that tests can read them.
 */
package zendesk.support.guide;

import android.content.Context;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import zendesk.configurations.Configuration;

public final class HelpCenterActivity {
    /** The configurations of every help center the app opened, one list per opening. */
    public static final List<List<Configuration>> shown = new CopyOnWriteArrayList<>();

    private HelpCenterActivity() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public void show(Context context, Configuration... configurations) {
            shown.add(Arrays.asList(configurations));
        }
    }
}
