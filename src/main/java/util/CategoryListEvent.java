package util;

/**
 * One update for the user category list screen; plans.CategoriesEvent, LoadingEvent and ResetEvent
 * are its kinds.
 */
public abstract class CategoryListEvent {
}
