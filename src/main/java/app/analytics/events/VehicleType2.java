/*
 * Three vehicle constants; logVehicleClick sends their raw string under the key "vehicle_type".
 * For example, E_BIKE gives "e_bike".
 */
package app.analytics.events;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum VehicleType2 {
  SCOOTER("scooter"),
  CAR("car"),
  E_BIKE("e_bike"),
  ;

  private final String rawValue;

  VehicleType2(String rawValue) {
    this.rawValue = rawValue;
  }

  public static EnumEntries<VehicleType2> getEntries() {
    return entries;
  }

  @NotNull
  public final String getRawValue() {
    return rawValue;
  }

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
