/*
 * Ride-plan-list event carrying one UserRidePlans result for the view to render.
 */
package plans;

import util.RidePlanListEvent;

import com.lanvoza.model.domain.UserRidePlans;

public final class RidePlansEvent extends RidePlanListEvent {
  public final UserRidePlans ridePlans;

  public RidePlansEvent(UserRidePlans ridePlans) {
    this.ridePlans = ridePlans;
  }
}
