/*
 * Four flush outcome constants, one success and three kinds of failure.
 */
package app.analytics;

public enum FlushResult {
    SUCCESS,
    SERVER_ERROR,
    NO_CONNECTIVITY,
    UNKNOWN_ERROR
}
