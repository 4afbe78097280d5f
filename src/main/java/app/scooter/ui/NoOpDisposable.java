package app.scooter.ui;

import B0.N_2;

/**
 * dispose has no effect, so calling it any number of times changes nothing.
 */
public final class NoOpDisposable implements N_2 {
    @Override
    public final void dispose() {
    }
}
