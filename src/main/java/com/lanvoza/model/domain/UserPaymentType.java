/*
 * Lists payment methods, each with a numeric index and a string key, and looks a method up from
 * either form. A static map from string key to constant serves the string lookup, and the int
 * lookup scans that map's values. Both lookups return UNKNOWN when nothing matches.
 */
package com.lanvoza.model.domain;

import java.util.HashMap;
import java.util.Map;

public enum UserPaymentType {

    CREDIT_CARD(1, "creditCard"),
    WALLET(2, "wallet"),
    LINE_PAY(3, "linePay"),
    APPLE_PAY(4, "applePay"),
    PLUS_PAY(6, "plusPay"),
    UNKNOWN(-1, "unknown");

    /**
     * The keys repeat each constant's rawValue; a new constant has to be added to this map too, or
     * both lookups will miss it.
     */
    private static Map<String, UserPaymentType> map = createMap();

    private static Map<String, UserPaymentType> createMap() {
        Map<String, UserPaymentType> map = new HashMap<>();
        map.put("creditCard", CREDIT_CARD);
        map.put("wallet", WALLET);
        map.put("linePay", LINE_PAY);
        map.put("applePay", APPLE_PAY);
        map.put("plusPay", PLUS_PAY);
        map.put("unknown", UNKNOWN);
        return map;
    }

    /**
     * For example, "linePay" gives LINE_PAY, while "LinePay" gives UNKNOWN because keys must match
     * exactly; a null key also gives UNKNOWN, since HashMap accepts null lookups.
     */
    public static UserPaymentType lookUpUserPaymentType(String type) {
        UserPaymentType result = map.get(type);
        if (result == null) {
            result = UNKNOWN;
        }
        return result;
    }

    public static UserPaymentType lookUpUserPaymentType(int index) {
        // The indices are distinct, so the HashMap's iteration order does not change the result;
        // an index such as 5 matches nothing and gives UNKNOWN.
        for (UserPaymentType type : map.values()) {
            if (type.equalValue(index)) {
                return type;
            }
        }
        return UNKNOWN;
    }

    private int rawIndex;
    private String rawValue;

    private UserPaymentType(int rawIndex, String rawValue) {
        this.rawIndex = rawIndex;
        this.rawValue = rawValue;
    }

    /**
     * Throws NullPointerException when value is null.
     */
    public boolean equalValue(String value) {
        return value.equals(rawValue);
    }

    public boolean equalValue(int index) {
        return index == rawIndex;
    }

    public int getRawIndex() {
        return rawIndex;
    }

    public String getRawValue() {
        return rawValue;
    }

    public boolean isManuallyPaymentMethod() {
        return this.equals(LINE_PAY) || this.equals(PLUS_PAY);
    }
}
