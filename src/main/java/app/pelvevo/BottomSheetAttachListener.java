/*
 * Hooks LandalioVehicleView's sheet callback into the nearest BottomSheetBehavior once the view is
 * attached, and unhooks it once on detach. The host's bottomSheet field is the shared state: rank
 * 0 writes it on attach, and any other rank reads it on detach to remove the same callback object,
 * host.attachListener.
 */
package app.pelvevo;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.util.BottomSheetUtils;

/**
 * One-shot bottom-sheet hookup for LandalioVehicleView. Rank 0 acts only on attach and other ranks
 * act only on detach. Each removes itself when it acts.
 */
public final class BottomSheetAttachListener implements View.OnAttachStateChangeListener {
    /**
     * 0 means act on attach, and any other value means act on detach. The opposite event is
     * ignored and leaves the listener registered.
     */
    public final int rank;
    /**
     * The view this listener is registered on and removes itself from; the shown callers pass the
     * same object as host.
     */
    public final LandalioVehicleView view;
    public final LandalioVehicleView host;

    public BottomSheetAttachListener(LandalioVehicleView landalioVehicleView, LandalioVehicleView landalioVehicleView2, int n) {
        this.rank = n;
        this.view = landalioVehicleView;
        this.host = landalioVehicleView2;
    }

    private final void ignoreAttach(View view) {
    }

    private final void ignoreDetach(View view) {
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        switch (this.rank) {
            case 0: {
                this.view.removeOnAttachStateChangeListener(this);
                LandalioVehicleView landalioVehicleView = this.host;
                // The lookup may find nothing. Then bottomSheet becomes null and no callback is
                // added, but the listener is still removed, so a later attach does not retry.
                BottomSheetBehavior bottomSheetBehavior = BottomSheetUtils.findBehavior(landalioVehicleView);
                landalioVehicleView.bottomSheet = bottomSheetBehavior;
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.addBottomSheetCallback(landalioVehicleView.attachListener);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch (this.rank) {
            case 0:
                break;
            default: {
                this.view.removeOnAttachStateChangeListener(this);
                LandalioVehicleView landalioVehicleView = this.host;
                // Uses whatever behavior is stored at detach time; if the attach lookup found
                // none, there is nothing to remove.
                BottomSheetBehavior bottomSheetBehavior = landalioVehicleView.bottomSheet;
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.removeBottomSheetCallback(landalioVehicleView.attachListener);
                }
                break;
            }
        }
    }
}
