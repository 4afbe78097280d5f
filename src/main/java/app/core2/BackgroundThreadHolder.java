/*
 * Holds one process-wide static Thread reference, null until some code assigns it.
 */
package app.core2;

public abstract class BackgroundThreadHolder {
    public static Thread backgroundThread;
}
