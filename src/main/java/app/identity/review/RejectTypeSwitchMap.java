/*
 * Maps RejectType ordinals to case numbers 1 to 3 for ROC_ID, SELFIE and LICENSE; any other
 * constant keeps 0.
 */
package app.identity.review;

import com.lanvoza.model.domain.UserRejectReason;

public abstract class RejectTypeSwitchMap {

    public static final int[] $SwitchMap$com$lanvoza$model$domain$UserRejectReason$RejectType;

    static {
        int[] map = new int[UserRejectReason.RejectType.values().length];
        // Each entry catches NoSuchFieldError separately, so one missing constant leaves only its
        // own slot at 0.
        try {
            map[UserRejectReason.RejectType.ROC_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[UserRejectReason.RejectType.SELFIE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[UserRejectReason.RejectType.LICENSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lanvoza$model$domain$UserRejectReason$RejectType = map;
    }
}
