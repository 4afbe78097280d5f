package app.core;

import app.util.K4_2;

import org.jetbrains.annotations.NotNull;

/**
 * Declaration order sets the ordinals; StateSwitchMaps reads them at class load rather than as
 * fixed numbers.
 */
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

   private static final je.a_2 entries = K4_2.a(values());

   @NotNull
   public static je.a_2 getEntries() {
      return entries;
   }
}
