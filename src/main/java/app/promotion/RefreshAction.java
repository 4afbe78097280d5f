/*
 * Zero-argument refresh handler for a paged list. It sets the captured refreshing flag to true and
 * logs a message when the paging logger exists and is loggable at level 3. It then sends true to
 * the presenter's page fetcher if a receiver is attached.
 */
package app.promotion;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefreshAction implements Function0 {
    public final int which;
    public final androidx.paging.compose.LazyPagingItems pagingItems;
    public final androidx.compose.runtime.MutableState refreshing;

    public RefreshAction(androidx.paging.compose.LazyPagingItems pagingItems, androidx.compose.runtime.MutableState refreshing, int which) {
        this.which = which;
        this.pagingItems = pagingItems;
        this.refreshing = refreshing;
    }

    @Override
    public final Object invoke() {
        switch (which) {
            case 0:
                {
                    // Mark as refreshing, then ask the paging presenter to reload
                    androidx.compose.runtime.MutableState refreshing = this.refreshing;
                    Boolean value = Boolean.TRUE;
                    // The flag is set before the refresh request, so it turns true even when no
                    // receiver exists and nothing is sent; it is not reset here.
                    refreshing.setValue(value);
                    androidx.paging.Logger logger = androidx.paging.LoggerKt.b;
                    androidx.paging.PagingDataPresenter presenter = pagingItems.c;
                    // When the logger field is null, the message is skipped and the refresh still
                    // goes ahead.
                    if (logger != null) {
                        if (logger.isLoggable(3)) {
                            logger.e(3, "Refresh signal received");
                        }
                    }
                    Z2.g0_2 receiver = presenter.d;
                    // With no receiver on the presenter the refresh request is dropped, while the
                    // flag set above stays true.
                    if (receiver != null) {
                        ((androidx.paging.PageFetcher) receiver.b).d.v(value);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // This branch repeats case 0 step for step, so which changes nothing in what a
                    // refresh does.
                    Boolean value = Boolean.TRUE;
                    refreshing.setValue(value);
                    androidx.paging.Logger logger = androidx.paging.LoggerKt.b;
                    androidx.paging.PagingDataPresenter presenter = pagingItems.c;
                    if (logger != null) {
                        if (logger.isLoggable(3)) {
                            logger.e(3, "Refresh signal received");
                        }
                    }
                    Z2.g0_2 receiver = presenter.d;
                    if (receiver != null) {
                        ((androidx.paging.PageFetcher) receiver.b).d.v(value);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
