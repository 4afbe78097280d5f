package app.di;

/**
 * Holds only the app component for the injector interfaces it implements.
 */
public final class ServiceHolder implements ReadEmpty, app.service.BackgroundServiceInjector, ed.a_2 {
  public final AppComponent2 appComponent;

  public ServiceHolder(AppComponent2 appComponent) {
    this.appComponent = appComponent;
  }
}
