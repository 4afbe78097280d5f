/*
 * Marker interface with no members for implementers to provide.
 */
package app.popup;

public interface PopupEvent {
}
