/*
 * Six progress states; PageResultConsumer passes READY_FOR_NEXT_CALL, FINISH or ERROR to t_2.g
 * after each response.
 */
package app.paging2;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * States used by the paginator to track progress.
 */
public enum LoadState {
    INITIATE,
    READY_FOR_NEXT_CALL,
    LOADING,
    ERROR,
    STOPPED,
    FINISH,
    ;

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }

    /**
     * Built once from values() when the class initializes, so getEntries returns this same object
     * on each call.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
