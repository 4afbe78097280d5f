/*
 * Empty callback type of the search toolbar; listeners cast it to AccountSettingsNavigator.
 */
package app.parkinglot;

public interface SearchToolbarCallbacks {
}
