/*
 * Describes a service area as Gson parses it: a pin path, a type, an integer z-index, zone and
 * border colors, a title and description, the ids of scooter groups and a list of nested Zone
 * objects.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanvoza.model.domain.Zone;
import java.util.List;

/**
 * Fields of ServiceArea as the server sends them.
 */
public class _ServiceArea {

    @Expose
    @SerializedName("pinPath")
    protected String pinPath;

    @Expose
    @SerializedName("type")
    protected String type;

    /**
     * The JSON key is zIndex while the accessors are getZIndex and setZIndex; because Gson binds
     * by field, renaming the accessors does not change the key. A missing key reads as 0.
     */
    @Expose
    @SerializedName("zIndex")
    protected int zIndex;

    /**
     * Both color values are kept as the raw strings sent; nothing here converts them.
     */
    @Expose
    @SerializedName("colorZone")
    protected String colorZone;

    @Expose
    @SerializedName("colorBorderLine")
    protected String colorBorderLine;

    @Expose
    @SerializedName("title")
    protected String title;

    @Expose
    @SerializedName("description")
    protected String description;

    /**
     * Null when absent; the getter returns the held list, not a copy.
     */
    @Expose
    @SerializedName("scooterGroupIds")
    protected List<String> scooterGroupIds;

    /**
     * Also null when the key is missing, so callers that iterate over zones must check for null
     * first.
     */
    @Expose
    @SerializedName("zones")
    protected List<Zone> zones;

    public String getPinPath() {
        return pinPath;
    }

    public void setPinPath(String pinPath) {
        this.pinPath = pinPath;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public String getColorZone() {
        return colorZone;
    }

    public void setColorZone(String colorZone) {
        this.colorZone = colorZone;
    }

    public String getColorBorderLine() {
        return colorBorderLine;
    }

    public void setColorBorderLine(String colorBorderLine) {
        this.colorBorderLine = colorBorderLine;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getScooterGroupIds() {
        return scooterGroupIds;
    }

    public void setScooterGroupIds(List<String> scooterGroupIds) {
        this.scooterGroupIds = scooterGroupIds;
    }

    public List<Zone> getZones() {
        return zones;
    }

    public void setZones(List<Zone> zones) {
        this.zones = zones;
    }
}
