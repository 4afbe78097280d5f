/*
 * Table from ParkingLot.ParkingLotOpenType ordinals to switch case numbers, built when the class
 * loads: PARKING_LOT_IS_ETAG gives 1, PARKING_LOT_IS_BOX gives 2, and every other constant gives
 * 0.
 */
package app.parkinglot;

import com.lanvoza.model.domain.ParkingLot;

public abstract class ParkingLotOpenTypeMap {
	public static final int[] $SwitchMap$com$lanvoza$model$domain$ParkingLot$ParkingLotOpenType;

	static {
		int[] iArr = new int[ParkingLot.ParkingLotOpenType.values().length];
		// Catching NoSuchFieldError means a constant absent at run time leaves its slot at 0
		// instead of failing class loading.
		try {
			iArr[ParkingLot.ParkingLotOpenType.PARKING_LOT_IS_ETAG.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			iArr[ParkingLot.ParkingLotOpenType.PARKING_LOT_IS_BOX.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$com$lanvoza$model$domain$ParkingLot$ParkingLotOpenType = iArr;
	}
}
