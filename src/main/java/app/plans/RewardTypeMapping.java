/*
 * Holds a table from RewardType ordinal to a case number, VOUCHER 1, GIFT 2 and NONE 3, which
 * PlanAdapter switches over to pick the reward icon.
 */
package app.plans;

public abstract class RewardTypeMapping {
    public static final int[] $SwitchMap$app$plans$RewardType;

    static {
        int[] iArr = new int[RewardType.values().length];
        // A constant missing at run time leaves its slot at 0, which matches no case.
        try {
            iArr[RewardType.VOUCHER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[RewardType.GIFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[RewardType.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$plans$RewardType = iArr;
    }
}
