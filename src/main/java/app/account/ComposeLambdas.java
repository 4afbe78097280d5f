/*
 * Wraps each shared ComposeLambda instance in a ComposableLambdaImpl with false and a fixed int
 * key. The static initializer creates both as soon as the class loads.
 */
package app.account;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposeLambdas {

    public static final ComposableLambdaImpl moreVertComposable;
    public static final ComposableLambdaImpl contentComposable;

    static {
        ComposeLambda moreVertIcon = ComposeLambda.moreVertIcon;
        moreVertComposable = new ComposableLambdaImpl(moreVertIcon, false, -797006797);
        ComposeLambda contentLambda = ComposeLambda.contentLambda;
        contentComposable = new ComposableLambdaImpl(contentLambda, false, 1955398971);
    }
}
