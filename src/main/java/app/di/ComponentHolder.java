/*
 * Holds the BindingProvider whose id-11 case passes itself in.
 */
package app.di;

public final class ComponentHolder {
  public final BindingProvider component;

  public ComponentHolder(BindingProvider component) {
    this.component = component;
  }
}
