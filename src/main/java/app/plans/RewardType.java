package app.plans;

import app.util.ClassIdResolver;
import enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

/**
 * Declaration order sets the ordinals that RewardTypeMapping indexes by.
 */
public enum RewardType {
    VOUCHER,
    GIFT,
    NONE;

    private static final EnumEntries $ENTRIES = ClassIdResolver.entriesOf(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
