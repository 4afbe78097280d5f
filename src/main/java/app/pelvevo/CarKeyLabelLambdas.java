/*
 * Holds two composable lambdas built once at class load around PelveVoContentLambda.FIRST_LABEL
 * and SECOND_LABEL, each with its own fixed integer key; each shows text from a different string
 * resource.
 */
package app.pelvevo;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class CarKeyLabelLambdas {

    public static final ComposableLambdaImpl firstLabelLambda;
    public static final ComposableLambdaImpl secondLabelLambda;

    static {
        PelveVoContentLambda pelveVoContentLambda = PelveVoContentLambda.FIRST_LABEL;
        firstLabelLambda = new ComposableLambdaImpl(pelveVoContentLambda, false, 2002174468);
        PelveVoContentLambda pelveVoContentLambda2 = PelveVoContentLambda.SECOND_LABEL;
        secondLabelLambda = new ComposableLambdaImpl(pelveVoContentLambda2, false, 1781945862);
    }
}
