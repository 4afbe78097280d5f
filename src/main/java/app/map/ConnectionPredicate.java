/*
 * Filters a stream by rental state and forwards return errors to the presenter.
 */
package app.map;

import io.reactivex.rxjava3.functions.Predicate;
import com.lanvoza.R;

public final class ConnectionPredicate implements Predicate {
    public final MapPresenter this$0;

    public ConnectionPredicate(MapPresenter mapPresenter) {
        this.this$0 = mapPresenter;
    }

    @Override
    public final boolean test(Object obj) {
        // Ignores the item and passes only while the rent manager reports an active rental, so
        // emissions outside a rental are dropped.
        return this.this$0.getRentManager().isRenting();
    }

    /** The map presenter whose view shows the errors. */
    public MapPresenter getPresenter() {
        return this$0;
    }

    public void showError(int i, boolean z, String m) {
        // Forwards the code, origin flag and message to showErrorMessage, with the return-failed
        // string as its final argument.
        MapPresenter.showErrorMessage(this.this$0, z, m, i, R.string.map_error_return_failed);
    }
}
