/*
 * Three vehicle kind constants with the same names and strings as VehicleType2. getEntries lists
 * them in declaration order.
 */
package app.analytics.events;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum VehicleKind {
  SCOOTER("scooter"),
  CAR("car"),
  E_BIKE("e_bike"),
  ;

  private final String rawValue;

  VehicleKind(String rawValue) {
    this.rawValue = rawValue;
  }

  public static EnumEntries<VehicleKind> getEntries() {
    return entries;
  }

  @NotNull
  public final String getRawValue() {
    return rawValue;
  }

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
