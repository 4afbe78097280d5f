/*
 * Bundles the application and an ApiClientHolder for the promotion code, plus one tracker slot
 * that stays unset until something assigns it.
 */
package app.promotion;

import app.data.continuations.PostPageLoader;
import app.di.ApiClientHolder;
import com.lanvoza.WemoApplication;

public final class PromotionDependencies {
  public final WemoApplication application;
  public final ApiClientHolder preferences;
  /**
   * The constructor does not set this field and it is not final, so it stays null until something
   * assigns it.
   */
  public PostPageLoader tracker;

  public PromotionDependencies(WemoApplication application, ApiClientHolder preferences) {
    this.application = application;
    this.preferences = preferences;
  }
}
