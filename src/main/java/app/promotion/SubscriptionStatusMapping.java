/*
 * Builds the same table as SubscriptionStateMapping: ACTIVE maps to 1 and INACTIVE to 2. Any other
 * PromotionStatus ordinal keeps 0, which sends a switch to its default branch.
 */
package app.promotion;

public abstract class SubscriptionStatusMapping {
  public static final int[] $SwitchMap$app$promotion$PromotionStatus;

  static {
    int[] is = new int[PromotionStatus.values().length];
    try {
      is[PromotionStatus.ACTIVE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      is[PromotionStatus.INACTIVE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$app$promotion$PromotionStatus = is;
  }
}
