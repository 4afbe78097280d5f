package app.core;

import app.util.K4_2;

import org.jetbrains.annotations.NotNull;

/**
 * Declaration order fixes the ordinals; entries is built once from values().
 */
public enum LocationMode {
   OFF,
   HIGH_ACCURACY,
   BATTERY_SAVING,
   SENSORS_ONLY;

   private static final je.a_2 entries = K4_2.a(values());

   @NotNull
   public static je.a_2 getEntries() {
      return entries;
   }
}
