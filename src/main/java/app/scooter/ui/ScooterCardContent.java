/*
 * Content body that captures every argument of ScooterScreenComponents.ScooterCard and replays
 * them on invoke, adding only the adjusted changed values. The stored scooter, pricing plan,
 * flags, texts, reservation action, five Function0 actions and three Function1 callbacks pass
 * through unchanged and in a fixed order. It always returns Unit.INSTANCE.
 */
package app.scooter.ui;

import B0.d_2;
import B0.m_2;

import com.lanvoza.model.domain.PricingPlan;
import com.lanvoza.model.domain.Scooter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScooterCardContent implements Function2 {
    public final Scooter scooter;
    public final boolean firstFlag;
    public final PricingPlan pricingPlan;
    public final String firstText;
    public final boolean secondFlag;
    public final String secondText;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final ReservationAction reservationAction;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function1 firstCallback;
    public final Function0 fifthAction;
    public final Function1 secondCallback;
    public final Function1 thirdCallback;
    /**
     * Two separate int values are kept because ScooterCard takes two of them; only the first gets
     * its low bit set on invoke.
     */
    public final int changed;
    public final int changed1;

    public ScooterCardContent(Scooter scooter, boolean firstFlag, PricingPlan pricingPlan, String firstText, boolean secondFlag, String secondText, boolean thirdFlag, boolean fourthFlag, ReservationAction reservationAction, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, Function1 firstCallback, Function0 fifthAction, Function1 secondCallback, Function1 thirdCallback, int changed, int changed1) {
        this.scooter = scooter;
        this.firstFlag = firstFlag;
        this.pricingPlan = pricingPlan;
        this.firstText = firstText;
        this.secondFlag = secondFlag;
        this.secondText = secondText;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.reservationAction = reservationAction;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.firstCallback = firstCallback;
        this.fifthAction = fifthAction;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        m_2 composer = (m_2) composerObject;
        ((Integer) changedObject).intValue();
        // Example: a stored changed of 0 becomes 1 and 4 becomes 5 before d_2.a0; a value already
        // odd is unchanged.
        int updatedChanged = d_2.a0(this.changed | 1);
        // changed1 goes to d_2.a0 as stored, without the extra bit.
        int updatedChanged1 = d_2.a0(this.changed1);
        // Argument order must match ScooterCard exactly: with four booleans, two Strings, five
        // Function0 and three Function1 values, swapping two of the same type still compiles but
        // wires the wrong behaviour.
        ScooterScreenComponents.ScooterCard(this.scooter, this.firstFlag, this.pricingPlan, this.firstText, this.secondFlag, this.secondText, this.thirdFlag, this.fourthFlag, this.reservationAction, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.firstCallback, this.fifthAction, this.secondCallback, this.thirdCallback, composer, updatedChanged, updatedChanged1);
        return Unit.INSTANCE;
    }
}
