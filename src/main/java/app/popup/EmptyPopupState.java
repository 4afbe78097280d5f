/*
 * Single shared StartupEvent sent once the config loads without another outcome.
 */
package app.popup;

public final class EmptyPopupState extends StartupEvent {
    public static final EmptyPopupState INSTANCE = new EmptyPopupState();
}
