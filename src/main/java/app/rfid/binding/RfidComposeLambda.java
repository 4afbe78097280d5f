/*
 * Lets a screen rerun one of thirteen two-action composables by storing its two callbacks and
 * flags. invoke picks the target by kind, from timer, photo upload, content pair, scooter, voucher
 * and dialog screens, and passes both callbacks in their stored order along with the composer.
 * Every branch derives its changed value the same way, from the captured flags with bit 0 set, and
 * the second invoke argument is not read.
 */
package app.rfid.binding;

import app.photo.PhotoUploadComposables;

import app.parking.ScooterScreens;

import app.scooter.ui.ScooterScreenComponents;

import app.util.TimerScreens;
import app.util.DialogComponents;

import app.core2.ContentPairDisplay;
import app.core2.VoucherComposables;

import app.pelvevo.LandalioScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RfidComposeLambda implements Function2 {
    /**
     * Chooses the target composable; 0 to 11 map to named branches, and every other value,
     * negative ones included, reaches ShowWarningDialog. Renumbering a case changes what every
     * existing instance with that kind shows, since kind is the only selector.
     */
    public final int kind;
    /**
     * Passed first to every target, with secondaryAction always second; what each callback
     * triggers depends on the target.
     */
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    /**
     * Stored as received; only the derived value with bit 0 set reaches the targets. For example,
     * flags 6 becomes 7 before a0, and flags 7 stays 7.
     */
    public final int flags;

    public RfidComposeLambda(Function0 primaryAction, Function0 secondaryAction, int flags, int kind) {
        this.kind = kind;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer comp = (androidx.compose.runtime.Composer) composer;

        switch (kind) {
            case 0: {
                // Every branch repeats this same derivation, so a new branch should do the same to
                // match the others.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(flags | 1);
                TimerScreens.demoCharacter(primaryAction, secondaryAction, comp, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(flags | 1);
                // Kinds 1 and 2 both go to PhotoUploadComposables with the same argument order;
                // only the dialog differs.
                PhotoUploadComposables.ConfirmDialog(primaryAction, secondaryAction, comp, changedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(flags | 1);
                PhotoUploadComposables.CancelDialog(primaryAction, secondaryAction, comp, changedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(flags | 1);
                // Kinds 3 and 4 share ContentPairDisplay as their target class.
                ContentPairDisplay.loadStep(primaryAction, secondaryAction, comp, changedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(flags | 1);
                ContentPairDisplay.showInternal(primaryAction, secondaryAction, comp, changedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(flags | 1);
                // Kinds 5 to 7 all target ScooterScreens, with the same two callbacks in the same
                // positions.
                ScooterScreens.ConfirmButton(primaryAction, secondaryAction, comp, changedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(flags | 1);
                ScooterScreens.ShowConfirmDialog(primaryAction, secondaryAction, comp, changedFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(flags | 1);
                ScooterScreens.CancelButton(primaryAction, secondaryAction, comp, changedFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(flags | 1);
                // Kinds 8 and 9 target LandalioScreensKt.
                LandalioScreensKt.ErrorDialog(primaryAction, secondaryAction, comp, changedFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(flags | 1);
                LandalioScreensKt.ConfirmationDialog(primaryAction, secondaryAction, comp, changedFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(flags | 1);
                // Kind 10 is the only branch into VoucherComposables and kind 11 the only one into
                // ScooterScreenComponents.
                VoucherComposables.TwoButtonRow(primaryAction, secondaryAction, comp, changedFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(flags | 1);
                ScooterScreenComponents.showTwoActionButtons(primaryAction, secondaryAction, comp, changedFlags);
                return Unit.INSTANCE;
            }
            // Reached for kind 12 and for any value outside 0 to 11.
            default: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(flags | 1);
                DialogComponents.ShowWarningDialog(primaryAction, secondaryAction, comp, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
