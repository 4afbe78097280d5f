/*
 * Two switch lookup tables, filled once when the class loads. QuestCountType ordinals map to 1 for
 * TIMES, 2 for DAYS and 3 for UNKNOWN. QuestPointProductType ordinals map to 1 to 4 for the two
 * coupon kinds, the universal code coupon and the rebate voucher. Each array is sized from
 * values(), so any constant not listed keeps 0 and reaches a switch's default.
 */
package app.quest;

import com.lanvoza.model.domain.QuestCountType;
import com.lanvoza.model.domain.QuestPointProductType;

// Switch maps for QuestCountType and QuestPointProductType (coupons and vouchers)
public abstract class QuestCountTypeSwitchMap {
  public static final int[] $SwitchMap$com$lanvoza$model$domain$QuestCountType;
  public static final int[] $SwitchMap$com$lanvoza$model$domain$QuestPointProductType;

  static {
    int[] questCountTypes = new int[QuestCountType.values().length];
    try {
      questCountTypes[QuestCountType.TIMES.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      questCountTypes[QuestCountType.DAYS.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      questCountTypes[QuestCountType.UNKNOWN.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$lanvoza$model$domain$QuestCountType = questCountTypes;
    // Separate array sized by the product enum; for example, if that enum has 5 constants and only
    // the 4 listed are assigned, the fifth slot stays 0.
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
    $SwitchMap$com$lanvoza$model$domain$QuestPointProductType = pointProductTypes;
  }
}
