/*
 * Marker interface with no members, so it adds no behaviour of its own.
 */
package app.plans;

public interface PlanAction {
}
