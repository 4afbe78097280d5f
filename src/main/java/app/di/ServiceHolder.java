package app.di;

/**
 * The service component: holds only the app component, from which each service takes its fields.
 */
public final class ServiceHolder implements dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent {
  public final AppComponent2 appComponent;

  public ServiceHolder(AppComponent2 appComponent) {
    this.appComponent = appComponent;
  }
}
