/*
 * Reports geocoding success by checking only the first geocoded waypoint; an empty list gives
 * false.
 */
package com.lanvoza.model.domain;

import com.lanvoza.model.entity._PathPolyline;

public class PathPolyline extends _PathPolyline {

    public PathPolyline() {
        super();
    }

    public boolean isGeocoderStatusOk() {
        if (geocodedWaypoints.isEmpty()) {
            return false;
        }

        return geocodedWaypoints.get(0).isStatusOk();
    }
}
