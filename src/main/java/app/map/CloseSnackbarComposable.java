/*
 * Holds one ComposableLambda that draws the close-snackbar button from ComposableIcons id 4.
 */
package app.map;

import app.compose.internal.ComposableLambda;

public abstract class CloseSnackbarComposable {
    public static final ComposableLambda closeSnackbarComposable = new ComposableLambda(ComposableIcons.fourthIconLambda, false, -97676950);
}
