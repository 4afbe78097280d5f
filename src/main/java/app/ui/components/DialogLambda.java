/*
 * Function object with two modes that replays either a CursorHelper render or a
 * PromotionComposables promo form with stored arguments. Each constructor fixes kind and fills the
 * three shared Object fields with different types. invoke casts those fields back according to
 * kind.
 */
package app.ui.components;

import app.compose.Composer;
import app.compose.Updater;
import app.promotion.PromotionComposables;
import app.util.CursorHelper;
import modifiers.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogLambda implements Function2 {
    /**
     * content, secondary and tertiary are untyped: Modifier, DialogVariant and String for kind 0;
     * Function1, Function0 and Function0 for kind 1.
     */
    public final Object content;
    public final Object secondary;
    public final int changed;
    public final boolean enabled;
    public final String title;
    public final int kind;
    public final Function0 onDismiss;

    public DialogLambda(Modifier modifier, DialogVariant variant, String title, String detail, boolean enabled, Function0 onDismiss, int changed) {
        // kind is final and set only here and in the other constructor, so the casts in invoke
        // always match the stored types.
        this.kind = 0;
        this.content = modifier;
        this.secondary = variant;
        this.title = title;
        this.tertiary = detail;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    public DialogLambda(String title, boolean enabled, Function1 onValueChange, Function0 onDismiss, Function0 secondAction, Function0 thirdAction, int changed) {
        this.kind = 1;
        this.title = title;
        this.enabled = enabled;
        this.content = onValueChange;
        this.onDismiss = onDismiss;
        this.secondary = secondAction;
        this.tertiary = thirdAction;
        this.changed = changed;
    }

    public final Object tertiary;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The stored changed word gets bit 0 set before Updater.updateChangedFlags.
                CursorHelper.render((Modifier) this.content, (DialogVariant) this.secondary, this.title, (String) this.tertiary, this.enabled, this.onDismiss, composer, Updater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Covers kind 1, the only other value a constructor can set.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                PromotionComposables.promoForm(this.title, this.enabled, (Function1) this.content, this.onDismiss, (Function0) this.secondary, (Function0) this.tertiary, composer2, Updater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
