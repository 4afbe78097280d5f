/*
 * Zero-argument callback that writes into one MutableState a value chosen by kind: null, false,
 * true, or the negation of the current Boolean. Kinds 0, 2, 12, 15, 16 and 19 set null; 7, 9 and
 * 10 set true; 11, 23 and 25 to 28 flip the value; every other kind, including any outside 0 to
 * 28, sets false. Each call returns Unit.
 */
package app.landalio.redeem;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateSetterAction implements Function0 {
    public final int kind;
    public final MutableState state;

    public StateSetterAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Clears to null, so readers of this state must accept null as well as Booleans.
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 11:
                // The toggle unboxes the current value, so the state must already hold a Boolean:
                // null throws NullPointerException and any other type throws ClassCastException.
                this.state.setValue(!(Boolean) this.state.getValue());
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                // Same toggle as kind 11, with the same requirement of a non-null Boolean.
                this.state.setValue(!(Boolean) this.state.getValue());
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 25:
                this.state.setValue(!(Boolean) this.state.getValue());
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(!(Boolean) this.state.getValue());
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(!(Boolean) this.state.getValue());
                return Unit.INSTANCE;
            case 28:
                this.state.setValue(!(Boolean) this.state.getValue());
                return Unit.INSTANCE;
            // Reached by kind 29 and above and by negative kinds.
            default:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
