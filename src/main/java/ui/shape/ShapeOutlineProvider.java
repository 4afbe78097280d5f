/*
 * Supplies the outline of a ShapeableImageView from its own fields. It does nothing while the
 * view's l is null, builds a g_2 from l the first time it is needed, and then sizes that object to
 * the rounded e rectangle before asking it for the outline.
 */
package ui.shape;

import Z7.g_2;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
    /**
     * Reused on every call, so getOutline allocates no new Rect.
     */
    public final Rect bounds = new Rect();
    public final ShapeableImageView view;

    public ShapeOutlineProvider(ShapeableImageView view) {
        this.view = view;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // The view argument is not used; the outline always comes from the view given to the
        // constructor.
        ShapeableImageView shapeableImageView = this.view;
        if (shapeableImageView.l == null) {
            return;
        }
        // Created once and stored on the view, so later calls reuse it.
        if (shapeableImageView.k_2 == null) {
            shapeableImageView.k_2 = new g_2(shapeableImageView.l);
        }
        shapeableImageView.e.round(this.bounds);
        shapeableImageView.k_2.setBounds(this.bounds);
        shapeableImageView.k_2.getOutline(outline);
    }
}
