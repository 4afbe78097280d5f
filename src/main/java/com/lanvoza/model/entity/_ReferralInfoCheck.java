package com.lanvoza.model.entity;

import G9.a_2;
import G9.c_2;

/**
 * Holds one flag that is set only through the constructor, since there is no setter.
 */
public class _ReferralInfoCheck {

    @c_2("isAvailable") @a_2
    protected boolean isAvailable;

    public _ReferralInfoCheck(boolean isAvailable) {
        super();
        this.isAvailable = isAvailable;
    }

    public boolean getIsAvailable() {
        return isAvailable;
    }
}
