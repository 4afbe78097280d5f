package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Response wrapper carrying a list under "data"; paging counts come from "meta".
 */
public class ListResult<T> extends SimpleRequestResult {

    @Expose
    @SerializedName("data")
    private List<T> data = new ArrayList<>();

    public ListResult() {
    }

    public ListResult(List<T> data) {
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
