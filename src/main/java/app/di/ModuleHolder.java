/*
 * Widget-view injector component that holds only the application component for its bindings.
 */
package app.di;

public final class ModuleHolder implements app.widget.WidgetViewInjector, dagger.hilt.internal.GeneratedComponent {
  public final AppComponent2 appComponent;

  public ModuleHolder(AppComponent2 appComponent) {
    this.appComponent = appComponent;
  }
}
