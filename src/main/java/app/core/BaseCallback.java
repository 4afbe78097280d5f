package app.core;

/**
 * Base of the app's signal objects that are passed through streams and compared by identity
 * (DefaultCallback.instance / secondaryInstance).
 */
public abstract class BaseCallback {
}
