/*
 * Holds two composable lambdas built once at class load, wrapping the MessageDialogContent and
 * NavigationIconContent constants. Each has tracked set to false and a fixed int key, and callers
 * share these instances.
 */
package app.ui3;

import lambdas.ComposableLambdaImpl;

public abstract class RidePlanLambdas {

    public static final ComposableLambdaImpl messageDialogLambda;
    public static final ComposableLambdaImpl navigationIconLambda;

    static {
        ComposeContentLambda messageDialogContent = ComposeContentLambda.MessageDialogContent;
        ComposableLambdaImpl component = new ComposableLambdaImpl(messageDialogContent, false, -158609776);
        messageDialogLambda = component;

        ComposeContentLambda navigationIconContent = ComposeContentLambda.NavigationIconContent;
        ComposableLambdaImpl icon = new ComposableLambdaImpl(navigationIconContent, false, 1447106385);
        navigationIconLambda = icon;
    }
}
