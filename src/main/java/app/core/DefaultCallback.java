/*
 * Supplies two distinct shared DefaultCallback instances that add no behavior to BaseCallback.
 */
package app.core;

public final class DefaultCallback extends BaseCallback {
    public static final DefaultCallback instance = new DefaultCallback();
    public static final DefaultCallback secondaryInstance = new DefaultCallback();
}
