/*
 * Returns the captured list's size, boxed as an Integer and read from the list on each call; the
 * variant selects a branch, but all three branches return the same value.
 */
package app.home;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ListSizeGetter implements Function0 {
    public final int $variant;
    public final List $items;

    public ListSizeGetter(int i, List list) {
        this.$variant = i;
        this.$items = list;
    }

    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                return this.$items.size();
            case 1:
                return this.$items.size();
            default:
                return this.$items.size();
        }
    }
}
