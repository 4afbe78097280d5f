/*
 * Pairs a name with a Geometry from the domain package, both mapped from JSON, behind plain
 * accessors.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanvoza.model.domain.Geometry;

public class _Hole {
    /**
     * The JSON key is coordinates while the field and accessors say geometries; only the
     * annotation's string must match the payload.
     */
    @Expose
    @SerializedName("coordinates")
    protected Geometry geometries;

    @Expose
    @SerializedName("name")
    protected String name;

    public Geometry getGeometries() {
        return geometries;
    }

    public String getName() {
        return name;
    }

    public void setGeometries(Geometry geometries) { this.geometries = geometries; }

    public void setName(String name) {
        this.name = name;
    }
}
