/*
 * Category-list event that refreshCategories sends with its boolean argument before fetching.
 */
package plans;

import util.CategoryListEvent;

public final class LoadingEvent extends CategoryListEvent {
  public final boolean loading;

  public LoadingEvent(boolean loading) {
    this.loading = loading;
  }
}
