package app.di;

/**
 * Each get() builds a new RetainedLifecycleImpl; nothing is reused inside this factory.
 */
public final class HelperFactory implements dagger.internal.Provider {
  @Override
  public final Object get() {
    return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
  }
}
