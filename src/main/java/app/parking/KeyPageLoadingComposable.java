/*
 * Holds one static ComposableLambdaImpl wrapping AlertContent.emptyPreview with a fixed key.
 */
package app.parking;

public abstract class KeyPageLoadingComposable {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl pageLoadingLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(AlertContent.emptyPreview, false, -1122507252);
}
