/*
 * Three range constants, each carrying a raw string that differs from its name; for example
 * AMONG_6_TO_8 gives "6_to_8". getEntries lists the three in declaration order.
 */
package app.analytics.events;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum CapacityRange {
  BELOW_5("up_to_5"),
  AMONG_6_TO_8("6_to_8"),
  ABOVE_9("more_than_9"),
  ;

  private final String rawValue;

  CapacityRange(String rawValue) {
    this.rawValue = rawValue;
  }

  public static EnumEntries<CapacityRange> getEntries() {
    return entries;
  }

  @NotNull
  public final String getRawValue() {
    return rawValue;
  }

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
