package app.photo;

public abstract class PreviewComposables {

    /**
     * headerLambda wraps emptyBlock, which never draws, and footerLambda wraps the navigation
     * icon.
     */
    public static final J0.b_2 headerLambda = new J0.b_2(PhotoComposableSwitch.emptyBlock, false, -902099446);
    public static final J0.b_2 footerLambda = new J0.b_2(PhotoComposableSwitch.navigationIcon, false, -549871703);
    public static final J0.b_2 statusLambda = new J0.b_2(PhotoComposableSwitch.appBarTitleA, false, -1512377445);
    public static final J0.b_2 hintLambda = new J0.b_2(PhotoComposableSwitch.appBarTitleB, false, 100627222);

}
