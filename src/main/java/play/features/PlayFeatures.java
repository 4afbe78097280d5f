/*
 * Declares two Play services features, EXECUTE and INIT, each at version 1, and an array listing
 * both in that order.
 */
package play.features;

import com.google.android.gms.common.Feature;

public abstract class PlayFeatures {
    public static final Feature EXECUTE_FEATURE = new Feature("EXECUTE", 1L);

    public static final Feature INIT_FEATURE = new Feature("INIT", 1L);

    public static final Feature[] FEATURES = {EXECUTE_FEATURE, INIT_FEATURE};
}
