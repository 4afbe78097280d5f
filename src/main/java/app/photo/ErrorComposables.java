package app.photo;

public abstract class ErrorComposables {

    /**
     * errorLambda wraps emptyBlockB, which never draws; emptyLambda draws the navigation icon.
     */
    public static final J0.b_2 errorLambda = new J0.b_2(PhotoComposableSwitch.emptyBlockB, false, -1199289772);
    public static final J0.b_2 emptyLambda = new J0.b_2(PhotoComposableSwitch.navigationIconC, false, -271275307);
}
