/*
 * Callback signalling completion through onDone, with no arguments or result.
 */
package app.parkinglot;

public interface VoidCallback {
    void onDone();
}
