/*
 * Tags for support requests, each with the string getTag returns. SupportLauncher adds ANDROID
 * next to any other tag it is given. getEntries returns the entry list built once from values().
 */
package support;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum SupportTag {
    SDK_HOME_PAGE("sdk_homepage"),
    SDK_WEIWEI("sdk_weiwei"),
    SDK_ACCOUNT("sdk_account"),
    ANDROID("android");

    @NotNull
    private final String tag;

    private SupportTag(String tag) {
        this.tag = tag;
    }

    @NotNull
    public final String getTag() {
        return this.tag;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

}
