package app.parking;

/**
 * Holds a single wrapper, around AlertContent.emptyPreview, created at class load.
 */
public abstract class KeyPageLoadingComposable {
    public static final J0.b_2 pageLoadingLambda = new J0.b_2(AlertContent.emptyPreview, false, -1122507252);
}
