package app.promotion;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;
import com.lanvoza.R;

/**
 * The promotion screen's two tabs, in declaration order VOUCHER then RENTAL_PLANS. Each tab
 * carries the string resource for its title.
 */
public enum PromotionTab {
  VOUCHER(R.string.promotion_tab_voucher),
  RENTAL_PLANS(R.string.promotion_tab_rental_plans);

  private final int tabTitleRes;

  PromotionTab(int tabTitleRes) {
    this.tabTitleRes = tabTitleRes;
  }

  /**
   * Filled once from values() when the enum loads, after both constants exist, so the order is
   * VOUCHER then RENTAL_PLANS.
   */
  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

  @NotNull
  public static EnumEntries getEntries() {
    return entries;
  }

  public final int getTabTitleRes() {
    return tabTitleRes;
  }
}
