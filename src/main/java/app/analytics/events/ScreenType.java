/*
 * Nine screen state constants with lowercase strings. Unlike the other enums here, the string is
 * read through getType, not getRawValue. getEntries keeps declaration order.
 */
package app.analytics.events;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum ScreenType {
  ONLINE("online"),
  OFFLINE("offline"),
  INVALID("invalid"),
  MAP("map"),
  PARKING("parking"),
  INFO("info"),
  POPUP("popup"),
  OPEN("open"),
  CLOSE("close"),
  ;

  private final String type;

  ScreenType(String type) {
    this.type = type;
  }

  public static EnumEntries<ScreenType> getEntries() {
    return entries;
  }

  @NotNull
  public final String getType() {
    return type;
  }

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
