/*
 * Stateless check that throws IllegalStateException when an ApiResponse's raw HTTP response is
 * unsuccessful, so a single shared instance is enough.
 */
package app.subscription;

import app.network.ApiResponse;
import app.functions.Consumer;

public final class SuccessCheck implements Consumer {

    public static final SuccessCheck INSTANCE = new SuccessCheck();

    @Override
    public final void accept(Object it) {
        if (!((ApiResponse) it).rawResponse.isSuccessful()) {
            throw new IllegalStateException("Check failed.");
        }
    }
}
