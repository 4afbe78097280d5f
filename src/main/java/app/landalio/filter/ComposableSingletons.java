/*
 * Wraps the four ScheduleLambda instances in ComposableLambdaImpl holders when the class
 * initialises. Only the first holder is kept, as emptyContent, and the other three are built and
 * not stored.
 */
package app.landalio.filter;

public abstract class ComposableSingletons {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl emptyContent;

    static {
        ScheduleLambda schedulerLambda = ScheduleLambda.lambda0;
        emptyContent = new androidx.compose.runtime.internal.ComposableLambdaImpl(schedulerLambda, false, -1982736912);
        new androidx.compose.runtime.internal.ComposableLambdaImpl(ScheduleLambda.lambda1, false, 419733767);
        new androidx.compose.runtime.internal.ComposableLambdaImpl(ScheduleLambda.lambda2, false, 1141901197);
        new androidx.compose.runtime.internal.ComposableLambdaImpl(ScheduleLambda.lambda3, false, -1355424890);
    }
}
