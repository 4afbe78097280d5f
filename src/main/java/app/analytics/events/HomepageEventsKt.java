/*
 * Static helpers that log homepage analytics events through an EventLogger. Each one builds a
 * two-entry Bundle, with "view" set to "homepage" and one more key holding an enum's raw value. It
 * then calls logEvent with a fixed event name. The local name is reused in turn for the first key,
 * the second key and the event name, so each assignment must come before the pair or call that
 * reads it.
 */
package app.analytics.events;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.Pair;

public abstract class HomepageEventsKt {

  /**
   * Example: VehicleType2.CAR logs "homepage_vehicle_click" with view=homepage and
   * vehicle_type=car. A null vehicleType throws NullPointerException at getRawValue, before
   * anything is logged.
   */
  public static final void logVehicleClick(EventLogger $this$logVehicleClick, VehicleType2 vehicleType) {
    String name = "view";
    Pair viewPair = new Pair<>(name, "homepage");
    name = "vehicle_type";
    String value = vehicleType.getRawValue();
    Pair valuePair = new Pair<>(name, value);
    name = "homepage_vehicle_click";
    Bundle params = BundleKt.bundleOf(viewPair, valuePair);
    $this$logVehicleClick.logEvent(name, params);
  }

  /**
   * Example: PassProduct.WEMOPASS logs "homepage_package_click" with package=acmepass. The raw
   * value is sent, not the constant's name.
   */
  public static final void logPackageClick(EventLogger $this$logPackageClick, PassProduct product) {
    String name = "view";
    Pair viewPair = new Pair<>(name, "homepage");
    name = "package";
    String value = product.getRawValue();
    Pair valuePair = new Pair<>(name, value);
    name = "homepage_package_click";
    Bundle params = BundleKt.bundleOf(viewPair, valuePair);
    $this$logPackageClick.logEvent(name, params);
  }

  public static final void logNotificationClick(EventLogger $this$logNotificationClick, PendingIssueType type) {
    String name = "view";
    Pair viewPair = new Pair<>(name, "homepage");
    // The second pair uses the key "notification" and carries the issue type.
    name = "notification";
    String value = type.getRawValue();
    Pair valuePair = new Pair<>(name, value);
    name = "homepage_notification_click";
    Bundle params = BundleKt.bundleOf(viewPair, valuePair);
    $this$logNotificationClick.logEvent(name, params);
  }

  /**
   * Builds the same Bundle as logNotificationClick; only the event name differs.
   */
  public static final void logNotificationDisplay(EventLogger $this$logNotificationDisplay, PendingIssueType type) {
    String name = "view";
    Pair viewPair = new Pair<>(name, "homepage");
    // The second pair uses the key "notification" and carries the issue type.
    name = "notification";
    String value = type.getRawValue();
    Pair valuePair = new Pair<>(name, value);
    name = "homepage_notification_display";
    Bundle params = BundleKt.bundleOf(viewPair, valuePair);
    $this$logNotificationDisplay.logEvent(name, params);
  }

  /**
   * Example: HelpType.FAQ logs "homepage_guide_click" with view=homepage and guide=faq.
   */
  public static final void logGuideClick(EventLogger $this$logGuideClick, HelpType type) {
    String name = "view";
    Pair viewPair = new Pair<>(name, "homepage");
    name = "guide";
    String value = type.getRawValue();
    Pair valuePair = new Pair<>(name, value);
    name = "homepage_guide_click";
    Bundle params = BundleKt.bundleOf(viewPair, valuePair);
    $this$logGuideClick.logEvent(name, params);
  }
}
