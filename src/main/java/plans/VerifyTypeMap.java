/*
 * Builds a table once, at class load, from each UserActivity.VerifyType ordinal to a case number:
 * PHONE 1, ID_CARD 2, EMAIL 3, CODE 4. Any other constant keeps the array default of 0.
 */
package plans;

import com.lanvoza.model.domain.UserActivity;

public abstract class VerifyTypeMap {
  public static final int[] $SwitchMap$com$lanvoza$model$domain$UserActivity$VerifyType;

  static {
    int[] iArr = new int[UserActivity.VerifyType.values().length];
    // A constant missing at runtime is skipped.
    try {
      iArr[UserActivity.VerifyType.PHONE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      iArr[UserActivity.VerifyType.ID_CARD.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      iArr[UserActivity.VerifyType.EMAIL.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      iArr[UserActivity.VerifyType.CODE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$lanvoza$model$domain$UserActivity$VerifyType = iArr;
  }
}
