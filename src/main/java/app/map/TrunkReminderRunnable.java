/*
 * Re-shows the open-trunk reminder when the timestamp stored in shared preferences is less than
 * ten minutes old; both kinds run the same check.
 */
package app.map;

import android.content.SharedPreferences;

import java.time.ZonedDateTime;

public final class TrunkReminderRunnable implements Runnable {
    public final MapFragment fragment;
    public final int kind;

    public TrunkReminderRunnable(MapFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Show the reminder again while less than ten minutes have passed since it was stored.
        switch (kind){
            case 0: {
                MapPresenter presenter = fragment.presenter();
                // The timestamp is read as epoch milliseconds, and -1 means none is stored.
                SharedPreferences preferences = presenter.preferenceHolder.store.preferences;

                // The current time is taken in whole seconds times 1000, which drops sub-second
                // precision. For example, stored at 1,000,000 ms and now 1,300,000 ms gives 600000
                // − 300000 = 300000 > 0, so the reminder shows; at 1,600,000 ms the result is 0
                // and it does not.
                if (preferences.getLong("open_trunk_reminder_time", -1L) != -1L && 600000L
                        - (ZonedDateTime.now().toEpochSecond() * 1000L - preferences.getLong("open_trunk_reminder_time", -1L))
                        > 0L) {
                    presenter.showOpenTrunkReminder();
                }

                return;
            }
            default: {
                MapPresenter presenter = fragment.presenter();
                SharedPreferences preferences = presenter.preferenceHolder.store.preferences;

                if (preferences.getLong("open_trunk_reminder_time", -1L) != -1L && 600000L
                        - (ZonedDateTime.now().toEpochSecond() * 1000L - preferences.getLong("open_trunk_reminder_time", -1L))
                        > 0L) {
                    presenter.showOpenTrunkReminder();
                }

                return;
            }
        }

    }
}
