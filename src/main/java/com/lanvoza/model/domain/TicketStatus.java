/*
 * Maps the integer status codes 0 to 12 to named ticket states. A static lookup table, built once
 * from values(), turns codes back into constants.
 */
package com.lanvoza.model.domain;

import java.util.HashMap;
import java.util.Map;

public enum TicketStatus {
    PENDING(0),
    VERIFIED(1),
    WAITING_FOR_ARGUMENT(2),
    INVESTIGATING(3),
    WAITING_FOR_PAYMENT(4),
    VALID_ARGUMENT(5),
    CANCELED(6),
    CLOSED(7),
    PAYMENT_ERROR(8),
    TRANSFERRED(9),
    WEMO_PAID(10),
    GOV_CANCELED(11),
    GOV_INVESTIGATING(12);

    private static final Map<Integer, TicketStatus> MAP = new HashMap<>();

    static {
        for (TicketStatus e : TicketStatus.values()) {
            MAP.put(e.getRawValue(), e);
        }
    }

    private int rawValue;

    TicketStatus(int value) {
        rawValue = value;
    }

    public int getRawValue() {
        return rawValue;
    }

    /**
     * Returns null for a code that has no constant, such as 13; lookUp(4) yields
     * WAITING_FOR_PAYMENT.
     */
    public static TicketStatus lookUp(int value) {
        return MAP.get(value);
    }

    public boolean isEqualValue(int rawValue){
        return rawValue == this.rawValue;
    }

}
