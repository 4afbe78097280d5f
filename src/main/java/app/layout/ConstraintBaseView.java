package app.layout;

import androidx.constraintlayout.widget.ConstraintLayout;

import widget.LayoutContract;

/**
 * Abstract ConstraintLayout that also implements LayoutContract; it cannot be instantiated
 * directly.
 */
public abstract class ConstraintBaseView extends ConstraintLayout implements LayoutContract {
    public static final int DEFAULT_FLAGS = 0;

    protected ConstraintBaseView() {
        super(null, null);
    }
}
