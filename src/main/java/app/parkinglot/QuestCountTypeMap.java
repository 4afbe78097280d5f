/*
 * Table indexed by QuestCountType ordinal: DAYS gives 1, TIMES gives 2 and other constants 0. A
 * constant missing at run time is skipped instead of failing.
 */
package app.parkinglot;

import com.lanvoza.model.domain.QuestCountType;

public abstract class QuestCountTypeMap {
	public static final int[] $SwitchMap$com$lanvoza$model$domain$QuestCountType;

	static {
		int[] iArr = new int[QuestCountType.values().length];
		try {
			iArr[QuestCountType.DAYS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			iArr[QuestCountType.TIMES.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$com$lanvoza$model$domain$QuestCountType = iArr;
	}
}
