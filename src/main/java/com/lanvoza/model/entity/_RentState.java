package com.lanvoza.model.entity;

import G9.a_2;
import G9.c_2;

/**
 * There are no accessors, so the protected rentStatus is reachable only from this package or from
 * subclasses.
 */
public class _RentState {

    @c_2("rentStatus") @a_2
    protected int rentStatus;

}
