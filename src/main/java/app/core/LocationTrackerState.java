/*
 * Ten states of a location tracker, from set-up through listening to the settings and permission
 * errors; StateSwitchMaps gives switch cases to five of them.
 */
package app.core;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum LocationTrackerState {
   INITIALIZED,
   PREPARE,
   CHECK_LAST_LOCATION,
   PREPARE_TO_LISTEN_NEW_LOCATION,
   LISTENING_NEW_LOCATION,
   PAUSED,
   STOP,
   SETTING_RESOLUTION,
   SETTING_UNAVAILABLE,
   PERMISSION_ERROR;

   private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries getEntries() {
      return entries;
   }
}
