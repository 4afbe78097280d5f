/*
 * Frame layout adding nothing; its constructor forwards context, attributes and style to
 * FrameLayout.
 */
package app.parkinglot;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class SimpleFrameLayout extends FrameLayout {
    public SimpleFrameLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
