/*
 * Item type for InformationAdapter's list, each exposing an id through getListItemId.
 */
package app.ui;

public interface ListItem {
    String getListItemId();
}
