/*
 * Adapts ten composables that take a boolean, a callback and changed flags into one Function2 of a
 * composer and an Integer, picking the target by caseIndex. Indexes 0 to 8 cast callback to
 * Function0 and the default casts it to Function1, so the caller must pass the matching function
 * type or invoke fails with ClassCastException. Every case passes flags with bit 1 set through
 * B0.d_2.a0 and returns Unit.
 */
package app.compose.screens;

import app.core2.ToggleButtons;
import app.map.LandalioComposables;
import app.parking.ScooterScreens;
import app.photo.ReturnTourComposablesKt;
import app.scooter.ui.ScooterScreenComponents;
import app.pelvevo.LandalioScreensKt;
import app.util.InviteScreens;
import app.util.SelectionButtons;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {
    public final int caseIndex;
    public final boolean flag;
    /**
     * Typed as ce.d_2 so that one field can hold either function type; each case casts it to what
     * its target expects.
     */
    public final ce.d_2 callback;
    public final int flags;

    public ComposableWrapper(boolean flag, ce.d_2 callback, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.flag = flag;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int caseIndex = this.caseIndex;
        B0.m_2 composer = (B0.m_2) obj;
        Integer num = (Integer) obj2;
        switch (caseIndex) {
            case 0:
                // Case 0 only null-checks the Integer through getClass, while the other cases
                // unbox it; every case discards the value itself.
                num.getClass();
                SelectionButtons.SelectionButton(this.flag, (Function0) this.callback, composer, B0.d_2.a0(this.flags | 1));
                return Unit.a;
            case 1:
                num.intValue();
                LandalioComposables.HintDismissButton(this.flag, (Function0) this.callback, composer, B0.d_2.a0(this.flags | 1));
                return Unit.a;
            case 2:
                num.intValue();
                ReturnTourComposablesKt.EnabledButton(this.flag, (Function0) this.callback, composer, B0.d_2.a0(this.flags | 1));
                return Unit.a;
            case 3:
                num.intValue();
                ScooterScreens.TextActionButton(this.flag, (Function0) this.callback, composer, B0.d_2.a0(this.flags | 1));
                return Unit.a;
            case 4:
                num.intValue();
                ToggleButtons.ToggleButton(this.flag, (Function0) this.callback, composer, B0.d_2.a0(this.flags | 1));
                return Unit.a;
            case 5:
                num.intValue();
                LandalioScreensKt.ExpandArrow(this.flag, (Function0) this.callback, composer, B0.d_2.a0(this.flags | 1));
                return Unit.a;
            case 6:
                num.intValue();
                ScooterScreenComponents.showConfirmButton(this.flag, (Function0) this.callback, composer, B0.d_2.a0(this.flags | 1));
                return Unit.a;
            case 7:
                num.intValue();
                ScooterScreenComponents.showCancelButton(this.flag, (Function0) this.callback, composer, B0.d_2.a0(this.flags | 1));
                return Unit.a;
            case 8:
                num.intValue();
                InviteScreens.showRetryButton(this.flag, (Function0) this.callback, composer, B0.d_2.a0(this.flags | 1));
                return Unit.a;
            // Any index outside 0 to 8, negatives included, lands here and needs a Function1
            // callback.
            default:
                num.intValue();
                LandalioComposables.PhotoHintToggle(this.flag, (Function1) this.callback, composer, B0.d_2.a0(this.flags | 1));
                return Unit.a;
        }
    }
}
