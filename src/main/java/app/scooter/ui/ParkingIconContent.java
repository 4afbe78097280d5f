/*
 * Five content bodies selected by variant: variants 0, 1, 2 and the default each pass a drawable
 * resource, loaded through y6_2.c, and a fixed description string to k1_2.a, while variant 3
 * passes the no-lot hint string resource to K3_2.b. Every branch reads its second argument as an
 * int and, when the low two bits equal 2 and composerImpl.z() returns true, calls composerImpl.P()
 * instead of emitting anything. The five shared instances are what ComposableSlots wraps, so new
 * call sites should reuse them rather than construct more.
 */
package app.scooter.ui;

import B0.m_2;
import B0.t_2;

import U0.v_2;

import com.lanvoza.R;

import app.util.A6_2;
import app.util.y6_2;

import x0.K3_2;
import x0.k1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParkingIconContent implements Function2 {
    /**
     * Each instance is stateless apart from its variant, so one shared object per variant serves
     * every caller.
     */
    public static final ParkingIconContent INSTANCE_0 = new ParkingIconContent(0);
    public static final ParkingIconContent INSTANCE_1 = new ParkingIconContent(1);
    public static final ParkingIconContent INSTANCE_2 = new ParkingIconContent(2);
    public static final ParkingIconContent INSTANCE_3 = new ParkingIconContent(3);
    public static final ParkingIconContent INSTANCE_4 = new ParkingIconContent(4);
    /**
     * Picks the branch in invoke; 0 to 3 have their own cases and 4 or any other value lands in
     * the default.
     */
    public final int variant;

    public ParkingIconContent(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.variant) {
            case 0: {
                m_2 composer = (m_2) composerObject;
                int changed = ((Number) changedObject).intValue();
                t_2 composerImpl = (t_2) composer;
                // Example: changed 6 gives 6 & 3 = 2, so the result rests on z(); changed 0, 1 or
                // 3 gives a value other than 2 and the icon is always emitted.
                if ((changed & 3) != 2 || !composerImpl.z()) {
                    // The literal description text and the values v_2.g, 3120 and 4 are passed as
                    // they stand; the same arguments recur in the other icon branches.
                    k1_2.a(y6_2.c(R.drawable.scooter_parking_parkinginfo, composer, 0), "More Info Icon", null, v_2.g, composer, 3120, 4);
                } else {
                    composerImpl.P();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                m_2 composer = (m_2) composerObject;
                int changed = ((Number) changedObject).intValue();
                t_2 composerImpl = (t_2) composer;
                if ((changed & 3) != 2 || !composerImpl.z()) {
                    k1_2.a(y6_2.c(R.drawable.ic_info_color, composer, 0), "Parking Lot Info Icon", null, v_2.g, composer, 3120, 4);
                } else {
                    composerImpl.P();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                m_2 composer = (m_2) composerObject;
                int changed = ((Number) changedObject).intValue();
                t_2 composerImpl = (t_2) composer;
                if ((changed & 3) != 2 || !composerImpl.z()) {
                    k1_2.a(y6_2.c(R.drawable.ic_map_color, composer, 0), "Parking Lot Map Icon", null, v_2.g, composer, 3120, 4);
                } else {
                    composerImpl.P();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                m_2 composer = (m_2) composerObject;
                int changed = ((Number) changedObject).intValue();
                t_2 composerImpl = (t_2) composer;
                if ((changed & 3) != 2 || !composerImpl.z()) {
                    // Unlike the icon branches, this passes text resolved from a string resource
                    // by A6_2.c, with v_2.c as third argument and the remaining optional slots
                    // null or zero.
                    K3_2.b(A6_2.c(composer, R.string.scooter_parking_nolot_hint_description), null, v_2.c, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066);
                } else {
                    composerImpl.P();
                }
                return Unit.INSTANCE;
            }
            // Identical to case 0, so variant 4 and any unknown variant give the same drawable and
            // description.
            default: {
                m_2 composer = (m_2) composerObject;
                int changed = ((Number) changedObject).intValue();
                t_2 composerImpl = (t_2) composer;
                if ((changed & 3) != 2 || !composerImpl.z()) {
                    k1_2.a(y6_2.c(R.drawable.scooter_parking_parkinginfo, composer, 0), "More Info Icon", null, v_2.g, composer, 3120, 4);
                } else {
                    composerImpl.P();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
