/*
 * Layout-change callback whose kind picks the work. Kind 0 starts the camera after the first
 * layout, and kind 1 targets a bottom app bar behavior. Any other kind resizes an overlay's bounds
 * helper to its anchor view. The passed coordinates are never read.
 */
package app.callbacks;

import android.graphics.Rect;
import android.view.View;

import app.geometry.BoundsHelper;
import app.overlay.OverlayView;
import app.overlay.core.OverlayBase;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.lanvoza.camera.ReturnScooterCameraActivity;

/** Layout listener shared by several targets; {@code kind} selects the action. */
public final class ViewLayoutListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public ViewLayoutListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 0: {
                // Unregisters before starting the camera, so later layout passes do not start it
                // again.
                v.removeOnLayoutChangeListener(this);
                ReturnScooterCameraActivity instance = (ReturnScooterCameraActivity) target;
                instance.startCamera();
                break;
            } case 1: {
                BottomAppBar.Behavior instance = (BottomAppBar.Behavior) target;
                // Always throws.
                throw null;
            } default: {
                // The overlay update is skipped while the anchor is not visible or while no bounds
                // helper is set.
                OverlayBase instance = (OverlayView) target;
                int y = instance.anchorView.getVisibility();
                if (y != View.VISIBLE) {
                    break;
                }
                BoundsHelper helper;
                helper = instance.boundsHelper;
                if (helper == null) {
                    break;
                }
                // A fresh Rect is filled with the anchor's own drawing rectangle, which is offset
                // by its scroll, and handed to the helper before it recomputes against the anchor.
                Rect newBounds = new Rect();
                instance.anchorView.getDrawingRect(newBounds);
                helper.setBounds(newBounds);
                helper.updateBounds(instance.anchorView, null);
            }
        }
    }
}
