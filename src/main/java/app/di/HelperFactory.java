package app.di;

/**
 * Each get() builds a new bd.h_2; nothing is reused inside this factory.
 */
public final class HelperFactory implements fd.e_2 {
  @Override
  public final Object get() {
    return new bd.h_2();
  }
}
