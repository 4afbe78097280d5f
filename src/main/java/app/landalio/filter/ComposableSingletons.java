package app.landalio.filter;

public abstract class ComposableSingletons {
    public static final J0.b_2 emptyContent;

    static {
        // emptyContent wraps lambda0, whose only work is the skip check.
        ScheduleLambda schedulerLambda = ScheduleLambda.lambda0;
        emptyContent = new J0.b_2(schedulerLambda, false, -1982736912);
        new J0.b_2(ScheduleLambda.lambda1, false, 419733767);
        new J0.b_2(ScheduleLambda.lambda2, false, 1141901197);
        new J0.b_2(ScheduleLambda.lambda3, false, -1355424890);
    }
}
