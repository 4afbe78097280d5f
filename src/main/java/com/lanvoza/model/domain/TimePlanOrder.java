/*
 * Domain type that keeps the fields of _TimePlanOrder and adds no behaviour.
 */
package com.lanvoza.model.domain;

import com.lanvoza.model.entity._TimePlanOrder;

public class TimePlanOrder extends _TimePlanOrder {
}
