/*
 * Mutable flag holder that lets callees report a change through a shared object.
 */
package declarations;

public final class ChangeTracker {
    public boolean changed;
}
