/*
 * Error kinds a bridge call can report, from bad parameters to Instagram missing.
 */
package bridge;

public enum ErrorCode {
    INTERNAL_APP_ERROR,
    INVALID_PARAMS,
    USER_CANCEL,
    INCOMPLETE_SHARING,
    INSTAGRAM_NOT_INSTALLED
}
