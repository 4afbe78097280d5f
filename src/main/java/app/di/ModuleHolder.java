package app.di;

/**
 * Holds only the app component for the widget injector it implements.
 */
public final class ModuleHolder implements app.widget.WidgetViewInjector, ed.a_2 {
  public final AppComponent2 appComponent;

  public ModuleHolder(AppComponent2 appComponent) {
    this.appComponent = appComponent;
  }
}
