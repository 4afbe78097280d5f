/*
 * Frame layout exposing a public MaterialCardView field; its constructor only forwards context,
 * attributes and style to FrameLayout.
 */
package app.parkinglot;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.material.card.MaterialCardView;

public final class MaterialCardFrame extends FrameLayout {
    public MaterialCardView cardView;

    public MaterialCardFrame(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
