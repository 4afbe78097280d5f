/*
 * Writes its single argument into a Compose MutableState, with $primary choosing how the argument
 * is cast and whether it is logged. Cases 0 to 3 take a Boolean, case 4 a BatteryError and case 5
 * a String. Any other value takes a LayoutCoordinates whose packed size is stored as an IntSize.
 */
package app.photo;

import app.mqtt2.BatteryError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StateSetterLambda implements Function1 {
    public final int $primary;
    public final androidx.compose.runtime.MutableState state;

    public StateSetterLambda(androidx.compose.runtime.MutableState mutableState, int i) {
        this.$primary = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$primary) {
            case 0: {
                Boolean bool = (Boolean) obj;
                // Unboxing before setValue means a null Boolean throws NullPointerException here
                // and the state stays unchanged. Cases 1 to 3 unbox while building their log text,
                // with the same effect.
                bool.booleanValue();
                this.state.setValue(bool);
                return Unit.INSTANCE;
            }
            case 1: {
                Boolean bool = (Boolean) obj;
                // Cases 1 to 4 send Timber a message naming the page and the event before storing
                // the value.
                timber.log.Timber.a.a("CollapsedKeyPage onProtectionModeUpdated: " + bool.booleanValue());
                this.state.setValue(bool);
                return Unit.INSTANCE;
            }
            case 2: {
                Boolean bool = (Boolean) obj;
                timber.log.Timber.a.a("ExpandedKeyPage onSideStandStatusUpdated: " + bool.booleanValue());
                this.state.setValue(bool);
                return Unit.INSTANCE;
            }
            case 3: {
                Boolean bool = (Boolean) obj;
                timber.log.Timber.a.a("ExpandedKeyPage onProtectionModeUpdated: " + bool.booleanValue());
                this.state.setValue(bool);
                return Unit.INSTANCE;
            }
            case 4:
                BatteryError batteryError = (BatteryError) obj;
                timber.log.Timber.a.a("ExpandedKeyPage onBatteryError: " + batteryError);
                this.state.setValue(batteryError);
                return Unit.INSTANCE;
            case 5:
                String str = (String) obj;
                this.state.setValue(str);
                return Unit.INSTANCE;
            default:
                // The long from p() is wrapped as an IntSize without being unpacked, so the state
                // receives the same packed width and height.
                long packedValue = ((androidx.compose.ui.layout.LayoutCoordinates) obj).p();
                androidx.compose.ui.unit.IntSize value = new androidx.compose.ui.unit.IntSize(packedValue);
                this.state.setValue(value);
                return Unit.INSTANCE;
        }
    }
}
