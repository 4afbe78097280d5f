package app.pelvevo;

import J0.b_2;

/**
 * Built once at class load around the shared PLACEMENT_GUIDE instance.
 */
public abstract class PlacementGuideLambda {

    public static final b_2 placementLambda;

    static {
        PelveVoContentLambda pelveVoContentLambda = PelveVoContentLambda.PLACEMENT_GUIDE;
        placementLambda = new b_2(pelveVoContentLambda, false, 734249526);
    }
}
