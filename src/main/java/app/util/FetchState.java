package app.util;

/**
 * State of the point product list: app.point.detail.FetchBoundary (started, completed),
 * ItemsFetchedState, FetchStop and ErrorState are its kinds.
 */
public abstract class FetchState {
}
