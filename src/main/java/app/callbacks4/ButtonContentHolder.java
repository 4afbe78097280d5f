/*
 * Wraps each of the three ButtonContentLambda singletons in a ComposableLambda with a fixed key
 * and false as the second argument, so callers share one instance per button.
 */
package app.callbacks4;

import lambdas.ComposableLambda;

public abstract class ButtonContentHolder {
    public static final ComposableLambda noOpButton = new ComposableLambda(ButtonContentLambda.noOpContent, false, -1673117830);
    public static final ComposableLambda chatBotButton = new ComposableLambda(ButtonContentLambda.chatBotButtonContent, false, 1473797475);
    public static final ComposableLambda filterButton = new ComposableLambda(ButtonContentLambda.filterButtonContent, false, 95262955);
}
