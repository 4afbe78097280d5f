/*
 * Adapts one of eleven composable calls to Function2 so it can be stored and re-run as a
 * composable body. invoke takes the Composer and calls the composable chosen by mode, passing the
 * stored modifier and content lambda. Every mode except 0 passes changed OR 1 through
 * Updater.updateFlags as the leading int and flags untouched as the second. Mode 0 swaps those
 * roles, so which stored int gets the update depends on the mode.
 */
package app.payment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import app.core2.ComposableUtils;
import app.core2.SheetComposables;
import app.parking.ScooterScreens;
import app.photo.PhotoPickerUi;
import app.pelvevo.PelveVoComposables;
import app.util.ActionSheets;
import app.util.DialogButton;

import com.lanvoza.rideplan.RidePlanPaymentScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ui.Modifier;

public final class PaymentComposableContent implements Function2 {

    /**
     * Chooses the composable in invoke. The first constructor always sets 0, and values from 10
     * up, or below 0, fall to the default branch.
     */
    public final int mode;
    public final int changed;
    public final int flags;
    public final Modifier modifier;
    public final Function0 content;

    /**
     * Fixes mode at 0. The other constructor takes mode explicitly and lists content before
     * changed, so argument order differs between the two.
     */
    public PaymentComposableContent(Modifier modifier, int changed, Function0 content, int flags) {
        this.mode = 0;
        this.modifier = modifier;
        this.changed = changed;
        this.content = content;
        this.flags = flags;
    }

    public PaymentComposableContent(Modifier modifier, Function0 content, int changed, int flags, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The change count passed as the second argument is only checked to be an Integer and is
        // then dropped; the stored values are used instead.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.mode) {
            case 0: {
                // Here flags, not changed, gets the OR 1 update. showHelpCard receives the raw
                // changed value first and the updated flags second, the reverse of every other
                // mode.
                int updatedFlags = Updater.updateFlags(this.flags | 1);
                ActionSheets.showHelpCard(this.changed, updatedFlags, composer, this.modifier, this.content);
                return Unit.INSTANCE;
            }
            case 1:
                DialogButton.ConfirmButton(Updater.updateFlags(this.changed | 1), this.flags, composer, this.modifier, this.content);
                return Unit.INSTANCE;
            case 2:
                DialogButton.CancelButton(Updater.updateFlags(this.changed | 1), this.flags, composer, this.modifier, this.content);
                return Unit.INSTANCE;
            case 3:
                PhotoPickerUi.PhoneSettingsScreen(Updater.updateFlags(this.changed | 1), this.flags, composer, this.modifier, this.content);
                return Unit.INSTANCE;
            case 4:
                ScooterScreens.HelpButton(Updater.updateFlags(this.changed | 1), this.flags, composer, this.modifier, this.content);
                return Unit.INSTANCE;
            case 5:
                ScooterScreens.ReportButton(Updater.updateFlags(this.changed | 1), this.flags, composer, this.modifier, this.content);
                return Unit.INSTANCE;
            case 6:
                PelveVoComposables.HelpButton(Updater.updateFlags(this.changed | 1), this.flags, composer, this.modifier, this.content);
                return Unit.INSTANCE;
            case 7:
                ComposableUtils.ActionIcon(Updater.updateFlags(this.changed | 1), this.flags, composer, this.modifier, this.content);
                return Unit.INSTANCE;
            case 8:
                ComposableUtils.CloseIcon(Updater.updateFlags(this.changed | 1), this.flags, composer, this.modifier, this.content);
                return Unit.INSTANCE;
            case 9:
                SheetComposables.SheetContent(Updater.updateFlags(this.changed | 1), this.flags, composer, this.modifier, this.content);
                return Unit.INSTANCE;
            default:
                RidePlanPaymentScreensKt.OtherSolutionSection(Updater.updateFlags(this.changed | 1), this.flags, composer, this.modifier, this.content);
                return Unit.INSTANCE;
        }
    }
}
