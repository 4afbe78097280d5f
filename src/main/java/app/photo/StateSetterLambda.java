package app.photo;

import app.mqtt2.BatteryError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One setter for several states, chosen by $primary. Cases 0 to 3 store a Boolean, 4 a
 * BatteryError and 5 a String. Any other value stores a J1.j_2. The argument must match the case,
 * or the cast throws ClassCastException.
 */
public final class StateSetterLambda implements Function1 {
    public final int $primary;
    public final B0.m0_2 state;

    public StateSetterLambda(B0.m0_2 mutableState, int i) {
        this.$primary = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$primary) {
            case 0: {
                Boolean bool = (Boolean) obj;
                bool.booleanValue();
                this.state.setValue(bool);
                return Unit.a;
            }
            case 1: {
                Boolean bool = (Boolean) obj;
                // Cases 1 to 3 log before storing; case 0 stores without logging.
                kg.c_2.a.a("CollapsedKeyPage onProtectionModeUpdated: " + bool.booleanValue());
                this.state.setValue(bool);
                return Unit.a;
            }
            case 2: {
                Boolean bool = (Boolean) obj;
                kg.c_2.a.a("ExpandedKeyPage onSideStandStatusUpdated: " + bool.booleanValue());
                this.state.setValue(bool);
                return Unit.a;
            }
            case 3: {
                Boolean bool = (Boolean) obj;
                kg.c_2.a.a("ExpandedKeyPage onProtectionModeUpdated: " + bool.booleanValue());
                this.state.setValue(bool);
                return Unit.a;
            }
            case 4:
                BatteryError batteryError = (BatteryError) obj;
                kg.c_2.a.a("ExpandedKeyPage onBatteryError: " + batteryError);
                this.state.setValue(batteryError);
                return Unit.a;
            case 5:
                String str = (String) obj;
                this.state.setValue(str);
                return Unit.a;
            default:
                // obj must be a k1.t_2; its long from p() is wrapped, not stored as is.
                long packedValue = ((k1.t_2) obj).p();
                J1.j_2 value = new J1.j_2(packedValue);
                this.state.setValue(value);
                return Unit.a;
        }
    }
}
