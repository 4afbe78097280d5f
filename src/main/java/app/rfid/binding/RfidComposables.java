/*
 * Holds three static composable wrappers, one around each shared DialogTextLambda instance, each
 * with its own fixed key and the boolean argument false; they are created once when the class
 * loads and then reused.
 */
package app.rfid.binding;

public abstract class RfidComposables {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl firstLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(DialogTextLambda.firstText, false, 1060261655);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl secondLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(DialogTextLambda.secondText, false, 789116586);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl thirdLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(DialogTextLambda.thirdText, false, -1000499235);
}
