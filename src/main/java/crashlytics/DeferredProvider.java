/*
 * Forwards lookups to a delegate reference that starts empty. The constructor hands the holder a
 * TaskDispatcher wrapping this provider through whenAvailable. Until the reference is set,
 * getValue returns the shared DEFAULT and both enabled checks report false.
 */
package crashlytics;

import tasks.CheckoutState;
import app.dispatch2.TaskDispatcher;

import java.util.concurrent.atomic.AtomicReference;

public final class DeferredProvider {
    public static final ConfigValue DEFAULT = new ConfigValue();
    // Falls back to DEFAULT while no delegate has been set.
    public final AtomicReference delegate = new AtomicReference(null);
    public final CheckoutState holder;

    public DeferredProvider(CheckoutState holder) {
        this.holder = holder;
        holder.whenAvailable(new TaskDispatcher(this, 8));
    }

    public final ConfigValue getValue(String key) {
        DeferredProvider deferredProvider = (DeferredProvider) this.delegate.get();
        return deferredProvider == null ? DEFAULT : deferredProvider.getValue(key);
    }

    public final boolean isEnabled() {
        DeferredProvider deferredProvider = (DeferredProvider) this.delegate.get();
        // A missing delegate reads as disabled rather than throwing, and isEnabledFor behaves the
        // same way.
        return deferredProvider != null && deferredProvider.isEnabled();
    }

    public final boolean isEnabledFor(String str) {
        DeferredProvider deferredProvider = (DeferredProvider) this.delegate.get();
        return deferredProvider != null && deferredProvider.isEnabledFor(str);
    }
}
