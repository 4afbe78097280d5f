/*
 * Holds four wrapped composable bodies built once when the class loads: the brand logo and three
 * preview bodies, each passed to J0.b_2 with its own fixed number.
 */
package app.home;

public abstract class ComposableLambdaHolder {
    public static final J0.b_2 logoContent;
    public static final J0.b_2 cardContent;
    public static final J0.b_2 labelContentLambda;
    public static final J0.b_2 buttonContentLambda;

    static {
        BrandLogoComposable brandLogoComposable = BrandLogoComposable.instance;
        logoContent = new J0.b_2(brandLogoComposable, false, 1340511013);
        PreviewContentLambda previewContentLambda = PreviewContentLambda.cardLayout;
        cardContent = new J0.b_2(previewContentLambda, false, -1858374385);
        PreviewContentLambda previewContentLambda2 = PreviewContentLambda.labelContent;
        // The button preview body reads labelContentLambda only when it is invoked, so the field
        // is already set once class loading has finished.
        labelContentLambda = new J0.b_2(previewContentLambda2, false, 1871420984);
        PreviewContentLambda previewContentLambda3 = PreviewContentLambda.buttonContent;
        buttonContentLambda = new J0.b_2(previewContentLambda3, false, 383833286);
    }
}
