package app.compose.screens;

/**
 * Builds three J0.b_2 wrappers once, in the static initializer, around IconLambda's empty,
 * back-icon and copy-icon singletons, each with false and its own fixed int key.
 */
public abstract class ComposableLambdaCache {

    public static final J0.b_2 firstComposable;
    public static final J0.b_2 secondComposable;
    public static final J0.b_2 thirdComposable;

    static {
        IconLambda iconLambda = IconLambda.emptyContent;
        firstComposable = new J0.b_2(iconLambda, false, 627847950);
        IconLambda iconLambda2 = IconLambda.navigationIconContent;
        secondComposable = new J0.b_2(iconLambda2, false, 1182776143);
        IconLambda iconLambda3 = IconLambda.copyIconContent;
        thirdComposable = new J0.b_2(iconLambda3, false, -980961102);
    }
}
