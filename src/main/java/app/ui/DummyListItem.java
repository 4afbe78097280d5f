/*
 * Non-post list item with the fixed id "dummy"; InformationAdapter renders such items as the
 * footer row.
 */
package app.ui;

public final class DummyListItem implements ListItem {
    @Override
    public final String getListItemId() {
        return "dummy";
    }
}
