package app.rfid.binding;

/**
 * Wraps each DialogTextLambda instance once, each with its own fixed int key.
 */
public abstract class RfidComposables {
    public static final J0.b_2 firstLambda = new J0.b_2(DialogTextLambda.firstText, false, 1060261655);
    public static final J0.b_2 secondLambda = new J0.b_2(DialogTextLambda.secondText, false, 789116586);
    public static final J0.b_2 thirdLambda = new J0.b_2(DialogTextLambda.thirdText, false, -1000499235);
}
