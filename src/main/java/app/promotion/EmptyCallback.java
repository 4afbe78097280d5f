/*
 * Provides a LifecycleStopOrDisposeEffectResult whose runStopOrDisposeEffect does nothing, so a
 * stop or dispose runs no cleanup.
 */
package app.promotion;

import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult;

public final class EmptyCallback implements LifecycleStopOrDisposeEffectResult {

    @Override // androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
    public final void runStopOrDisposeEffect() {
    }
}
