/*
 * Wraps SkipIfUnchanged.INSTANCE once, at class load, in one shared J0.b_2.
 */
package composables;

public abstract class SkippableLambdas {
    public static final J0.b_2 skippableLambda;

    static {
        SkipIfUnchanged instance = SkipIfUnchanged.INSTANCE;
        skippableLambda = new J0.b_2(instance, false, 1087365523);
    }
}
