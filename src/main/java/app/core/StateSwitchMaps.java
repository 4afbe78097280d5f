/*
 * Ordinal-indexed tables that let switch statements over LocationTrackerState and LocationProvider
 * jump to case numbers 1 to 5. The provider table covers all five constants. State constants that
 * are not listed keep 0 and fall to the default branch; for example, CHECK_LAST_LOCATION has
 * ordinal 2 and stateMap[2] stays 0.
 */
package app.core;

public abstract class StateSwitchMaps {
   public static final int[] $SwitchMap$app$core$LocationTrackerState;
   public static final int[] $SwitchMap$app$core$LocationProvider;

   static {
      int[] stateMap = new int[LocationTrackerState.values().length];
      // Each assignment has its own try, so a constant missing from the enum at runtime leaves its
      // slot at 0 instead of failing class initialization.
      try {
         stateMap[LocationTrackerState.INITIALIZED.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         stateMap[LocationTrackerState.PAUSED.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
         stateMap[LocationTrackerState.STOP.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {}
      try {
         stateMap[LocationTrackerState.SETTING_UNAVAILABLE.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {}
      try {
         stateMap[LocationTrackerState.PERMISSION_ERROR.ordinal()] = 5;
      } catch (NoSuchFieldError ignored) {}
      $SwitchMap$app$core$LocationTrackerState = stateMap;
      int[] providerMap = new int[LocationProvider.values().length];
      try {
         providerMap[LocationProvider.GPS.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         providerMap[LocationProvider.NETWORK.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
         providerMap[LocationProvider.PASSIVE.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {}
      try {
         providerMap[LocationProvider.LOW_POWER_GPS.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {}
      try {
         providerMap[LocationProvider.UNKNOWN.ordinal()] = 5;
      } catch (NoSuchFieldError ignored) {}
      $SwitchMap$app$core$LocationProvider = providerMap;
   }
}
