/*
 * Category-list event carrying a list of categories, stored without copying.
 */
package plans;

import util.CategoryListEvent;

import java.util.ArrayList;

public final class CategoriesEvent extends CategoryListEvent {
  public final ArrayList categories;

  public CategoriesEvent(ArrayList categories) {
    this.categories = categories;
  }
}
