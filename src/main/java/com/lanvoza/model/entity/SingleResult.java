/*
 * Holds one T that Gson fills from the "data" key, alongside the fields SimpleRequestResult adds.
 * data stays null when the key is absent.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response wrapper carrying one object under "data".
 */
public class SingleResult<T> extends SimpleRequestResult {

    @Expose
    @SerializedName("data")
    private T data;

    public SingleResult() {
    }

    public SingleResult(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
