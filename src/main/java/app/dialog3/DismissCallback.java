/*
 * Hook StatusDialog runs when it is cancelled without having been confirmed.
 */
package app.dialog3;

public interface DismissCallback {
    void onDismiss();
}
