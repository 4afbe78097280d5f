/*
 * Lists the event kinds, each tied to a fixed integer that getNumber reports: UNKNOWN is 0 and
 * SESSION_START is 1.
 */
package app.session;

public enum EventType implements com.google.firebase.encoders.json.NumberedEnum {
    EVENT_TYPE_UNKNOWN(0),
    SESSION_START(1);

    private final int number;

    EventType(int number) {
        this.number = number;
    }

    @Override
    public int getNumber() {
        return this.number;
    }
}
