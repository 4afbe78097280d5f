/*
 * Wraps one root view whose concrete type is recorded in kind: 0 means a constraint layout, 1 a
 * frame layout, and any other value a balloon anchor overlay.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.skydoves.balloon.overlay.BalloonAnchorOverlayView;

public final class OverlayBinding implements ViewBinding {
    public final int kind;
    public final View root;

    /**
     * The kind passed in must match the root's actual type, or the cast in getRoot throws
     * ClassCastException.
     */
    public OverlayBinding(ViewGroup viewGroup, int i) {
        this.kind = i;
        this.root = viewGroup;
    }

    @Override
    public final View getRoot() {
        // kind selects the root's view type
        switch (this.kind) {
            case 0:
                return (ConstraintLayout) this.root;
            case 1:
                return (FrameLayout) this.root;
            default:
                return (BalloonAnchorOverlayView) this.root;
        }
    }

    /**
     * Sets kind to 2, so getRoot takes the default branch; the second overlay argument is not
     * stored.
     */
    public OverlayBinding(BalloonAnchorOverlayView balloonAnchorOverlayView, BalloonAnchorOverlayView balloonAnchorOverlayView2) {
        this.kind = 2;
        this.root = balloonAnchorOverlayView;
    }
}
