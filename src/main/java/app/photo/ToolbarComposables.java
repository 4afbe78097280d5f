package app.photo;

public abstract class ToolbarComposables {

    /**
     * The names do not match the content. titleLambda shows a string, subtitleLambda the
     * navigation icon, and nextLambda the remove-photo icon.
     */
    public static final J0.b_2 titleLambda = new J0.b_2(PhotoComposableSwitch.appBarTitleC, false, 1723983205);
    public static final J0.b_2 subtitleLambda = new J0.b_2(PhotoComposableSwitch.navigationIconB, false, 427660548);
    public static final J0.b_2 backLambda = new J0.b_2(RentalScreenContent.previewContent, false, 635506719);
    public static final J0.b_2 nextLambda = new J0.b_2(PhotoComposableSwitch.removePhotoIcon, false, 1473005525);
    public static final J0.b_2 doneLambda = new J0.b_2(RentalScreenContent.retakeButtonContent, false, 641872071);
    public static final J0.b_2 skipLambda = new J0.b_2(RentalScreenContent.addPhotoContent, false, 1524382466);
}
