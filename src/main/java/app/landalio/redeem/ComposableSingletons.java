/*
 * Holds six shared ComposableLambda instances, each wrapping one ScaffoldContent or TitleContent
 * singleton with a fixed integer key and false as the second argument. All are created once, at
 * class initialization.
 */
package app.landalio.redeem;

import app.compose.lambda.ComposableLambda;

public abstract class ComposableSingletons {
    public static final ComposableLambda scaffoldLambda = new ComposableLambda(ScaffoldContent.SCAFFOLD, false, -1408288986);
    public static final ComposableLambda navIconLambda = new ComposableLambda(ScaffoldContent.NAV_ICON, false, 630944487);
    public static final ComposableLambda errorContentLambda = new ComposableLambda(ScaffoldContent.ERROR_CONTENT, false, 2042260248);
    public static final ComposableLambda titleLambda = new ComposableLambda(TitleContent.TITLE, false, 1156679047);
    public static final ComposableLambda bodyLambda = new ComposableLambda(TitleContent.BODY, false, 119850825);
    public static final ComposableLambda fullScreenLambda = new ComposableLambda(ScaffoldContent.FULL_SCREEN, false, 1603862811);
}
