/*
 * Forwards eleven stored values to AlertDialogs.AlertDialog in a fixed order. The order is the
 * dialog state, the back and confirm callbacks, the modifier, the title, the content lambda, the
 * subtitle, the action label and the text style. The composer and two flag values come last. Only
 * one target exists, so unlike the sibling lambdas there is no kind switch.
 */
package app.ui.components;

import B0.d_2;
import B0.m_2;

import N0.r_2;

import N1.z_2;

import app.util.AlertDialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PromoSectionLambda implements Function2 {
    public final z_2 textStyle;
    public final int changed;
    public final DialogIcon uiState;
    public final Function0 onBack;
    public final Function0 onConfirm;
    public final r_2 modifier;
    public final String title;
    public final Function2 content;
    public final String subtitle;
    public final String actionLabel;
    public final int changedFlags;

    /**
     * Every argument is stored as given, with no null checks. Any validation is left to
     * AlertDialog.
     */
    public PromoSectionLambda(DialogIcon uiState, Function0 onBack, Function0 onConfirm, r_2 modifier, String title, Function2 content, String subtitle, String actionLabel, z_2 textStyle, int changed, int changedFlags) {
        this.uiState = uiState;
        this.onBack = onBack;
        this.onConfirm = onConfirm;
        this.modifier = modifier;
        this.title = title;
        this.content = content;
        this.subtitle = subtitle;
        this.actionLabel = actionLabel;
        this.textStyle = textStyle;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        m_2 composer = (m_2) composerObject;
        ((Integer) changedObject).getClass();
        // Only changed has bit 0 set before d_2.a0. For example, 2 becomes 3. changedFlags is
        // forwarded unchanged.
        int updateChangedFlags = d_2.a0(this.changed | 1);
        AlertDialogs.AlertDialog(this.uiState, this.onBack, this.onConfirm, this.modifier, this.title, this.content, this.subtitle, this.actionLabel, this.textStyle, composer, updateChangedFlags, this.changedFlags);
        return Unit.INSTANCE;
    }
}
