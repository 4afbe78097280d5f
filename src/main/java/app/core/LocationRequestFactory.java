/*
 * Builds three fused-location request profiles for a LocationTracker, picked by type: 0 for high
 * accuracy, 1 for balanced power, and any other value for low power. Every interval comes from a
 * tracker getter in seconds and is converted to milliseconds.
 */
package app.core;

import com.google.android.gms.location.LocationRequest;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

public final class LocationRequestFactory implements Function0 {
   public final int type;
   public final LocationTracker tracker;

   public LocationRequestFactory(LocationTracker tracker, int type) {
      this.type = type;
      this.tracker = tracker;
   }

   @Override
   public final Object invoke() {
      switch(this.type) {
      case 0:
         return this.highAccuracyRequest();
      case 1:
         return this.balancedPowerRequest();
      default:
         return this.lowPowerRequest();
      }
   }

   private LocationRequest highAccuracyRequest() {
      TimeUnit unit = TimeUnit.SECONDS;
      LocationTracker tracker = this.tracker;
      // A getter returning 10 gives a 10000 ms update interval; the network timeout becomes the
      // fastest interval accepted.
      LocationRequest.Builder request = new LocationRequest.Builder(unit.toMillis(tracker.getHighAccuracyTimeout()));
      long fastestInterval = unit.toMillis(tracker.getNetworkTimeout());
      request.setMinUpdateIntervalMillis(fastestInterval);
      // 100: high accuracy priority
      request.setPriority(100);
      return request.build();
   }

   private LocationRequest balancedPowerRequest() {
      TimeUnit unit = TimeUnit.SECONDS;
      LocationTracker tracker = this.tracker;
      // Here the GPS timeout sets the update interval and the passive timeout sets the fastest
      // one.
      LocationRequest.Builder request = new LocationRequest.Builder(unit.toMillis(tracker.getGpsTimeout()));
      long fastestInterval = unit.toMillis(tracker.getPassiveTimeout());
      request.setMinUpdateIntervalMillis(fastestInterval);
      // 102: balanced power accuracy priority
      request.setPriority(102);
      return request.build();
   }

   private LocationRequest lowPowerRequest() {
      LocationRequest.Builder request = new LocationRequest.Builder(TimeUnit.SECONDS.toMillis(this.tracker.getRetryDelay()));
      // Updates arrive only after moves of at least 10 metres, in addition to the retry-delay
      // interval.
      request.setMinUpdateDistanceMeters(10.0F);
      // 104: low power priority
      request.setPriority(104);
      return request.build();
   }
}
