/*
 * Forwards stored dialog arguments to one of two dialog composables, selected by kind. Kind 0
 * sends AlertDialogs.AlertDialogWithIcons three Function2 slots for leading, icon and trailing
 * content. Kind 1 sends DialogDefaults.DialogContent a b_2 leading content, a String icon and a
 * U_2 trailing value. The icon and trailing fields are typed Object and cast back in invoke, so
 * each constructor must store the types that its branch expects.
 */
package app.ui.components;

import B0.d_2;
import B0.m_2;

import J0.b_2;

import N0.r_2;

import N1.z_2;

import U0.U_2;

import app.util.AlertDialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import singletons.DialogSingletons;

public final class PromoFormLambda implements Function2 {
    public final int kind;
    public final Function0 onClick;
    public final Function0 onDismiss;
    public final Function2 leading;
    public final r_2 modifier;
    public final String title;
    public final String description;
    /**
     * Holds a Function2 for kind 0 and a String for kind 1.
     */
    public final Object icon;
    /**
     * Holds a Function2 for kind 0 and a U_2 for kind 1.
     */
    public final Object trailing;
    public final z_2 textStyle;
    public final int changed;

    /**
     * Always sets kind to 0. This constructor takes modifier before leading, the same order
     * AlertDialogWithIcons uses.
     */
    public PromoFormLambda(Function0 onClick, Function0 onDismiss, r_2 modifier, Function2 leading, Function2 icon, Function2 trailing, String title, String description, z_2 textStyle, int changed) {
        this.kind = 0;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.leading = leading;
        this.icon = icon;
        this.trailing = trailing;
        this.title = title;
        this.description = description;
        this.textStyle = textStyle;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Object iconValue = this.icon;
        Object trailingValue = this.trailing;
        int changedValue = this.changed;
        switch (this.kind) {
            case 0:
                m_2 composer = (m_2) composerObject;
                ((Integer) changedObject).getClass();
                // Bit 0 of the stored changed value is set before d_2.a0. No second flags value
                // exists, so the composable gets only this one.
                int updateChangedFlags = d_2.a0(changedValue | 1);
                AlertDialogs.AlertDialogWithIcons(this.onClick, this.onDismiss, this.modifier, this.leading, (Function2) iconValue, (Function2) trailingValue, this.title, this.description, this.textStyle, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                m_2 composer2 = (m_2) composerObject;
                ((Integer) changedObject).getClass();
                int updateChangedFlags2 = d_2.a0(changedValue | 1);
                b_2 defaultContent = DialogSingletons.defaultContent;
                Function0 clickAction = this.onClick;
                Function0 dismissAction = this.onDismiss;
                r_2 modifier = this.modifier;
                b_2 leadingContent = (b_2) this.leading;
                String titleText = this.title;
                String descriptionText = this.description;
                // Leading is passed before modifier here, which matches the argument order of the
                // kind 1 constructor. The icon and trailing fields are cast to String and U_2.
                DialogDefaults.DialogContent(clickAction, dismissAction, leadingContent, modifier, titleText, descriptionText, (String) iconValue, (U_2) trailingValue, this.textStyle, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Always sets kind to 1. The leading content must be a b_2, because the kind 1 branch casts it
     * back to that type.
     */
    public PromoFormLambda(Function0 onClick, Function0 onDismiss, b_2 leading, r_2 modifier, String title, String description, String icon, U_2 trailing, z_2 textStyle, int changed) {
        this.kind = 1;
        // Touches the shared default dialog content so its holder is initialised.
        b_2 defaultContent = DialogSingletons.defaultContent;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.leading = leading;
        this.modifier = modifier;
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.trailing = trailing;
        this.textStyle = textStyle;
        this.changed = changed;
    }
}
