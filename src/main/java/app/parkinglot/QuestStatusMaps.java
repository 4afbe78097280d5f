/*
 * Builds two ordinal-to-case tables when the class loads, one for QuestPhaseStatus and one for
 * QuestPointProductType. A switch indexes a table with an enum ordinal and gets 0 for any constant
 * not listed. Each entry is guarded by NoSuchFieldError, so a constant missing at run time is
 * skipped.
 */
package app.parkinglot;

import com.lanvoza.model.domain.QuestPhaseStatus;
import com.lanvoza.model.domain.QuestPointProductType;

public abstract class QuestStatusMaps {
	public static final int[] $SwitchMap$com$lanvoza$model$domain$QuestPhaseStatus;
	public static final int[] $SwitchMap$com$lanvoza$model$domain$QuestPointProductType;

	static {
		// PROGRESSING, OUT_OF_STOCK and REWARD_COLLECTED get 1, 2 and 3 in that order.
		int[] iArr = new int[QuestPhaseStatus.values().length];
		try {
			iArr[QuestPhaseStatus.PROGRESSING.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			iArr[QuestPhaseStatus.OUT_OF_STOCK.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			iArr[QuestPhaseStatus.REWARD_COLLECTED.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$com$lanvoza$model$domain$QuestPhaseStatus = iArr;
		// The five product types get 1 to 5 in listed order; for example, CREDIT's slot holds 5.
		int[] iArr2 = new int[QuestPointProductType.values().length];
		try {
			iArr2[QuestPointProductType.CLICK_TO_REDEEM_COUPON.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			iArr2[QuestPointProductType.BULK_CODE_COUPON.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			iArr2[QuestPointProductType.UNIVERSAL_CODE_COUPON.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			iArr2[QuestPointProductType.REBATE_VOUCHER.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			iArr2[QuestPointProductType.CREDIT.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$com$lanvoza$model$domain$QuestPointProductType = iArr2;
	}
}
