/*
 * Three pass constants whose raw strings are what events send; WEMOPASS, for example, sends
 * "acmepass". logPackageClick puts this string under the key "package".
 */
package app.analytics.events;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum PassProduct {
  RENTAL_PLANS("rental_plans"),
  WEMOPASS("acmepass"),
  TPASS("tpass"),
  ;

  private final String rawValue;

  PassProduct(String rawValue) {
    this.rawValue = rawValue;
  }

  public static EnumEntries<PassProduct> getEntries() {
    return entries;
  }

  @NotNull
  public final String getRawValue() {
    return rawValue;
  }

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
