/*
 * Stateless signal; ResetNotifier pushes this single INSTANCE on every reset.
 */
package app.core;

public final class ResetEvent {
   public static final ResetEvent INSTANCE = new ResetEvent();
}
