/*
 * Stores six composable lambdas built when the class loads. Three wrap PhotoComposableSwitch:
 * titleLambda draws the unaligned text of index 10, subtitleLambda the navigation icon of index
 * 11, and nextLambda the Remove Photo icon of index 12. backLambda, doneLambda and skipLambda wrap
 * RentalScreenContent pieces, so these names also do not describe the content.
 */
package app.photo;

public abstract class ToolbarComposables {

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl titleLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(PhotoComposableSwitch.appBarTitleC, false, 1723983205);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl subtitleLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(PhotoComposableSwitch.navigationIconB, false, 427660548);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl backLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(RentalScreenContent.previewContent, false, 635506719);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl nextLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(PhotoComposableSwitch.removePhotoIcon, false, 1473005525);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl doneLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(RentalScreenContent.retakeButtonContent, false, 641872071);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl skipLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(RentalScreenContent.addPhotoContent, false, 1524382466);
}
