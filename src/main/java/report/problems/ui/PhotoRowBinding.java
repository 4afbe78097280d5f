package report.problems.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** One row of the report screen's photo list (item_report_problems_photo): the preview and its remove icon. */
public final class PhotoRowBinding implements ViewBinding {
    public final ConstraintLayout container;
    /** The photo preview (R.id.firstChild). */
    public final AppCompatImageView firstChild;
    /** The remove icon (R.id.secondChild). */
    public final AppCompatImageView secondChild;

    public PhotoRowBinding(ConstraintLayout container, AppCompatImageView firstChild, AppCompatImageView secondChild) {
        this.container = container;
        this.firstChild = firstChild;
        this.secondChild = secondChild;
    }

    @Override
    public View getRoot() {
        return container;
    }
}
