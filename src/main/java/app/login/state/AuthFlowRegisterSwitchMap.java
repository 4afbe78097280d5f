/*
 * Fills a switch table indexed by AuthFlow ordinal in which REGISTER maps to 1 and every other
 * flow stays 0; a constant missing at run time is skipped through NoSuchFieldError.
 */
package app.login.state;

import com.lanvoza.model.domain.AuthFlow;

public abstract class AuthFlowRegisterSwitchMap {
    public static final int[] $SwitchMap$com$lanvoza$model$domain$AuthFlow;

    static {
        int[] is = new int[AuthFlow.values().length];
        try {
            is[AuthFlow.REGISTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lanvoza$model$domain$AuthFlow = is;
    }
}
