/*
 * Marker interface that declares no members.
 */
package app.map;

public interface ActionHandler {
}
