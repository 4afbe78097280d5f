/*
 * Throws IllegalStateException when an API response's raw response is not successful, and
 * otherwise does nothing. Both kinds, and so both shared instances, run the same check.
 */
package app.receipt;

import network.ApiResponse;
import reactive.Consumer;

public final class SuccessCheckConsumer implements Consumer {
    public static final SuccessCheckConsumer EXPECT_SUCCESS = new SuccessCheckConsumer(0);
    public static final SuccessCheckConsumer REQUIRE_SUCCESS = new SuccessCheckConsumer(1);
    public final int kind;

    public SuccessCheckConsumer(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object response) {
        switch (this.kind) {
            case 0:
                // A raw response that is not successful stops here with the exception. A
                // successful one returns with no effect.
                if (!((ApiResponse) response).raw.isSuccessful()) {
                    throw new IllegalStateException("Check failed.");
                }
                return;
            default:
                if (!((ApiResponse) response).raw.isSuccessful()) {
                    throw new IllegalStateException("Check failed.");
                }
                return;
        }
    }
}
