/*
 * Draws a scooter's pin tag card when the rent status is null or NO_RENTING. ScooterPinTag reads
 * the presenter's scooter state, takes the tag and the next swap reward amount, and calls
 * PinTagContent. PinTagContent picks a label, a detail text and two icons by the tag's case number
 * from PinTagMapping, and draws a card only when all four are found. Both functions finish by
 * giving the scope returned by composer2.t(), when not null, a lambda that runs them again.
 * PinTagContent does this at every exit, tagging each PinTagLambda with a variant from 0 to 4.
 */
package app.scooter.ui2;

import B0.A0_2;
import B0.i1_2;
import B0.m_2;
import B0.t_2;

import N0.o_2;

import app.map.MapPresenter;
import app.map.ScooterInfoState;
import app.map.UpdateLambda;

import com.lanvoza.model.domain.RentStatus;
import com.lanvoza.model.domain.Scooter;

import app.util.A6_2;
import app.util.U6;
import app.util.y6_2;

import kotlin.NoWhenBranchMatchedException;

import n0.e_2;

import x0.r2_2;

public abstract class PinTagComposables {

    /**
     * Bits 1 and 2 of i describe mapPresenter. When the caller left them 0, they are set to 4 or 2
     * from composer2.i(mapPresenter).
     */
    public static final void ScooterPinTag(MapPresenter mapPresenter, m_2 composer, int i) {
        int i2;
        t_2 composer2 = (t_2) composer;
        composer2.X(-132596718);
        if ((i & 6) == 0) {
            i2 = (composer2.i(mapPresenter) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        // The body is skipped only when those bits equal 2 with bit 0 clear and composer2.z() is
        // true. For example, i = 0 with composer2.i false gives i2 = 2, which may skip; with
        // composer2.i true it gives 4 and always runs.
        if ((i2 & 3) == 2 && composer2.z()) {
            composer2.P();
        } else {
            i1_2 scooterState$delegate = U6.c(mapPresenter.scooterInfoState, composer2);
            // A null rent status counts as not renting. Any other status draws nothing, and so
            // does a missing scooter.
            if (((ScooterInfoState) scooterState$delegate.getValue()).rentStatus == null || ((ScooterInfoState) scooterState$delegate.getValue()).rentStatus == RentStatus.NO_RENTING) {
                Scooter scooter = ((ScooterInfoState) scooterState$delegate.getValue()).scooter;
                if (scooter != null) {
                    Scooter.PinTag component1 = scooter.getPinTag();
                    Scooter.SwapRewardInfo component2 = scooter.getNextSwapRewardInfo();
                    // The amount is the next swap reward's total, or null when there is none.
                    // Flags 0 and 0 leave both parameters to be checked inside PinTagContent and
                    // mark neither as defaulted.
                    PinTagContent(component1, component2 == null ? null : Integer.valueOf(component2.getTotalAmount()), composer2, 0, 0);
                }
            }
        }
        A0_2 t2 = composer2.t();
        if (t2 != null) {
            // UpdateLambda receives the presenter and the original i, not i2.
            t2.d = new UpdateLambda(mapPresenter,i, 4);
        }
    }

    public static final void PinTagContent(Scooter.PinTag pinTag, Integer num, m_2 composer, int i, int i2) {
        t_2 composer2 = (t_2) composer;
        composer2.X(1132636085);
        int changed;
        // Bit 1 of i2 marks pinTag as defaulted and forces its pair to 6. Otherwise an unset pair
        // is filled with 4 or 2 from composer2.g(pinTag).
        if ((i2 & 1) != 0) {
            changed = i | 6;
        } else if ((i & 6) == 0) {
            changed = i | (composer2.g(pinTag) ? 4 : 2);
        } else {
            changed = i;
        }
        // Bit 2 of i2 marks the amount as defaulted. Its pair (mask 48) is forced to 48, and num2
        // then becomes null.
        int amountDefault = i2 & 2;
        Integer num2 = num;
        if (amountDefault != 0) {
            changed |= 48;
        } else if ((i & 48) == 0) {
            changed |= composer2.g(num) ? 32 : 16;
        }
        // Mask 19 covers bit 0, bit 1 of the tag pair and bit 4 of the amount pair, and skipping
        // needs exactly 18. For example, changed = 2 | 16 = 18 may skip if composer2.z() is true,
        // while 4 | 16 = 20 masks to 16 and always runs the body.
        if ((changed & 19) == 18 && composer2.z()) {
            composer2.P();
        } else {
            Z0.c_2 endIcon = null;
            if (amountDefault != 0) {
                num2 = null;
            }
            // Every composer2.V(...) in this body is matched by composer2.r(false) on each path,
            // including the default branch that throws.
            composer2.V(1673707815);
            int[] tagMap = PinTagMapping.$SwitchMap$com$lanvoza$model$domain$Scooter$PinTag;
            String label;
            // Tags mapped to 3, and HasSwapReward without an amount, get no label. An ordinal left
            // at 0 in PinTagMapping throws.
            switch (tagMap[pinTag.ordinal()]) {
                case 1:
                    label = Ve.b_2.S(composer2, -28349793, 2131951737, composer2, false);
                    break;
                case 2:
                    composer2.V(-878745559);
                    if (num2 == null) {
                        label = null;
                    } else {
                        label = A6_2.b(2131951735, new Object[]{num2.intValue()}, composer2);
                    }
                    composer2.r(false);
                    break;
                case 3:
                    composer2.V(-878642578);
                    composer2.r(false);
                    label = null;
                    break;
                default:
                    composer2.V(-28350964);
                    composer2.r(false);
                    throw new NoWhenBranchMatchedException();
            }
            composer2.r(false);
            // Each early return first stores a PinTagLambda whose variant (0 here, then 1, 2 and
            // 3) names the step that found nothing.
            if (label == null) {
                A0_2 t = composer2.t();
                if (t != null) {
                    t.d = new PinTagLambda(pinTag,num2, i, i2, 0);
                }
                return;
            }
            composer2.V(-12640219);
            String detail;
            // Only tags mapped to 1 or 2 reach this point, because the label step returns or
            // throws for all others.
            switch (tagMap[pinTag.ordinal()]) {
                case 1:
                    detail = Ve.b_2.S(composer2, 241628737, 2131951736, composer2, false);
                    break;
                case 2:
                    detail = Ve.b_2.S(composer2, 241631491, 2131951734, composer2, false);
                    break;
                default:
                    composer2.V(-1099296339);
                    composer2.r(false);
                    detail = null;
                    break;
            }
            composer2.r(false);
            if (detail == null) {
                A0_2 t2 = composer2.t();
                if (t2 != null) {
                    t2.d = new PinTagLambda(pinTag,num2, i, i2, 1);
                }
                return;
            }
            composer2.V(-1952784635);
            Z0.c_2 startIcon;
            switch (tagMap[pinTag.ordinal()]) {
                case 1:
                    composer2.V(-1863759751);
                    startIcon = y6_2.c(2131230885, composer2, 0);
                    composer2.r(false);
                    break;
                case 2:
                    composer2.V(-1863756869);
                    startIcon = y6_2.c(2131230884, composer2, 0);
                    composer2.r(false);
                    break;
                default:
                    composer2.V(-1941822215);
                    composer2.r(false);
                    startIcon = null;
                    break;
            }
            composer2.r(false);
            if (startIcon == null) {
                A0_2 t3 = composer2.t();
                if (t3 != null) {
                    t3.d = new PinTagLambda(pinTag,num2, i, i2, 2);
                }
                return;
            }
            composer2.V(-1106564137);
            switch (tagMap[pinTag.ordinal()]) {
                case 1:
                    composer2.V(-286917136);
                    endIcon = y6_2.c(2131231384, composer2, 0);
                    composer2.r(false);
                    break;
                case 2:
                    composer2.V(-286914094);
                    endIcon = y6_2.c(2131231383, composer2, 0);
                    composer2.r(false);
                    break;
                default:
                    composer2.V(-304331641);
                    composer2.r(false);
                    break;
            }
            composer2.r(false);
            if (endIcon == null) {
                A0_2 t4 = composer2.t();
                if (t4 != null) {
                    t4.d = new PinTagLambda(pinTag,num2, i, i2, 3);
                }
                return;
            }
            // Draws the card. PinTagCardContent receives both icons, the label and the detail
            // text.
            r2_2.g(androidx.compose.foundation.layout.a_2.k(o_2.a, 8), e_2.a(5), null, r2_2.z(4, 62),
                    J0.c_2.c(-595668006, composer2, new PinTagCardContent(startIcon, endIcon, label, detail)), composer2, 24582);
        }
        // Variant 4 marks the normal exit, reached both after drawing and after skipping.
        A0_2 t5 = composer2.t();
        if (t5 != null) {
            t5.d = new PinTagLambda(pinTag,num2, i, i2, 4);

        }
    }
}
