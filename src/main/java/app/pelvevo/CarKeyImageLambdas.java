/*
 * Holds two composable lambdas built once at class load, one around
 * PelveVoContentLambda.FIRST_IMAGE and one around SECOND_IMAGE, each with its own fixed integer
 * key; both draw the same image.
 */
package app.pelvevo;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class CarKeyImageLambdas {

    public static final ComposableLambdaImpl carImageLambda;
    public static final ComposableLambdaImpl secondCarImageLambda;

    static {
        PelveVoContentLambda pelveVoContentLambda = PelveVoContentLambda.FIRST_IMAGE;
        carImageLambda = new ComposableLambdaImpl(pelveVoContentLambda, false, -481936046);
        PelveVoContentLambda pelveVoContentLambda2 = PelveVoContentLambda.SECOND_IMAGE;
        secondCarImageLambda = new ComposableLambdaImpl(pelveVoContentLambda2, false, -716180931);
    }
}
