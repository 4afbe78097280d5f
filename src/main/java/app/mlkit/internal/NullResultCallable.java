/*
 * Shared Callable whose call always returns null; MobileVisionBase submits it through its
 * StatementHolder on construction.
 */
package app.mlkit.internal;

import app.data.MultiRoleHolder;

import java.util.concurrent.Callable;

public final class NullResultCallable implements Callable {
    public static final NullResultCallable instance = new NullResultCallable();

    @Override // java.util.concurrent.Callable
    public final Object call() {
        MultiRoleHolder logger = MobileVisionBase.logger;
        return null;
    }
}
