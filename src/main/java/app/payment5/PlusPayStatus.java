package app.payment5;

/**
 * Outcome of a PLUS Pay payment, as the payment SDK reports it back to the app.
 */
public enum PlusPayStatus {
    SUCCESS,
    CANCEL,
    ERROR
}
