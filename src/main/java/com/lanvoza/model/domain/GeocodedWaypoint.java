/*
 * Adds a status test to the geocoded waypoint entity.
 */
package com.lanvoza.model.domain;

import com.lanvoza.model.entity._GeocodedWaypoint;

public class GeocodedWaypoint extends _GeocodedWaypoint {

  /**
   * True only when geocoderStatus is exactly "OK"; the comparison is case-sensitive.
   */
  public boolean isStatusOk() {
    return geocoderStatus.equals("OK");
  }

}
