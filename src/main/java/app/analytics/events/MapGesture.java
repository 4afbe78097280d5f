/*
 * Three map gesture constants whose raw strings are shorter than their names: ZOOM_IN gives "in"
 * and ZOOM_OUT gives "out". getEntries lists them in declaration order.
 */
package app.analytics.events;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum MapGesture {
  ZOOM_IN("in"),
  ZOOM_OUT("out"),
  SWIPE("swipe"),
  ;

  private final String rawValue;

  MapGesture(String rawValue) {
    this.rawValue = rawValue;
  }

  public static EnumEntries<MapGesture> getEntries() {
    return entries;
  }

  @NotNull
  public final String getRawValue() {
    return rawValue;
  }

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
