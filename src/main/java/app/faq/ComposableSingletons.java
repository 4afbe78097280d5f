/*
 * Holds one shared composable lambda, built once when the class loads, that wraps the
 * ComposeContentLambda singleton so callers reuse it instead of allocating a new one.
 */
package app.faq;

import compose.lambda.ComposableLambda;

public abstract class ComposableSingletons {
    public static final ComposableLambda titleLambda;

    static {
        ComposeContentLambda composeContentLambda = ComposeContentLambda.INSTANCE;
        titleLambda = new ComposableLambda(composeContentLambda, false, -1563303277);
    }
}
