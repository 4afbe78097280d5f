package app.util;

/**
 * State of the point history list: app.point.history.FetchedItems and ErrorOccurred are its kinds.
 */
public abstract class State {
}
