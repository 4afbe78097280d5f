package util;

/**
 * One update for the ride plan list screen; plans.RidePlansEvent, ToggleEvent and EmptyEvent are
 * its kinds.
 */
public abstract class RidePlanListEvent {
}
