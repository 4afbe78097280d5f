/*
 * Maps AuthFlow ordinals to case numbers for a two-way switch: REGISTER 1, ONE_SHOT 2, and every
 * other flow 0. A constant missing at runtime leaves its slot at 0.
 */
package app.auth.phone;

import com.lanvoza.model.domain.AuthFlow;

public abstract class RegisterOneShotFlowMap {
    public static final int[] $SwitchMap$com$lanvoza$model$domain$AuthFlow;

    static {
        int[] map = new int[AuthFlow.values().length];
        try {
            map[AuthFlow.REGISTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[AuthFlow.ONE_SHOT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lanvoza$model$domain$AuthFlow = map;
    }
}
