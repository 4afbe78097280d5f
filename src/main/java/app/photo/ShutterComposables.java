/*
 * Stores two lambdas: cancelLambda draws the unaligned text of index 13, and confirmLambda wraps
 * RentalScreenContent.carInspectionContent.
 */
package app.photo;

public abstract class ShutterComposables {

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl cancelLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(PhotoComposableSwitch.appBarTitleD, false, 1941826032);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl confirmLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(RentalScreenContent.carInspectionContent, false, 1839817418);
}
