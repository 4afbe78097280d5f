/*
 * An image view that attaches FollowingBottomSheetBehavior to itself, so a parent
 * CoordinatorLayout moves it in parallax with the bottom sheet.
 */
package com.lanvoza.ui.customViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lanvoza.ui.behavior.FollowingBottomSheetBehavior;

public class ParallaxImageView extends AppCompatImageView implements CoordinatorLayout.AttachedBehavior {
    public ParallaxImageView(Context context) {
        super(context);
    }

    public ParallaxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParallaxImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call creates a new behavior, so bottomInset and bottomMargin start at their defaults.
     */
    @Override
    public CoordinatorLayout.Behavior getBehavior() {
        return new FollowingBottomSheetBehavior();
    }
}
