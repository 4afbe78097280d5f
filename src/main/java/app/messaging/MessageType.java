/*
 * Enumerates message kinds, from UNKNOWN at 0 to DISPLAY_NOTIFICATION at 3, each exposing its
 * integer through getNumber.
 */
package app.messaging;

public enum MessageType implements V8.c_2 {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3);


    private final int number_;

    MessageType(int number) {
        this.number_ = number;
    }

    @Override
    public int getNumber() {
        return this.number_;
    }
}
