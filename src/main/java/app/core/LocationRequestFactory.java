package app.core;

import com.google.android.gms.location.LocationRequest;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

/**
 * Builds one of three LocationRequest setups, chosen by type: 0 high accuracy, 1 balanced power,
 * and any other value low power.
 */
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
      LocationRequest request = new LocationRequest();
      TimeUnit unit = TimeUnit.SECONDS;
      LocationTracker tracker = this.tracker;
      // Tracker timeouts are in seconds and are converted to milliseconds here, so 30 becomes
      // 30000.
      request.b(unit.toMillis(tracker.highAccuracyTimeout));
      long fastestInterval = unit.toMillis(tracker.networkTimeout);
      LocationRequest.f(fastestInterval);
      request.d = true;
      request.c = fastestInterval;
      // 100: high accuracy priority
      request.a = 100;
      return request;
   }

   private LocationRequest balancedPowerRequest() {
      LocationRequest request = new LocationRequest();
      TimeUnit unit = TimeUnit.SECONDS;
      LocationTracker tracker = this.tracker;
      request.b(unit.toMillis(tracker.gpsTimeout));
      long fastestInterval = unit.toMillis(tracker.passiveTimeout);
      LocationRequest.f(fastestInterval);
      request.d = true;
      request.c = fastestInterval;
      // 102: balanced power accuracy priority
      request.d(102);
      return request;
   }

   private LocationRequest lowPowerRequest() {
      LocationRequest request = new LocationRequest();
      // Only this setup uses retryDelay and sets g; it takes no second tracker interval.
      request.b(TimeUnit.SECONDS.toMillis(this.tracker.retryDelay));
      request.g = 10.0F;
      // 104: low power priority
      request.d(104);
      return request;
   }
}
