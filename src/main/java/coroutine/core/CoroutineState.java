/*
 * Lists three coroutine states and keeps a static entries object, built once from values() when
 * the class initializes.
 */
package coroutine.core;

import app.util.K4_2;

import org.jetbrains.annotations.NotNull;

public enum CoroutineState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED;

    private static final je.a_2 $ENTRIES = K4_2.a(values());

    @NotNull
    public static je.a_2 getEntries() {
        return $ENTRIES;
    }
}
