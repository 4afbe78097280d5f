/*
 * Holds four ComposableLambda wrappers, each built once at class load around a renderer with its
 * own integer key.
 */
package app.map;

import app.compose.internal.ComposableLambda;

public abstract class ComposableSingletons {
    public static final ComposableLambda historyComposable;
    public static final ComposableLambda mapComposable;
    public static final ComposableLambda notificationComposable;
    public static final ComposableLambda rentalComposable;

    static {
        boolean z = false;
        // By content, rentalComposable shows the title text, mapComposable the notification icon,
        // historyComposable the map location icon and notificationComposable the history icon.
        rentalComposable = new ComposableLambda(ComposableIcons.titleLambda, z, 2046766178);
        mapComposable = new ComposableLambda(NotificationIconComposable.INSTANCE, z, 1440290442);
        historyComposable = new ComposableLambda(ComposableIcons.mapIconLambda, z, 1004829581);
        notificationComposable = new ComposableLambda(ComposableIcons.historyIconLambda, z, -953649591);
    }
}
