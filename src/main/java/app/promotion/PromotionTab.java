package app.promotion;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * entries follows values(), so reordering the constants changes the order entries yields.
 */
public enum PromotionTab {
  VOUCHER(2131953053),
  RENTAL_PLANS(2131953052);

  private final int tabTitleRes;

  PromotionTab(int tabTitleRes) {
    this.tabTitleRes = tabTitleRes;
  }

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

  @NotNull
  public static EnumEntries getEntries() {
    return entries;
  }

  public final int getTabTitleRes() {
    return tabTitleRes;
  }
}
