/*
 * Builds composable lambdas when the class loads, around PhotoComposableSwitch instances,
 * TourPhotoPage, and content from RentalScreenContent. Five are stored in public fields, and the
 * static block builds five more. The field names do not always match what is wrapped:
 * navigationLambda wraps the shutter icon (index 4), and checkLambda wraps the check icon (index
 * 3).
 */
package app.photo;

public abstract class PhotoComposables {

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl shutterLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(RentalScreenContent.captionContent, false, 240746471);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl retakeLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(RentalScreenContent.headerContent, false, -188623521);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl checkLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(PhotoComposableSwitch.checkIcon, false, -1673825176);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl navigationLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(PhotoComposableSwitch.shutterIcon, false, 1901294225);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl photoLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(RentalScreenContent.subtitleContent, false, 2126649959);

    static {
        // These lambdas are created but not kept in any field
        new androidx.compose.runtime.internal.ComposableLambdaImpl(PhotoComposableSwitch.navigationButton, false, -782463085);
        // Wraps TourPhotoPage.instance, which renders PhotoGrid with fixed sample takes.
        new androidx.compose.runtime.internal.ComposableLambdaImpl(TourPhotoPage.instance, false, 1738313512);
        // Indices 0 to 2 are the three preset action-button bars.
        new androidx.compose.runtime.internal.ComposableLambdaImpl(PhotoComposableSwitch.toggleGroupA, false, 448388048);
        new androidx.compose.runtime.internal.ComposableLambdaImpl(PhotoComposableSwitch.toggleGroupB, false, -806687660);
        new androidx.compose.runtime.internal.ComposableLambdaImpl(PhotoComposableSwitch.toggleGroupC, false, -887076646);
    }
}
