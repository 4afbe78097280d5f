/*
 * Disposable effect result whose dispose step does nothing at all.
 */
package app.scooter.ui;

import androidx.compose.runtime.DisposableEffectResult;

public final class NoOpDisposable implements DisposableEffectResult {
    @Override
    public final void dispose() {
    }
}
