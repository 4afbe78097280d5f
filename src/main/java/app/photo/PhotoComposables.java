package app.photo;

public abstract class PhotoComposables {

    /**
     * Each wrapper is built once, when the class initializes. shutterLambda wraps captionContent,
     * while the shutter icon callback sits in navigationLambda and the check icon in checkLambda.
     */
    public static final J0.b_2 shutterLambda = new J0.b_2(RentalScreenContent.captionContent, false, 240746471);
    public static final J0.b_2 retakeLambda = new J0.b_2(RentalScreenContent.headerContent, false, -188623521);
    public static final J0.b_2 checkLambda = new J0.b_2(PhotoComposableSwitch.checkIcon, false, -1673825176);
    public static final J0.b_2 navigationLambda = new J0.b_2(PhotoComposableSwitch.shutterIcon, false, 1901294225);
    public static final J0.b_2 photoLambda = new J0.b_2(RentalScreenContent.subtitleContent, false, 2126649959);

    static {
        // These lambdas are created but not kept in any field
        new J0.b_2(PhotoComposableSwitch.navigationButton, false, -782463085);
        new J0.b_2(TourPhotoPage.instance, false, 1738313512);
        new J0.b_2(PhotoComposableSwitch.toggleGroupA, false, 448388048);
        new J0.b_2(PhotoComposableSwitch.toggleGroupB, false, -806687660);
        new J0.b_2(PhotoComposableSwitch.toggleGroupC, false, -887076646);
    }
}
