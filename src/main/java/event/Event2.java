/*
 * Wraps an event payload and prints it together with the payload class name.
 */
package event;

import payload.EventPayload;

public final class Event2 {
    public final EventPayload payload;

    public Event2(EventPayload payload) {
        this.payload = payload;
    }

    @Override
    public final String toString() {
        // The type shown is always EventPayload itself, not the payload's runtime class.
        return "Event{type: " + String.valueOf(EventPayload.class) + ", payload: " + this.payload + "}";
    }
}
