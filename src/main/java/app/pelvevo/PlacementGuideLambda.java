/*
 * Holds one composable lambda, built once at class load around
 * PelveVoContentLambda.PLACEMENT_GUIDE with a fixed integer key.
 */
package app.pelvevo;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class PlacementGuideLambda {

    public static final ComposableLambdaImpl placementLambda;

    static {
        PelveVoContentLambda pelveVoContentLambda = PelveVoContentLambda.PLACEMENT_GUIDE;
        placementLambda = new ComposableLambdaImpl(pelveVoContentLambda, false, 734249526);
    }
}
