/*
 * Field-free category-list event; its type alone carries the meaning.
 */
package plans;

import util.CategoryListEvent;

public final class ResetEvent extends CategoryListEvent {}
