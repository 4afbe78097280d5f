package app.pelvevo;

import J0.b_2;

/**
 * Built once at class load, wrapping the shared image instances with fixed integer keys.
 */
public abstract class CarKeyImageLambdas {

    public static final b_2 carImageLambda;
    public static final b_2 secondCarImageLambda;

    static {
        PelveVoContentLambda pelveVoContentLambda = PelveVoContentLambda.FIRST_IMAGE;
        carImageLambda = new b_2(pelveVoContentLambda, false, -481936046);
        PelveVoContentLambda pelveVoContentLambda2 = PelveVoContentLambda.SECOND_IMAGE;
        secondCarImageLambda = new b_2(pelveVoContentLambda2, false, -716180931);
    }
}
