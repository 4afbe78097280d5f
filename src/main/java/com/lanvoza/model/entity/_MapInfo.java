/*
 * Holds a map's name, identity and description together with a list of Layer domain objects, all
 * mapped from JSON.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanvoza.model.domain.Layer;

import java.util.ArrayList;
import java.util.List;

public class _MapInfo {
    /**
     * The JSON key is desc, not description; the annotation string, not the field name, must match
     * the payload.
     */
    @Expose
    @SerializedName("desc")
    protected String description;

    @Expose
    @SerializedName("identity")
    protected String identity;

    @Expose
    @SerializedName("name")
    protected String name;

    /**
     * Starts empty, so an omitted layers key reads as an empty list; getLayers returns the live
     * list, so edits by callers change this object.
     */
    @Expose
    @SerializedName("layers")
    protected List<Layer> layers = new ArrayList<>();

    public String getDescription() {
        return description;
    }

    public String getIdentity() {
        return identity;
    }

    public List<Layer> getLayers() {
        return layers;
    }

    public String getName() {
        return name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setLayers(List<Layer> layers) {
        this.layers = layers;
    }

    public void setName(String name) {
        this.name = name;
    }
}
