/*
 * Three switch lookup tables, built once in the static initializer. MissionQuestType ordinals map
 * RANGE_IN_DAY, DAILY, WEEKLY and MONTHLY to 1 to 4. QuestCountType ordinals map TIMES, DAYS and
 * UNKNOWN to 1 to 3. QuestPointProductType ordinals map the two coupon kinds, the universal code
 * coupon and the rebate voucher to 1 to 4. Constants that are not listed keep 0 and fall through
 * to a switch's default.
 */
package app.quest;

import com.lanvoza.model.domain.MissionQuestType;
import com.lanvoza.model.domain.QuestCountType;
import com.lanvoza.model.domain.QuestPointProductType;

// Switch maps for MissionQuestType, QuestCountType and QuestPointProductType
public abstract class QuestTypeSwitchMap {
  public static final int[] $SwitchMap$com$lanvoza$model$domain$MissionQuestType;
  public static final int[] $SwitchMap$com$lanvoza$model$domain$QuestCountType;
  public static final int[] $SwitchMap$com$lanvoza$model$domain$QuestPointProductType;

  static {
    // Array length follows the enum at runtime, so new constants get a zero slot rather than an
    // out-of-bounds index.
    int[] missionQuestTypes = new int[MissionQuestType.values().length];
    try {
      missionQuestTypes[MissionQuestType.RANGE_IN_DAY.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      missionQuestTypes[MissionQuestType.DAILY.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      missionQuestTypes[MissionQuestType.WEEKLY.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      missionQuestTypes[MissionQuestType.MONTHLY.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$lanvoza$model$domain$MissionQuestType = missionQuestTypes;
    // Same layout as QuestCountTypeSwitchMap's table: 1, 2 and 3 for TIMES, DAYS and UNKNOWN.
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
    // Product table that stops at REBATE_VOUCHER; any other product constant, such as CREDIT,
    // keeps 0 here.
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
