/*
 * Holds a route search response as Gson maps it. The waypoint list is bound to typed objects,
 * while the routes payload stays a raw JsonArray tree and the status stays a plain string, all
 * behind direct getters and setters.
 */
package com.lanvoza.model.entity;

import com.google.gson.JsonArray;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanvoza.model.domain.GeocodedWaypoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 預定路線的 Polyline 資訊
 */
public class _PathPolyline  {

    /**
     * 目標點資訊
     */
    @Expose
    @SerializedName("geocoded_waypoints")
    protected List<GeocodedWaypoint> geocodedWaypoints = new ArrayList<>();

    /**
     * 取得預定路線上的點值資訊
     */
    @Expose
    @SerializedName("routes")
    protected JsonArray routes;

    /**
     * 取得預定路線的搜尋結果狀態
     */
    @Expose
    @SerializedName("status")
    protected String status;

    public List<GeocodedWaypoint> getGeocodedWaypoints() {
        return geocodedWaypoints;
    }

    /**
     * Returns the unparsed routes tree, or null when the key was absent, so callers must walk and
     * read its elements themselves.
     */
    public JsonArray getRoutes() {
        return routes;
    }

    public String getStatus() {
        return status;
    }

    public void setGeocodedWaypoints(List<GeocodedWaypoint> waypoint) {
        this.geocodedWaypoints = waypoint;
    }

    public void setRoutes(JsonArray routes) {
        this.routes = routes;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
