/*
 * Serves three composables through one Function2 by storing their arguments in shared fields and
 * choosing a target by kind. Kind 0 carries a Function1, checkbox colors and an interaction source
 * for ButtonComposablesKt.Button. Kind 1 carries text, a q0_2 value and a click handler for
 * PaddedChip. Every other kind carries the same shapes but a b_2 value, for LabeledChip. The
 * generic fields payload, sheetState and colors are cast back in invoke, so what each constructor
 * stores must match the branch that reads it.
 */
package app.ui.components;

import B0.d_2;
import B0.m_2;

import J0.b_2;

import N0.r_2;

import app.util.ButtonComposablesKt;

import f0.l_2;

import g0.q0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.core2.VehicleFilterComponents;

import x0.o0_2;

public final class CouponPanelLambda implements Function2 {
    public final int kind;
    /**
     * Holds a Function1 for kind 0 and a String for every other kind.
     */
    public final Object payload;
    public final boolean selected;
    public final r_2 modifier;
    public final boolean showDivider;
    /**
     * Holds, by kind: o0_2 checkbox colors for kind 0, a q0_2 value for kind 1, and a b_2 content
     * otherwise.
     */
    public final Object sheetState;
    /**
     * Holds an l_2 interaction source for kind 0 and a Function0 click handler otherwise.
     */
    public final Object colors;
    public final int changed;
    public final int changedFlags;

    /**
     * Always sets kind to 0. The callback goes into payload, the checkbox colors into sheetState
     * and the interaction source into colors.
     */
    public CouponPanelLambda(boolean selected, Function1 onValueChange, r_2 modifier, boolean showDivider, o0_2 checkboxColors, l_2 interactionSource, int changed, int changedFlags) {
        this.kind = 0;
        this.selected = selected;
        this.payload = onValueChange;
        this.modifier = modifier;
        this.showDivider = showDivider;
        this.sheetState = checkboxColors;
        this.colors = interactionSource;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0:
                m_2 composer = (m_2) composerObject;
                ((Integer) changedObject).getClass();
                // Bit 0 of the stored changed value is set before d_2.a0. For example, 8 becomes
                // 9. changedFlags is forwarded unchanged.
                int updatedFlags = d_2.a0(this.changed | 1);
                ButtonComposablesKt.Button(this.selected, (Function1) this.payload, this.modifier, this.showDivider, (o0_2) this.sheetState, (l_2) this.colors, composer, updatedFlags, this.changedFlags);
                return Unit.INSTANCE;
            case 1:
                m_2 composer2 = (m_2) composerObject;
                ((Integer) changedObject).getClass();
                int changedValue = this.changed;
                int updateChangedFlags = d_2.a0(changedValue | 1);
                String text = (String) this.payload;
                boolean isSelected = this.selected;
                r_2 modifier = this.modifier;
                boolean divider = this.showDivider;
                // This branch assumes sheetState holds a q0_2. A different type here would make
                // the cast throw.
                VehicleFilterComponents.PaddedChip(text, isSelected, modifier, divider, (q0_2) this.sheetState, (Function0) this.colors, composer2, updateChangedFlags, this.changedFlags);
                return Unit.INSTANCE;
            // Every kind except 0 and 1 comes here, and the branch casts sheetState to b_2.
            default:
                m_2 composer3 = (m_2) composerObject;
                ((Integer) changedObject).getClass();
                int changedValue2 = this.changed;
                int updateChangedFlags2 = d_2.a0(changedValue2 | 1);
                String text2 = (String) this.payload;
                boolean isSelected2 = this.selected;
                r_2 modifier2 = this.modifier;
                boolean divider2 = this.showDivider;
                VehicleFilterComponents.LabeledChip(text2, isSelected2, modifier2, divider2, (b_2) this.sheetState, (Function0) this.colors, composer3, updateChangedFlags2, this.changedFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * kind must not be 0 here, because the kind 0 branch would cast the String payload to
     * Function1. With 1, sheetState must be a q0_2. Any other value requires a b_2.
     */
    public CouponPanelLambda(String text, boolean selected, r_2 modifier, boolean showDivider, Object sheetState, Function0 onClick, int changed, int changedFlags, int kind) {
        this.kind = kind;
        this.payload = text;
        this.selected = selected;
        this.modifier = modifier;
        this.showDivider = showDivider;
        this.sheetState = sheetState;
        this.colors = onClick;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }
}
