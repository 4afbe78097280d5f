/*
 * Dispatches a text and a click callback to one of seven dialog or button composables, selected by
 * kind. Every branch passes the same arguments: the text, onClick, the composer, and the stored
 * changed value with bit 0 set, run through d_2.a0. The change value passed to invoke is read only
 * to force its cast, so it plays no part in what is drawn.
 */
package app.ui.components;

import B0.d_2;
import B0.m_2;

import app.parking.ScooterScreens;

import app.photo.ReturnTourComposablesKt;

import app.promotion.PromotionComposables;

import app.scooter.ui.ScooterScreenComponents;

import app.util.DialogComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.core2.PushBoosterHelper;

public final class ButtonRowLambda implements Function2 {
    public final int kind;
    public final String text;
    public final Function0 onClick;
    public final int changed;

    /**
     * kind is taken as given. Values 0 to 5 select specific composables, and any other value,
     * including negative ones, selects showTimePlanPromotion.
     */
    public ButtonRowLambda(String text, Function0 onClick, int changed, int kind) {
        this.kind = kind;
        this.text = text;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        m_2 composer = (m_2) composerObject;
        ((Integer) changedObject).intValue();
        int kindValue = this.kind;
        int changedValue = this.changed;
        switch (kindValue) {
            case 0:
                // changed | 1 always sets the lowest bit before the call. For example, 4 becomes 5
                // and 5 stays 5.
                DialogComposables.DialogButton(this.text, this.onClick, composer, d_2.a0(changedValue | 1));
                return Unit.INSTANCE;
            case 1:
                PromotionComposables.showMessageDialog(this.text, this.onClick, composer, d_2.a0(changedValue | 1));
                return Unit.INSTANCE;
            case 2:
                PushBoosterHelper.ActionButton(this.text, this.onClick, composer, d_2.a0(changedValue | 1));
                return Unit.INSTANCE;
            case 3:
                ReturnTourComposablesKt.ErrorDialog(this.text, this.onClick, composer, d_2.a0(changedValue | 1));
                return Unit.INSTANCE;
            case 4:
                ReturnTourComposablesKt.WarningDialog(this.text, this.onClick, composer, d_2.a0(changedValue | 1));
                return Unit.INSTANCE;
            case 5:
                ScooterScreens.LinkButton(this.text, this.onClick, composer, d_2.a0(changedValue | 1));
                return Unit.INSTANCE;
            // Every kind that is not between 0 and 5 ends here.
            default:
                ScooterScreenComponents.showTimePlanPromotion(this.text, this.onClick, composer, d_2.a0(changedValue | 1));
                return Unit.INSTANCE;
        }
    }
}
