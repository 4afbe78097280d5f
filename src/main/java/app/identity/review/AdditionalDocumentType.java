/*
 * Nine constants for additional document combinations and an unpaid fine; ENTRIES wraps values()
 * once at class load, so getEntries returns that same object every call.
 */
package app.identity.review;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AdditionalDocumentType {
    ADDITIONAL_ALL,
    ADDITIONAL_ROC_ID_SELFIE,
    ADDITIONAL_LICENSE_SELFIE,
    ADDITIONAL_ROC_ID_LICENSE,
    ADDITIONAL_ROC_ID,
    ADDITIONAL_LICENSE,
    ADDITIONAL_SELFIE,
    ADDITIONAL_USER_INFO,
    UNPAID_FINE;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
