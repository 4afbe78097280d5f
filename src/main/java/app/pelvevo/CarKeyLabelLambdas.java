package app.pelvevo;

import J0.b_2;

/**
 * Built once at class load, wrapping the shared label instances with fixed integer keys.
 */
public abstract class CarKeyLabelLambdas {

    public static final b_2 firstLabelLambda;
    public static final b_2 secondLabelLambda;

    static {
        PelveVoContentLambda pelveVoContentLambda = PelveVoContentLambda.FIRST_LABEL;
        firstLabelLambda = new b_2(pelveVoContentLambda, false, 2002174468);
        PelveVoContentLambda pelveVoContentLambda2 = PelveVoContentLambda.SECOND_LABEL;
        secondLabelLambda = new b_2(pelveVoContentLambda2, false, 1781945862);
    }
}
