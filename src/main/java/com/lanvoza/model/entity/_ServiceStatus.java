/*
 * Wraps the integer JSON key status with a getter and setter; it reads 0 when the key is absent.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class _ServiceStatus {

    @SerializedName("status") @Expose
    protected int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
