/*
 * Enum of the three wallet payment types, each holding the raw string the server uses, such as
 * "VACC" for ATM.
 */
package com.lanvoza.model.domain;

public enum WalletPaymentType {
    CVS("CVS"),
    ATM("VACC"),
    JKO("JKO");

    private String rawValue;

    WalletPaymentType(String rawValue) {
        this.rawValue = rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }
}
