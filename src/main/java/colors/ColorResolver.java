package colors;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** A color resource's value for a context (ContextCompat.getColor), under the names the screens call. */
public final class ColorResolver {
    private ColorResolver() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int resolve(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
