/*
 * Frame layout that sizes itself to the largest box of its configured width-to-height ratio that
 * fits the offered space, and forces both dimensions to EXACTLY.
 */
package app.parkinglot;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.di.StyleableAttrs;

public abstract class AspectRatioFrameLayout extends FrameLayout {
    public int ratioHeight;
    public int ratioWidth;

    public AspectRatioFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleableAttrs.rangeAttrs);
        // Index 1 of the attribute array feeds the width part and index 0 the height part; an
        // absent attribute leaves its field at 0.
        if (typedArray.hasValue(1)) {
            this.ratioWidth = typedArray.getInt(1, 0);
        }
        if (typedArray.hasValue(0)) {
            this.ratioHeight = typedArray.getInt(0, 0);
        }
        typedArray.recycle();
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int aspectHeight = this.ratioHeight;
        int aspectWidth = this.ratioWidth;
        // Full width is tried first: ratio 16:9 and width 1080 give 9*1080/16 = 607 (integer
        // division). If that exceeds the offered height, say 400, the width shrinks instead to
        // 16*400/9 = 711.
        int scaledHeight = (aspectHeight * width) / aspectWidth;
        if (scaledHeight > height) {
            width = (aspectWidth * height) / aspectHeight;
        } else {
            height = scaledHeight;
        }
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }
}
