package app.analytics.events;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

/**
 * Two help constants, FAQ and GUIDEBOOK, with lowercase raw strings. logGuideClick sends that
 * string under the key "guide".
 */
public enum HelpType {
  FAQ("faq"),
  GUIDEBOOK("guidebook"),
  ;

  private final String rawValue;

  HelpType(String rawValue) {
    this.rawValue = rawValue;
  }

  public static EnumEntries<HelpType> getEntries() {
    return entries;
  }

  @NotNull
  public final String getRawValue() {
    return rawValue;
  }

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
