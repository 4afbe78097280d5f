/*
 * Abstract ConstraintLayout implementing LayoutContract that only forwards context and attributes
 * to its superclass; DEFAULT_FLAGS is a zero constant.
 */
package app.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import widget.LayoutContract;

public abstract class ConstraintBaseView extends ConstraintLayout implements LayoutContract {
    public static final int DEFAULT_FLAGS = 0;

    protected ConstraintBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
