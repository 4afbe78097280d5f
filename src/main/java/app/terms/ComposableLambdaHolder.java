/*
 * Holds one shared J0.b_2 instance, built once in the static block from
 * EmptyComposeLambda.INSTANCE, false and a fixed int.
 */
package app.terms;

public abstract class ComposableLambdaHolder {
    public static final J0.b_2 composableLambda;

    static {
        EmptyComposeLambda emptyComposeLambda = EmptyComposeLambda.INSTANCE;
        composableLambda = new J0.b_2(emptyComposeLambda, false, 1745842833);
    }
}
