package app.photo;

public abstract class ShutterComposables {

    /**
     * cancelLambda wraps appBarTitleD, which only shows a string.
     */
    public static final J0.b_2 cancelLambda = new J0.b_2(PhotoComposableSwitch.appBarTitleD, false, 1941826032);
    public static final J0.b_2 confirmLambda = new J0.b_2(RentalScreenContent.carInspectionContent, false, 1839817418);
}
