package app.promotion;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefreshAction implements Function0 {
    public final int which;
    public final a3.b_2 pagingItems;
    public final B0.m0_2 refreshing;

    public RefreshAction(a3.b_2 pagingItems, B0.m0_2 refreshing, int which) {
        this.which = which;
        this.pagingItems = pagingItems;
        this.refreshing = refreshing;
    }

    @Override
    public final Object invoke() {
        // Both branches are identical, so which has no effect on behaviour. Keep them in step if
        // one changes.
        switch (which) {
            case 0:
                {
                    // Mark as refreshing, then ask the paging presenter to reload
                    B0.m0_2 refreshing = this.refreshing;
                    Boolean value = Boolean.TRUE;
                    refreshing.setValue(value);
                    Z2.N_2 logger = Z2.B_2.b;
                    Z2.c_2 presenter = pagingItems.c;
                    if (logger != null) {
                        // Logs only when a logger is set and level 3 is loggable.
                        if (logger.isLoggable(3)) {
                            logger.e(3, "Refresh signal received");
                        }
                    }
                    Z2.g0_2 receiver = presenter.d;
                    // When there is no receiver, no refresh is sent, but refreshing has already
                    // been set to true.
                    if (receiver != null) {
                        ((Z2.l0_2) receiver.b).d.v(value);
                    }
                    return Unit.a;
                }
            default:
                {
                    Boolean value = Boolean.TRUE;
                    refreshing.setValue(value);
                    Z2.N_2 logger = Z2.B_2.b;
                    Z2.c_2 presenter = pagingItems.c;
                    if (logger != null) {
                        if (logger.isLoggable(3)) {
                            logger.e(3, "Refresh signal received");
                        }
                    }
                    Z2.g0_2 receiver = presenter.d;
                    if (receiver != null) {
                        ((Z2.l0_2) receiver.b).d.v(value);
                    }
                    return Unit.a;
                }
        }
    }
}
