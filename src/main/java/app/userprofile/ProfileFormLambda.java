/*
 * Single-argument callback for the profile form whose action is picked by kind. Kind 0 sends a
 * back press to the fragment. Any other kind treats the argument as a selected date in epoch
 * milliseconds and shows it in dateText.
 */
package app.userprofile;

import android.widget.TextView;

import com.lanvoza.registration.registrationinfo.ProfileFormFragment;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProfileFormLambda implements Function1 {
    /**
     * Only 0 has its own case. Every other value, negative ones included, takes the date branch,
     * which casts the argument to Long.
     */
    public final int kind;
    public final ProfileFormFragment fragment;

    public ProfileFormLambda(ProfileFormFragment profileFormFragment, int kind) {
        this.kind = kind;
        this.fragment = profileFormFragment;
    }

    @Override
    public final Object invoke(Object argument) {
        ProfileFormFragment profileFormFragment = this.fragment;
        switch (this.kind) {
            default: {
                Long selectedMillis = (Long)argument;
                TextView dateText = profileFormFragment.getBinding().dateText;
                // For example, 86400000 ms is 1970-01-02T00:00 in UTC and is shown as 1970/1/2.
                LocalDateTime time = LocalDateTime.ofInstant(Instant.ofEpochMilli(selectedMillis), ZoneOffset.UTC);
                // The date is taken in UTC, matching the picker's selection, and the pattern has no zero padding,
                // so month and day show one or two digits.
                dateText.setText(DateTimeFormatter.ofPattern("yyyy/M/d").format(time));
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 0: {
                profileFormFragment.handleBackPressed();
                return Unit.INSTANCE;
            }
        }
    }
}
