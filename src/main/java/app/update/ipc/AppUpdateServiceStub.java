/*
 * Base for service-side implementations; it passes 0 to BinderStub and exposes a version constant
 * of 0.
 */
package app.update.ipc;

import app.binder.BinderStub;

public abstract class AppUpdateServiceStub extends BinderStub implements AppUpdateService {
  public static final int version;

  static {
    version = 0;
  }

  protected AppUpdateServiceStub() {
    super(0);
  }
}
