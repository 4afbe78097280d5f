/*
 * A single constant, RATE, whose raw string is "rate". getEntries returns a one-element list.
 */
package app.analytics.events;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum RateAction {
  RATE("rate"),
  ;

  private final String rawValue;

  RateAction(String rawValue) {
    this.rawValue = rawValue;
  }

  public static EnumEntries<RateAction> getEntries() {
    return entries;
  }

  @NotNull
  public final String getRawValue() {
    return rawValue;
  }

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
