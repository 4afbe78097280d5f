/*
 * Four badge kinds; the entries list is built once from values() in declaration order and handed
 * out by getEntries.
 */
package app.dialog3;

import app.util.ClassIdResolver;

import org.jetbrains.annotations.NotNull;

public enum BadgeType {
    SHOP_BADGE,
    SETTING_BADGE,
    MISSION_BADGE,
    NOTIFICATION_BADGE;

    private static final kotlin.enums.EnumEntries $ENTRIES = ClassIdResolver.createEnumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
