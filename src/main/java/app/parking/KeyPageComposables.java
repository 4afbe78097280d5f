/*
 * Holds a fixed set of static ComposableLambdaImpl instances. Each one wraps a content lambda
 * taken from either ScreenComposables or AlertContent, together with false and a fixed integer
 * key. They are all created once, when the class initializes, so ScreenComposables and
 * AlertContent are read at that moment. Because every field is public static final, callers share
 * one instance per field rather than building wrappers themselves.
 */
package app.parking;

public abstract class KeyPageComposables {
    /**
     * Every field here passes false as the second argument. Each of the twenty keys is different
     * from the others, so a new field should use a key not already listed.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl pageHeaderLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(ScreenComposables.snackbarContent, false, -1642432007);
    /**
     * Five fields draw on ScreenComposables (header, footer, dialog, icon and sheet), and the
     * other fifteen draw on AlertContent.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl pageBodyLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(AlertContent.closeIcon, false, -443518003);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl pageFooterLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(ScreenComposables.messageContent, false, -148251882);
    /**
     * Wraps AlertContent's close-snackbar lambda; the snackbar content itself is wrapped
     * separately by pageHeaderLambda from ScreenComposables.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl pageActionLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(AlertContent.closeSnackbar, false, -1219472525);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl pageDialogLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(ScreenComposables.errorContent, false, 1315394983);
    /**
     * The field names do not describe what is wrapped; go by the source lambda named in each
     * initializer when choosing one.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl pageIconLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(ScreenComposables.screenContent, false, -2057526317);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl pageStatusLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(AlertContent.moreInfoIcon, false, 1781799440);
    /**
     * trunkWarningRepeat is wrapped here, and trunkWarning is wrapped separately by
     * pageSubtitleLambda under a different key.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl pageButtonLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(AlertContent.trunkWarningRepeat, false, 200108425);
    /**
     * errorTitleRepeat is wrapped here, and errorTitle is wrapped separately by pageCaptionLambda
     * under its own key.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl pageLabelLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(AlertContent.errorTitleRepeat, false, 631025226);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl pageSubtitleLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(AlertContent.trunkWarning, false, 686220446);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl pageTitleLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(AlertContent.titleText, false, -1678516001);
    /**
     * protectionModeWarning is wrapped here, while protectionHintBlock is wrapped by
     * pageErrorLambda at the end of the list.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl pageHintLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(AlertContent.protectionModeWarning, false, -771970045);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl pageCaptionLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(AlertContent.errorTitle, false, 350309154);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl pageSwitchLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(AlertContent.descriptionText, false, 1472588353);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl pageListLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(AlertContent.telContactLink, false, 93609882);
    /**
     * physicalTrunkAlert is wrapped here as a separate entry from the two trunk warning lambdas
     * above.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl pageBannerLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(AlertContent.physicalTrunkAlert, false, 2048198837);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl pageCardLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(AlertContent.errorMessage, false, -2053837258);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl pageToggleLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(AlertContent.plainText, false, 1747549315);
    /**
     * titleContent comes from ScreenComposables, not AlertContent.titleText; pageTitleLambda wraps
     * the latter.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl pageSheetLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(ScreenComposables.titleContent, false, -1739414021);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl pageErrorLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(AlertContent.protectionHintBlock, false, -1702411130);
}
