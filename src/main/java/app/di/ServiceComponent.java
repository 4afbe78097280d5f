package app.di;

/**
 * Keeps the app component and wraps HelperFactory once per instance.
 */
public final class ServiceComponent implements cd.a_2, cd.e_2, ed.a_2 {
  public final ServiceComponent self = this;

  public final AppComponent2 appComponent;

  public final fd.e_2 helperProvider;

  public ServiceComponent(AppComponent2 appComponent) {
    this.appComponent = appComponent;

    this.helperProvider = fd.a_2.b(new HelperFactory());
  }

}
