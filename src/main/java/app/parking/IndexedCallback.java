/*
 * Implements a link click listener that runs the stored action on every click. Each index branch,
 * including the default, makes the same call, and the clicked LinkAnnotation is never read.
 */
package app.parking;

import kotlin.jvm.functions.Function0;

public final class IndexedCallback implements androidx.compose.ui.text.LinkInteractionListener {
    /**
     * Invoked synchronously on each click; its return value is discarded.
     */
    public final Function0 action;
    public final int index;

    public IndexedCallback(Function0 action, int index) {
        this.index = index;
        this.action = action;
    }

    @Override
    public final void onClick(androidx.compose.ui.text.LinkAnnotation link) {
        // Any index value, including negatives, reaches one of these branches.
        switch (this.index) {
            case 0:
                this.action.invoke();
                return;
            case 1:
                this.action.invoke();
                return;
            case 2:
                this.action.invoke();
                return;
            case 3:
                this.action.invoke();
                return;
            case 4:
                this.action.invoke();
                return;
            default:
                this.action.invoke();
                return;
        }
    }
}
