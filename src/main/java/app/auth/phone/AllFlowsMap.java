/*
 * Builds a lookup from each AuthFlow ordinal to a case number (REGISTER 1, ONE_SHOT 2, LOGIN 3,
 * CHANGE_DEVICE 4, APP_REVIEWER 5) so a switch can branch on a plain int; any constant not listed
 * keeps 0.
 */
package app.auth.phone;

import com.lanvoza.model.domain.AuthFlow;

public abstract class AllFlowsMap {
    public static final int[] $SwitchMap$com$lanvoza$model$domain$AuthFlow;

    static {
        int[] map = new int[AuthFlow.values().length];
        // Each missing constant is caught, so its slot stays 0 instead of failing class
        // initialization.
        try {
            map[AuthFlow.REGISTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[AuthFlow.ONE_SHOT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[AuthFlow.LOGIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[AuthFlow.CHANGE_DEVICE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[AuthFlow.APP_REVIEWER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lanvoza$model$domain$AuthFlow = map;
    }
}
