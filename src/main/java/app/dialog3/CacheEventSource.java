package app.dialog3;

/**
 * Action run when a StatusDialog's positive button is pressed (StatusDialog.confirmAction).
 */
public interface CacheEventSource {
    void run();
}
