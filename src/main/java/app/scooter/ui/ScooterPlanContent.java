/*
 * Content body that captures every argument of ScooterScreenComponents.ScooterPlanCard and replays
 * them on invoke with the two adjusted changed values. It mirrors ScooterCardContent but carries
 * one text instead of two. It always returns Unit.INSTANCE.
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

public final class ScooterPlanContent implements Function2 {
    public final Scooter scooter;
    public final boolean firstFlag;
    public final PricingPlan pricingPlan;
    public final String text;
    public final boolean secondFlag;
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
     * Both ints go through d_2.a0 on invoke; only the first has its lowest bit set beforehand.
     */
    public final int changed;
    public final int changed1;

    public ScooterPlanContent(Scooter scooter, boolean firstFlag, PricingPlan pricingPlan, String text, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, ReservationAction reservationAction, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, Function1 firstCallback, Function0 fifthAction, Function1 secondCallback, Function1 thirdCallback, int changed, int changed1) {
        this.scooter = scooter;
        this.firstFlag = firstFlag;
        this.pricingPlan = pricingPlan;
        this.text = text;
        this.secondFlag = secondFlag;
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
        // Example: stored changed 2 becomes 3 and 8 becomes 9 before d_2.a0.
        int updatedChanged = d_2.a0(this.changed | 1);
        int updatedChanged1 = d_2.a0(this.changed1);
        // Argument order must match ScooterPlanCard exactly: four booleans, five Function0 and
        // three Function1 values share types, so a swap compiles but misroutes behaviour.
        ScooterScreenComponents.ScooterPlanCard(this.scooter, this.firstFlag, this.pricingPlan, this.text, this.secondFlag, this.thirdFlag, this.fourthFlag, this.reservationAction, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.firstCallback, this.fifthAction, this.secondCallback, this.thirdCallback, composer, updatedChanged, updatedChanged1);
        return Unit.INSTANCE;
    }
}
