/*
 * Opens the contact-us URL from string resources by starting an ACTION_VIEW intent from the
 * captured context. Both index branches do exactly the same thing.
 */
package app.parking;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.lanvoza.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenUrlLambda implements Function0 {
    public final Context context;
    public final int index;

    public OpenUrlLambda(Context context, int index) {
        this.index = index;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // getString runs at call time, so it returns the value for the current
                // configuration. If no app can handle the view intent, ActivityNotFoundException
                // from startActivity propagates to the caller.
                this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.context.getString(R.string.contact_us_url))));
                return Unit.INSTANCE;
            default:
                this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.context.getString(R.string.contact_us_url))));
                return Unit.INSTANCE;
        }
    }
}
