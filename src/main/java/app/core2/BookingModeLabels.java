/*
 * Maps a StartMode to its localized booking-mode label read from string resources.
 */
package app.core2;

import android.content.Context;

import app.landalio.filter.StartMode;

import kotlin.NoWhenBranchMatchedException;
import com.lanvoza.R;

public abstract class BookingModeLabels {
    public static final String getLabel(StartMode startMode, Context context) {
        String str;
        switch (startMode) {
            case INSTANT:
                str = context.getString(R.string.booking_mode_instant);
                break;
            case SCHEDULE:
                str = context.getString(R.string.booking_mode_schedule);
                break;
            // Any value other than INSTANT or SCHEDULE throws NoWhenBranchMatchedException; a null
            // startMode already throws NullPointerException at the switch.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return str;
    }
}
