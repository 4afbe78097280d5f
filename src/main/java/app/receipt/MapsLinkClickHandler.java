/*
 * Opens a map search for a clicked string. It builds a search URL with the string as the query
 * parameter and starts an ACTION_VIEW intent from the stored context. Both mode branches run the
 * same steps.
 */
package app.receipt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MapsLinkClickHandler implements Function1 {
    public final int mode;
    public final Context context;

    public MapsLinkClickHandler(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        String linkText = (String) obj;
        switch (mode) {
            case 0: {
                // appendQueryParameter encodes the text, so spaces, commas or ampersands stay
                // inside the query value.
                Uri uri = Uri.parse("https://www.google.com/maps/search/?api=1").buildUpon().appendQueryParameter("query", linkText).build();
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // If no installed app can handle the intent, startActivity throws
                // ActivityNotFoundException.
                this.context.startActivity(intent);
                return Unit.INSTANCE;
            }
            default: {
                Uri uri = Uri.parse("https://www.google.com/maps/search/?api=1").buildUpon().appendQueryParameter("query", linkText).build();
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                this.context.startActivity(intent);
                return Unit.INSTANCE;
            }
        }
    }
}
