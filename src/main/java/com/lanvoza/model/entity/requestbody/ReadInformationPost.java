/*
 * Request body holding two lists of strings, written to JSON as "categories" and
 * "informationPostIds".
 */
package com.lanvoza.model.entity.requestbody;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ReadInformationPost {

    /**
     * Both lists start empty, so a new instance serializes as two empty arrays. The getters hand
     * back the live lists, and because the fields are protected, subclasses can replace them.
     */
    @Expose
    @SerializedName("categories")
    protected List<String> categories = new ArrayList<>();

    @Expose
    @SerializedName("informationPostIds")
    protected List<String> informationPostIds = new ArrayList<>();

    public List<String> getCategories() {
        return categories;
    }

    public List<String> getInformationPostIds() {
        return informationPostIds;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public void setInformationPostIds(List<String> informationPostIds) {
        this.informationPostIds = informationPostIds;
    }
}
