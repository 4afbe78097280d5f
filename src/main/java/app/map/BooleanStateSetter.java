/*
 * Turns a Boolean or k1.t_2 argument into an update of one shared boolean state and a call to a
 * callback, with the behaviour fixed by the kind chosen at construction. Kind 0 flips the stored
 * value, kind 1 stores the argument and allows a null callback, and kinds 2 and 3 store the
 * argument and report the stored value. Any other kind derives the value from the argument and
 * reports only changes.
 */
package app.map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanStateSetter implements Function1 {
    public final Function1 callback;
    /**
     * Chooses the branch in invoke. Kinds 0 to 3 expect a Boolean; every other kind expects a
     * k1.t_2.
     */
    public final int kind;
    public final B0.m0_2 state;

    public BooleanStateSetter(Function1 function1, B0.m0_2 mutableState, int i) {
        this.kind = i;
        this.callback = function1;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // The argument's value is ignored here. getClass only makes a null argument throw
            // NullPointerException before the state is touched. The stored value is then negated,
            // so false becomes true and the callback receives true.
            case 0:
                ((Boolean) obj).getClass();
                B0.m0_2 mutableState = this.state;
                mutableState.setValue(Boolean.valueOf(true ^ ((Boolean) mutableState.getValue()).booleanValue()));
                this.callback.invoke((Boolean) mutableState.getValue());
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.valueOf(((Boolean) obj).booleanValue()));
                Function1 function1 = this.callback;
                // Only this kind checks callback for null; the other kinds call it
                // unconditionally.
                if (function1 == null) {
                    return Unit.INSTANCE;
                }
                function1.invoke((Boolean) obj);
                return Unit.INSTANCE;
            case 2:
                ((Boolean) obj).getClass();
                this.state.setValue((Boolean) obj);
                this.callback.invoke((Boolean) this.state.getValue());
                return Unit.INSTANCE;
            case 3:
                ((Boolean) obj).getClass();
                this.state.setValue((Boolean) obj);
                this.callback.invoke((Boolean) this.state.getValue());
                return Unit.INSTANCE;
            default:
                // True when the part of the element inside the root bounds has the element's full size
                k1.t_2 coordinates = (k1.t_2) obj;
                T0.d_2 bounds = k1.c0_2.e(coordinates);
                T0.d_2 rootBounds = k1.c0_2.e(k1.c0_2.g(coordinates));
                boolean visible;
                if (bounds.e()) {
                    visible = false;
                } else {
                    T0.d_2 intersection = bounds.d(rootBounds);
                    long size = k7.n_2.a(intersection.c(), intersection.b());
                    // The int from T0.f_2.d goes into the high 32 bits and the int from T0.f_2.b
                    // into the low 32 bits. The mask stops a negative low int from sign-extending
                    // into the high half. For example, 100 and 40 pack to (100L << 32) | 40.
                    visible = J1.j_2.a((long) (int) T0.f_2.d(size) << 32 | (int) T0.f_2.b(size) & 0xffffffffL, coordinates.p());
                }
                Boolean valueOf = Boolean.valueOf(visible);
                // State and callback change only when the result differs from the stored value, so
                // repeated equal results trigger no callback.
                if (!valueOf.equals((Boolean) this.state.getValue())) {
                    this.state.setValue(valueOf);
                    this.callback.invoke(Boolean.valueOf(visible));
                }
                return Unit.INSTANCE;
        }
    }
}
