package com.lanvoza.model.entity;

import G9.a_2;
import G9.c_2;

public class _RideSafetyControl {
    @c_2("isEnable") @a_2
    protected boolean isEnable;

    public boolean isEnable() {
        return isEnable;
    }

    /**
     * This setter drops the is prefix that the field and getter use.
     */
    public void setEnable(boolean enable) {
        isEnable = enable;
    }
}
