/*
 * Keeps the root ConstraintLayout and three child views as public final fields, stored unchanged
 * by the constructor in argument order. getRoot returns that same root typed as View. Nothing here
 * connects the indicator to the pager, since the fields only hold references.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import me.relex.circleindicator.CircleIndicator;
import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_tutorial_page: the page indicator, the exit button and the tutorial pager.
 */
public final class TutorialBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CircleIndicator indicator;
    public final AppCompatImageView ivExit;
    public final ViewPager2 vp;

    public TutorialBinding(ConstraintLayout rootView, CircleIndicator indicator, AppCompatImageView ivExit, ViewPager2 vp) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.ivExit = ivExit;
        this.vp = vp;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
