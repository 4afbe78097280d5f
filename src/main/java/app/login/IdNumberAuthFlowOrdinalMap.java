/*
 * Maps each AuthFlow ordinal to a case number, from LOGIN as 1 up to APP_REVIEWER as 4, so
 * switches over AuthFlow do not depend on declaration order.
 */
package app.login;

import com.lanvoza.model.domain.AuthFlow;

public abstract class IdNumberAuthFlowOrdinalMap {

    public static final int[] $SwitchMap$com$lanvoza$model$domain$AuthFlow;

    static {
        // Constants left out keep 0, and a NoSuchFieldError for any named constant is caught so
        // the class still initializes.
        int[] iArr = new int[AuthFlow.values().length];
        try {
            iArr[AuthFlow.LOGIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[AuthFlow.CHANGE_DEVICE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[AuthFlow.REGISTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[AuthFlow.APP_REVIEWER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lanvoza$model$domain$AuthFlow = iArr;
    }

}
