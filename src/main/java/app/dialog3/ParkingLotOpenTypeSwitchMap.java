/*
 * Ordinal table that maps only PARKING_LOT_GATE_LESS to case 1; every other open type keeps 0 and
 * matches no case.
 */
package app.dialog3;

import com.lanvoza.model.domain.ParkingLot;

public abstract class ParkingLotOpenTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[ParkingLot.ParkingLotOpenType.values().length];
        try {
            iArr[ParkingLot.ParkingLotOpenType.PARKING_LOT_GATE_LESS.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
