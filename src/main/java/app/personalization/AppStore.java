package app.personalization;

import app.analytics3.SdkCoordinator;
import app.bootstrap.SdkConfigurator;

import android.content.Context;

/**
 * Facade over the generic SdkCoordinator obtained for a context.
 */
public final class AppStore {

  public static final SdkConfigurator cache = new SdkConfigurator(24);

  public static AppStore instance;

  public final SdkCoordinator store;

  public AppStore(Context context) {
    // The facade keeps no state of its own; everything goes through the coordinator resolved once
    // here for the given context.
    store = SdkCoordinator.getInstance(context);
  }
}
