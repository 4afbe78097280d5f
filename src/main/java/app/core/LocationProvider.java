/*
 * Location provider kinds, each carrying a provider name string; the GPS, NETWORK and PASSIVE
 * names match Android LocationManager's provider names, and getEntries exposes every constant.
 */
package app.core;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum LocationProvider {
   GPS("gps"),
   NETWORK("network"),
   PASSIVE("passive"),
   LOW_POWER_GPS("custom_low_power_gps"),
   UNKNOWN("");

   private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
   @NotNull
   private final String rawValue;

   LocationProvider(String rawValue) {
      this.rawValue = rawValue;
   }

   @NotNull
   public static EnumEntries getEntries() {
      return entries;
   }

   @NotNull
   public final String getRawValue() {
      return this.rawValue;
   }
}
