/*
 * Stores four composable lambdas over PhotoComposableSwitch. headerLambda draws nothing (index 6)
 * and footerLambda draws the navigation icon (7). statusLambda and hintLambda draw the two
 * TextAlign(3) labels (8 and 9).
 */
package app.photo;

public abstract class PreviewComposables {

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl headerLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(PhotoComposableSwitch.emptyBlock, false, -902099446);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl footerLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(PhotoComposableSwitch.navigationIcon, false, -549871703);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl statusLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(PhotoComposableSwitch.appBarTitleA, false, -1512377445);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl hintLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(PhotoComposableSwitch.appBarTitleB, false, 100627222);

}
