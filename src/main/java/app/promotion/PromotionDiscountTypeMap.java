/*
 * Builds a lookup table from DiscountType ordinals to the case numbers 1 to 7. A switch over
 * discount types uses this table.
 */
package app.promotion;

import com.lanvoza.model.domain.PromotionDiscount;

public abstract class PromotionDiscountTypeMap {
  public static final int[] $SwitchMap$com$lanvoza$model$domain$PromotionDiscount$DiscountType;

  static {
    // The table is sized to the enum's current length. Any constant not assigned below keeps 0,
    // and a switch sends 0 to its default branch.
    int[] is = new int[PromotionDiscount.DiscountType.values().length];
    // Each try catches NoSuchFieldError on its own. If a constant is missing from the loaded enum,
    // only that slot stays 0 and the remaining entries are still filled.
    try {
      is[PromotionDiscount.DiscountType.CREDIT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      is[PromotionDiscount.DiscountType.REBATE_VOUCHER.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      is[PromotionDiscount.DiscountType.PURCHASE_WEMO_PASS.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      is[PromotionDiscount.DiscountType.RIDE_PLAN.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      is[PromotionDiscount.DiscountType.PERCENT_RIDE_PLAN.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      is[PromotionDiscount.DiscountType.AMOUNT_RIDE_PLAN.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      is[PromotionDiscount.DiscountType.UNKNOWN.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$lanvoza$model$domain$PromotionDiscount$DiscountType = is;
  }
}
