/*
 * Holds one ComposableLambda that draws the error icon from ComposableIcons id 3.
 */
package app.map;

import app.compose.internal.ComposableLambda;

public abstract class TitleComposables {
    public static final ComposableLambda titleComposable = new ComposableLambda(ComposableIcons.settingsIconLambda, false, 1185359169);
}
