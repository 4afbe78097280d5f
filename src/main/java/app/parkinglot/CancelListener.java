/*
 * Listener with a single no-argument onCancel method for cancellation.
 */
package app.parkinglot;

public interface CancelListener {
    void onCancel();
}
