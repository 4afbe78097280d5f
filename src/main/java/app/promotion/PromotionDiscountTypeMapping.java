package app.promotion;

import com.lanvoza.model.domain.PromotionDiscount;

public abstract class PromotionDiscountTypeMapping {
  public static final int[] $SwitchMap$com$lanvoza$model$domain$PromotionDiscount$DiscountType;

  static {
    // This table uses a different numbering from PromotionDiscountTypeMap. For example,
    // PURCHASE_WEMO_PASS maps to 1 here but to 3 there.
    int[] is = new int[PromotionDiscount.DiscountType.values().length];
    // CREDIT is never assigned, so its slot keeps 0 and falls to the default branch. The same goes
    // for any constant added to the enum later.
    try {
      is[PromotionDiscount.DiscountType.PURCHASE_WEMO_PASS.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      is[PromotionDiscount.DiscountType.RIDE_PLAN.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      is[PromotionDiscount.DiscountType.PERCENT_RIDE_PLAN.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      is[PromotionDiscount.DiscountType.AMOUNT_RIDE_PLAN.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      is[PromotionDiscount.DiscountType.REBATE_VOUCHER.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      is[PromotionDiscount.DiscountType.UNKNOWN.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$lanvoza$model$domain$PromotionDiscount$DiscountType = is;
  }
}
