/*
 * Builds a table indexed by AuthFlow ordinal that gives REGISTER, ONE_SHOT, LOGIN, CHANGE_DEVICE
 * and APP_REVIEWER the case numbers 1 to 5, which VerificationStateCollector switches on; any
 * entry left unset stays 0.
 */
package app.login.state;

import com.lanvoza.model.domain.AuthFlow;

public abstract class AuthFlowSwitchMap {
    public static final int[] $SwitchMap$com$lanvoza$model$domain$AuthFlow;

    static {
        int[] is = new int[AuthFlow.values().length];
        // Each assignment has its own try, so a constant missing at run time skips only its own
        // entry instead of failing the whole table.
        try {
            is[AuthFlow.REGISTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[AuthFlow.ONE_SHOT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[AuthFlow.LOGIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[AuthFlow.CHANGE_DEVICE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[AuthFlow.APP_REVIEWER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lanvoza$model$domain$AuthFlow = is;
    }
}
