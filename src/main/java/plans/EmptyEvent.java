/*
 * Field-free ride-plan-list event; its type alone carries the meaning.
 */
package plans;

import util.RidePlanListEvent;

public final class EmptyEvent extends RidePlanListEvent {}
