/*
 * Three constants whose raw values are Chinese-language labels rather than lowercase keys.
 * getRawValue returns the label unchanged, and getEntries lists the constants in declaration
 * order.
 */
package app.analytics.events;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum ConsentState {
  DISABLE("暫不開啟"),
  ENABLE_ALLOW("開啟且最後同意"),
  ENABLE_NOT_ALLOW("開啟但最後未同意"),
  ;

  private final String rawValue;

  ConsentState(String rawValue) {
    this.rawValue = rawValue;
  }

  public static EnumEntries<ConsentState> getEntries() {
    return entries;
  }

  @NotNull
  public final String getRawValue() {
    return rawValue;
  }

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
