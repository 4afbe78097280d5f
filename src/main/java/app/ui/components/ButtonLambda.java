/*
 * Function object that draws one String through one of ten text-style composables, picked by the
 * kind fixed at construction. invoke takes a Composer and an Integer and switches on kind. It
 * calls the chosen function with the stored text, the Composer and the stored changed word with
 * bit 0 set, routed through Updater.updateChangedFlags, then returns Unit.
 */
package app.ui.components;

import app.compose.Composer;
import app.compose.Updater;
import app.core2.HintComposables;
import app.core2.ParkingStatusComposables;
import app.history.RentDetailScreen;
import app.scooter.ui.ScooterScreenComponents;
import app.util.ComposeWidgets;
import app.util.LabelComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ButtonLambda implements Function2 {

    public final String content;
    public final int changed;
    /**
     * Selects the target in invoke: 0 through 8 map to distinct composables, and every other
     * value, negatives included, falls to showTimerInfo.
     */
    public final int kind;

    public ButtonLambda(String content, int changed, int kind) {
        this.kind = kind;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // The Integer argument is only cast and unboxed, so its value never reaches the callee; a
        // non-Integer still throws ClassCastException.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                ComposeWidgets.textLabel(this.content, composer, Updater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                RentDetailScreen.label(this.content, composer, Updater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                LabelComposables.label(this.content, composer, Updater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                ParkingStatusComposables.showBodyText(this.content, composer, Updater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                ParkingStatusComposables.showCaption(this.content, composer, Updater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                ParkingStatusComposables.showSectionTitle(this.content, composer, Updater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                HintComposables.hint(this.content, composer, Updater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                ScooterScreenComponents.showPinLocation(this.content, composer, Updater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 8:
                ScooterScreenComponents.showShowcaseImage(this.content, composer, Updater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Reached for kind 9 and for any value outside 0 to 8; for example, kind 12 or -1 also
            // draws the timer info.
            default:
                ScooterScreenComponents.showTimerInfo(this.content, composer, Updater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
