package com.lanvoza.model.entity;

import G9.a_2;
import G9.c_2;

public class _ScooterNotifySetting {

    @c_2("after") @a_2
    protected String after;

    /**
     * Read-only here, because after is exposed as getAfterVersion and has no setter.
     */
    public String getAfterVersion() {
        return after;
    }
}
