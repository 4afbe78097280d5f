/*
 * Four device location modes, exposed through one Kotlin EnumEntries list that is built once from
 * values().
 */
package app.core;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum LocationMode {
   OFF,
   HIGH_ACCURACY,
   BATTERY_SAVING,
   SENSORS_ONLY;

   private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries getEntries() {
      return entries;
   }
}
