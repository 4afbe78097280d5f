/*
 * Twelve interaction constants, each with a lowercase raw string. Callers must send getRawValue
 * rather than name(), since the two differ in case. For example, MOVE_MAP gives "move_map".
 * getEntries keeps declaration order.
 */
package app.analytics.events;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum InteractionType {
  CLICK("click"),
  GET("get"),
  MOVE_MAP("move_map"),
  DISPLAY("display"),
  PRESS("press"),
  BROWSE("browse"),
  PLAY("play"),
  SYSTEM_GEN("system_gen"),
  OPEN("open"),
  CLOSE("close"),
  SWIPE("swipe"),
  PUSH("push"),
  ;

  private final String rawValue;

  InteractionType(String rawValue) {
    this.rawValue = rawValue;
  }

  public static EnumEntries<InteractionType> getEntries() {
    return entries;
  }

  @NotNull
  public final String getRawValue() {
    return rawValue;
  }

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
