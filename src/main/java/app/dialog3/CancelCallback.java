/*
 * Single-method hook that StatusDialog's negative button runs before closing.
 */
package app.dialog3;

public interface CancelCallback {
    void onCancel();
}
