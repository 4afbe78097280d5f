package com.lanvoza.model.entity;

import G9.a_2;
import G9.c_2;

import java.util.List;

/**
 * The English and Chinese messages are separate lists with no default value, so either getter
 * returns null until it is set.
 */
public class _RideSafetyRemind {
    @c_2("en") @a_2
    protected List<String> remindMessageEn;
    @c_2("zh") @a_2
    protected List<String> remindMessageZh;

    public List<String> getRemindMessageEn() {
        return remindMessageEn;
    }

    public List<String> getRemindMessageZh() {
        return remindMessageZh;
    }

    public void setRemindMessageEn(List<String> remindMessageEn) {
        this.remindMessageEn = remindMessageEn;
    }

    public void setRemindMessageZh(List<String> remindMessageZh) {
        this.remindMessageZh = remindMessageZh;
    }
}
