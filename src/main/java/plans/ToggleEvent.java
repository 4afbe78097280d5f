/*
 * Ride-plan-list event with one flag; the presenter and the consumer send it to renderTimePlans.
 */
package plans;

import util.RidePlanListEvent;

public final class ToggleEvent extends RidePlanListEvent {
  public final boolean enabled;

  public ToggleEvent(boolean enabled) {
    this.enabled = enabled;
  }
}
