package app.util;

/**
 * State of the ride history list: history.FetchState (idle, fetching), ItemsFetchedState,
 * ItemFetchStop and ErrorState are its kinds.
 */
public abstract class ViewState {
}
