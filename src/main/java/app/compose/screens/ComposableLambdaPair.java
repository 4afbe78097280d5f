package app.compose.screens;

/**
 * Builds two J0.b_2 wrappers once at class load, around IconLambda's empty and back-icon action
 * singletons, each with false and a fixed int key.
 */
public abstract class ComposableLambdaPair {

    public static final J0.b_2 firstComposable;
    public static final J0.b_2 secondComposable;

    static {
        IconLambda iconLambda = IconLambda.emptyActionContent;
        firstComposable = new J0.b_2(iconLambda, false, -318245849);
        IconLambda iconLambda2 = IconLambda.actionContent;
        secondComposable = new J0.b_2(iconLambda2, false, -1213427160);
    }
}
