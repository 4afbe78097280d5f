/*
 * Subclass of b_2 that holds a ParcelableSnapshotMutableIntState and, in c, hands each new integer
 * state to state.j. Both variants behave identically in c, so the variant has no effect there.
 */
package app.scooter.ui;

import android.view.View;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;

import com.google.android.material.bottomsheet.b_2;

public final class SheetStateCallback extends b_2 {
    public final int variant;
    /**
     * Supplied by the creator and never read here, only handed values through j.
     */
    public final ParcelableSnapshotMutableIntState state;

    public SheetStateCallback(ParcelableSnapshotMutableIntState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    private final void onSlideFirstVariant(View view, float slideOffset) {}

    private final void onSlideDefaultVariant(View view, float slideOffset) {}

    @Override
    public final void b(View view, float slideOffset) {
        int variant = this.variant;
    }

    @Override
    public final void c(View view, int newState) {
        // Every variant, including 0, passes newState through unchanged.
        switch (this.variant) {
            case 0:
                this.state.j(newState);
                return;
            default:
                this.state.j(newState);
                return;
        }
    }
}
