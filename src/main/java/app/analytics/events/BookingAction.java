/*
 * Four booking action constants, each carrying the lowercase string that getRawValue returns;
 * getEntries returns all four in declaration order, because it wraps the values() array.
 */
package app.analytics.events;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum BookingAction {
  RETURN("return"),
  EXIT("exit"),
  CANCEL("cancel"),
  RESERVE("reserve"),
  ;

  private final String rawValue;

  BookingAction(String rawValue) {
    this.rawValue = rawValue;
  }

  public static EnumEntries<BookingAction> getEntries() {
    return entries;
  }

  @NotNull
  public final String getRawValue() {
    return rawValue;
  }

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
