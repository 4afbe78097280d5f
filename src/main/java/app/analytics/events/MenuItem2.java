/*
 * Seven menu constants whose raw strings do not always follow their names: RIDE_PLANS gives
 * "ride_plan" and PROMOTION gives "promotions". Event values must therefore come from getRawValue.
 * getEntries keeps declaration order.
 */
package app.analytics.events;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum MenuItem2 {
  HISTORY("history"),
  PAYMENT("payment"),
  RIDE_PLANS("ride_plan"),
  INVITE("invite"),
  PROMOTION("promotions"),
  REWARD("reward"),
  CONTACT_US("contact_us"),
  ;

  private final String rawValue;

  MenuItem2(String rawValue) {
    this.rawValue = rawValue;
  }

  public static EnumEntries<MenuItem2> getEntries() {
    return entries;
  }

  @NotNull
  public final String getRawValue() {
    return rawValue;
  }

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
