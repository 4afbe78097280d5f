/*
 * Maps each PinTag ordinal to the case numbers used in PinTagContent: RedTag is 1, HasSwapReward 2
 * and Unknown 3, and any other constant stays 0. Each NoSuchFieldError catch leaves a missing
 * constant's slot at 0 instead of failing class setup.
 */
package app.scooter.ui2;

import com.lanvoza.model.domain.Scooter;

public abstract class PinTagMapping {
    public static final int[] $SwitchMap$com$lanvoza$model$domain$Scooter$PinTag;

    static {
        int[] map = new int[Scooter.PinTag.values().length];
        try {
            map[Scooter.PinTag.RedTag.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Scooter.PinTag.HasSwapReward.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Scooter.PinTag.Unknown.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lanvoza$model$domain$Scooter$PinTag = map;
    }
}
