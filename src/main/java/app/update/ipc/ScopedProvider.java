/*
 * Memoizing Provider. wrap returns an existing ScopedProvider unchanged and otherwise wraps the
 * factory. get calls the factory once, stores the result, and returns that stored result on every
 * later call.
 */
package app.update.ipc;

public final class ScopedProvider implements Provider {
  public volatile Provider factory;

  public volatile Object value;

  public static Provider wrap(Provider factory) {
    if (factory instanceof ScopedProvider) {
      return factory;
    }

    final ScopedProvider sp = new ScopedProvider();
    // unsetMarker means no value yet, so a null returned by the factory is still cached and the
    // factory is not called again.
    sp.value = unsetMarker;
    sp.factory = factory;
    return sp;
  }

  // Double-checked lazy initialisation: the factory is called at most once.
  @Override
  public final Object get() {
    // Reading the volatile value before locking lets callers skip the lock once a value is stored.
    Object localValue = value;
    if (localValue == unsetMarker) {
      synchronized (this) {
        localValue = value;
        if (localValue == unsetMarker) {
          localValue = factory.get();
          Object vCheck = value;
          // A reentrant call to get from inside factory.get on this thread may already have stored
          // a value. The same object is accepted; a different one throws.
          if (vCheck != unsetMarker && vCheck != localValue) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively "
                    + "returning different results: "
                    + vCheck
                    + " & "
                    + localValue
                    + ". This is likely due to a "
                    + "circular dependency.");
          }
          value = localValue;
          // Dropping the factory after success lets it be garbage-collected; only value is used
          // from then on.
          factory = null;
        }
      }
    }
    return localValue;
  }

  public static final Object unsetMarker = new Object();
}
