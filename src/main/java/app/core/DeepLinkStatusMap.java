/*
 * Maps each DeepLinkResult.Status ordinal to 1 for FOUND, 2 for NOT_FOUND and 3 for ERROR; a
 * status missing at runtime leaves its slot at 0 because each assignment catches NoSuchFieldError.
 */
package app.core;

import com.appsflyer.deeplink.DeepLinkResult;

// Ordinal lookup table for switches over DeepLinkResult.Status.
public abstract class DeepLinkStatusMap {
    public static final int[] $SwitchMap$com$appsflyer$deeplink$DeepLinkResult$Status;

    static {
        int[] is = new int[DeepLinkResult.Status.values().length];
        try {
            is[DeepLinkResult.Status.FOUND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeepLinkResult.Status.NOT_FOUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeepLinkResult.Status.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$appsflyer$deeplink$DeepLinkResult$Status = is;
    }
}
