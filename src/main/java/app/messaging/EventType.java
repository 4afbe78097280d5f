/*
 * Enumerates message event kinds, each with a fixed integer exposed through getNumber.
 */
package app.messaging;

public enum EventType implements V8.c_2 {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2);


    private final int number_;

    EventType(int number) {
        this.number_ = number;
    }

    @Override
    public int getNumber() {
        return this.number_;
    }
}
