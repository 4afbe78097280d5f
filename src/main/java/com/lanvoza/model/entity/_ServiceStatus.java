package com.lanvoza.model.entity;

import G9.a_2;
import G9.c_2;

public class _ServiceStatus {

    /**
     * A plain int that defaults to 0 when never set.
     */
    @c_2("status") @a_2
    protected int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
