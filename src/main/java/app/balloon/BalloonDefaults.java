/*
 * Builds one shared ComposableLambda around InAppLayout.INSTANCE when the class loads and keeps it
 * as defaultStore.
 */
package app.balloon;

import app.compose.ComposableLambda;

public abstract class BalloonDefaults {
    public static final ComposableLambda defaultStore;

    static {
        InAppLayout inAppLayout = InAppLayout.INSTANCE;
        defaultStore = new ComposableLambda(inAppLayout, false, -1734990613);
    }
}
