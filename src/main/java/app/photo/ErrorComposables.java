/*
 * Builds two shared composable lambdas when the class loads: errorLambda wraps
 * PhotoComposableSwitch index 14, which draws nothing, and emptyLambda wraps index 15, which draws
 * the navigation icon.
 */
package app.photo;

public abstract class ErrorComposables {

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl errorLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(PhotoComposableSwitch.emptyBlockB, false, -1199289772);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl emptyLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(PhotoComposableSwitch.navigationIconC, false, -271275307);
}
