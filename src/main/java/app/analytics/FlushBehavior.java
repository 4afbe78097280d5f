/*
 * Declares two flush modes, AUTO and EXPLICIT_ONLY, with no fields or behaviour.
 */
package app.analytics;

public enum FlushBehavior {
    AUTO,
    EXPLICIT_ONLY
}
