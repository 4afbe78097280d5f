package app.parking;

/**
 * Static composable wrappers created once at class load, in field order.
 */
public abstract class KeyPageComposables {
    /**
     * Each field wraps a different member of ScreenComposables or AlertContent. No two fields
     * share a numeric argument, and all pass false.
     */
    public static final J0.b_2 pageHeaderLambda = new J0.b_2(ScreenComposables.snackbarContent, false, -1642432007);
    public static final J0.b_2 pageBodyLambda = new J0.b_2(AlertContent.closeIcon, false, -443518003);
    public static final J0.b_2 pageFooterLambda = new J0.b_2(ScreenComposables.messageContent, false, -148251882);
    public static final J0.b_2 pageActionLambda = new J0.b_2(AlertContent.closeSnackbar, false, -1219472525);
    public static final J0.b_2 pageDialogLambda = new J0.b_2(ScreenComposables.errorContent, false, 1315394983);
    public static final J0.b_2 pageIconLambda = new J0.b_2(ScreenComposables.screenContent, false, -2057526317);
    public static final J0.b_2 pageStatusLambda = new J0.b_2(AlertContent.moreInfoIcon, false, 1781799440);
    public static final J0.b_2 pageButtonLambda = new J0.b_2(AlertContent.trunkWarningRepeat, false, 200108425);
    public static final J0.b_2 pageLabelLambda = new J0.b_2(AlertContent.errorTitleRepeat, false, 631025226);
    public static final J0.b_2 pageSubtitleLambda = new J0.b_2(AlertContent.trunkWarning, false, 686220446);
    public static final J0.b_2 pageTitleLambda = new J0.b_2(AlertContent.titleText, false, -1678516001);
    public static final J0.b_2 pageHintLambda = new J0.b_2(AlertContent.protectionModeWarning, false, -771970045);
    public static final J0.b_2 pageCaptionLambda = new J0.b_2(AlertContent.errorTitle, false, 350309154);
    public static final J0.b_2 pageSwitchLambda = new J0.b_2(AlertContent.descriptionText, false, 1472588353);
    public static final J0.b_2 pageListLambda = new J0.b_2(AlertContent.telContactLink, false, 93609882);
    public static final J0.b_2 pageBannerLambda = new J0.b_2(AlertContent.physicalTrunkAlert, false, 2048198837);
    public static final J0.b_2 pageCardLambda = new J0.b_2(AlertContent.errorMessage, false, -2053837258);
    public static final J0.b_2 pageToggleLambda = new J0.b_2(AlertContent.plainText, false, 1747549315);
    public static final J0.b_2 pageSheetLambda = new J0.b_2(ScreenComposables.titleContent, false, -1739414021);
    public static final J0.b_2 pageErrorLambda = new J0.b_2(AlertContent.protectionHintBlock, false, -1702411130);
}
