/*
 * Wraps a string and a one-argument callback into a no-argument function that passes the string to
 * the callback and returns Unit.
 */
package app.promotion;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringCallbackInvoker implements Function0 {

    public final int $tag;
    public final Function1 callback;
    public final String value;

    public StringCallbackInvoker(int i, String str, Function1 function1) {
        this.$tag = i;
        this.callback = function1;
        this.value = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both tag values take the same path, so the tag does not change the result.
        switch ($tag) {
            case 0:
                callback.invoke(value);
                return Unit.INSTANCE;
            default:
                callback.invoke(value);
                return Unit.INSTANCE;
        }
    }
}
