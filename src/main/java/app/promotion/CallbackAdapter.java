/*
 * Adapts a callback to a one-argument function. The tag picks the type the argument is cast to
 * before it is forwarded, and the result is always Unit.
 */
package app.promotion;

import com.lanvoza.model.domain.TimePlan;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackAdapter implements Function1 {

    public final int $tag;
    public final Function1 callback;

    public CallbackAdapter(int tag, Function1 callback) {
        this.$tag = tag;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // Tags 3 and above all treat the argument as a TimePlan.
        switch ($tag) {
            case 0:
                callback.invoke((String) argument);
                return Unit.INSTANCE;
            case 1: {
                androidx.compose.ui.unit.IntSize size = (androidx.compose.ui.unit.IntSize) argument;
                Function1 function1 = callback;
                // Only this branch allows a null callback, and in that case it does nothing.
                if (function1 != null) {
                    function1.invoke(size);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Boolean value = (Boolean) argument;
                // Unboxing makes a null argument throw NullPointerException before the callback
                // runs.
                value.booleanValue();
                callback.invoke(value);
                return Unit.INSTANCE;
            }
            case 3:
                callback.invoke((TimePlan) argument);
                return Unit.INSTANCE;
            default:
                callback.invoke((TimePlan) argument);
                return Unit.INSTANCE;
        }
    }
}
