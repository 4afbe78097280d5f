/*
 * Serves two different composables through one Function2, with kind recording which constructor
 * was used. The fields coupon and onSelect are reused with different types per kind. For kind 0
 * they hold a CouponItemUiModel and a Function1 for CouponItem. For kind 1 they hold a Function0
 * click handler and a b_2 content for SelectableChip. invoke casts the fields back according to
 * kind, so the field contents must match the kind that was set.
 */
package app.ui.components;

import B0.d_2;
import B0.m_2;

import J0.b_2;

import N0.r_2;

import com.lanvoza.components.CouponItemUiModel;

import app.util.CouponItemComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.core2.VehicleFilterComponents;

public final class CouponItemLambda implements Function2 {
    public final int kind;
    public final r_2 modifier;
    /**
     * For kind 0 this field holds a CouponItemUiModel. For kind 1 it holds the Function0 click
     * handler.
     */
    public final Object coupon;
    public final boolean selected;
    public final boolean enabled;
    /**
     * For kind 0 this field holds a Function1. For kind 1 it holds the b_2 content.
     */
    public final Object onSelect;
    public final int changed;
    public final int changedFlags;

    public CouponItemLambda(r_2 modifier, CouponItemUiModel coupon, boolean selected, boolean enabled, Function1 onSelect, int changed, int changedFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.coupon = coupon;
        this.selected = selected;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0:
                m_2 composer = (m_2) composerObject;
                ((Integer) changedObject).getClass();
                // The stored changed value gets bit 0 set before it goes through d_2.a0.
                // changedFlags is forwarded exactly as stored.
                int updatedFlags = d_2.a0(this.changed | 1);
                CouponItemComposables.CouponItem(this.modifier, (CouponItemUiModel) this.coupon, this.selected, this.enabled, (Function1) this.onSelect, composer, updatedFlags, this.changedFlags);
                return Unit.INSTANCE;
            // Only kind 1 reaches this branch, because the two constructors set kind to 0 or 1.
            default:
                m_2 composer2 = (m_2) composerObject;
                ((Integer) changedObject).getClass();
                int changedValue = this.changed;
                int updateChangedFlags = d_2.a0(changedValue | 1);
                r_2 modifier = this.modifier;
                boolean isSelected = this.selected;
                boolean isEnabled = this.enabled;
                Function0 onClick = (Function0) this.coupon;
                VehicleFilterComponents.SelectableChip(modifier, isSelected, isEnabled, onClick, (b_2) this.onSelect, composer2, updateChangedFlags, this.changedFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * The click handler goes into coupon and the content goes into onSelect. These are the slots
     * the kind 1 branch reads back.
     */
    public CouponItemLambda(r_2 modifier, boolean selected, boolean enabled, Function0 onClick, b_2 content, int changed, int changedFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.selected = selected;
        this.enabled = enabled;
        this.coupon = onClick;
        this.onSelect = content;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }
}
