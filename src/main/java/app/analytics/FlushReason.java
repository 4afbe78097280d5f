/*
 * Lists six constants naming what triggered a flush; the enum has no fields or methods.
 */
package app.analytics;

public enum FlushReason {
    EXPLICIT,
    TIMER,
    SESSION_CHANGE,
    PERSISTED_EVENTS,
    EVENT_THRESHOLD,
    EAGER_FLUSHING_EVENT
}
