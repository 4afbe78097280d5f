/*
 * Switch table for QuestPointProductType that maps CLICK_TO_REDEEM_COUPON, BULK_CODE_COUPON,
 * UNIVERSAL_CODE_COUPON, REBATE_VOUCHER and CREDIT to 1 to 5 and leaves any other constant at 0.
 */
package app.quest;

import com.lanvoza.model.domain.QuestPointProductType;

// Switch map for QuestPointProductType (coupons, vouchers and credit)
public abstract class RewardTypeSwitchMap {
  public static final int[] $SwitchMap$com$lanvoza$model$domain$QuestPointProductType;

  static {
    // Sized from values() at class load, so every ordinal has a slot and unlisted constants read
    // 0.
    int[] pointProductTypes = new int[QuestPointProductType.values().length];
    try {
      pointProductTypes[QuestPointProductType.CLICK_TO_REDEEM_COUPON.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      pointProductTypes[QuestPointProductType.BULK_CODE_COUPON.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      pointProductTypes[QuestPointProductType.UNIVERSAL_CODE_COUPON.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      pointProductTypes[QuestPointProductType.REBATE_VOUCHER.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      // CREDIT gets case 5, which the other product tables here do not assign, so in those tables
      // it keeps 0.
      pointProductTypes[QuestPointProductType.CREDIT.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$lanvoza$model$domain$QuestPointProductType = pointProductTypes;
  }
}
