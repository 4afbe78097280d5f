/*
 * Three energy constants with lowercase raw strings that match their names in lower case.
 * getEntries wraps values(), so it keeps declaration order.
 */
package app.analytics.events;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum EnergyType2 {
  GASOLINE("gasoline"),
  ELECTRIC("electric"),
  HYBRID("hybrid"),
  ;

  private final String rawValue;

  EnergyType2(String rawValue) {
    this.rawValue = rawValue;
  }

  public static EnumEntries<EnergyType2> getEntries() {
    return entries;
  }

  @NotNull
  public final String getRawValue() {
    return rawValue;
  }

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
