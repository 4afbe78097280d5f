/*
 * Repositions views in a CoordinatorLayout as either of two bottom-sheet FrameLayouts moves.
 * Shadow views sit directly above the sheet's top edge. A ParallaxImageView slides between a
 * pinned-at-top state, a parallax zone, and hidden below the parent. Floating-button layouts ride
 * 30dp above the sheet, or above the peek line when the sheet is higher. The public bottomInset
 * and bottomMargin fields and the scrollOffset field shift these bounds. When a sheet is removed,
 * the image is hidden and other children fall back to bottom gravity.
 */
package com.lanvoza.ui.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lanvoza.R;
import com.lanvoza.ui.customViews.ParallaxImageView;

public class FollowingBottomSheetBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * -1 means not yet loaded. It is read once from resources on the first dependent change and
     * cached.
     */
    private int anchorOffset = -1;
    private int scrollOffset = 0;
    /**
     * -1 means no inset. Any other value shrinks the usable height for floating buttons.
     */
    public int bottomInset = -1;
    public int bottomMargin = 0;

    public FollowingBottomSheetBehavior() {}

    public FollowingBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof FrameLayout && (dependency.getId() == R.id.main_layout_bottom_sheet || dependency.getId() == R.id.parking_lot_scooter_info_main_layout);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View
            dependency) {
        final int absY = dependency.getTop();

        if (child.getId() == R.id.main_layout_bottom_sheet_shadow
                || child.getId() == R.id.parking_lot_scooter_info_bottom_sheet_shadow) {

            child.setY(absY - child.getHeight());

            return true;
        } else {

            final int peekHeight = parent.getResources().getDimensionPixelOffset(R.dimen.bottom_sheet_peak_height);
            // The y the sheet's top reaches at peek height. For example, parent 2000, peek 300 and
            // margin 0 give 1700, and a sheet top at or below it hides the image.
            final int shouldShowHeight = parent.getHeight() - peekHeight - bottomMargin;

            if (anchorOffset == -1)
                anchorOffset = parent.getResources().getDimensionPixelOffset(R.dimen.anchor_offset_and_parallax_image_height);

            // A sheet top above this line pins the image to the top.
            final int txtOffset = anchorOffset - scrollOffset;

            //if ParallaxImageView
            if (child instanceof ParallaxImageView) {
                if (absY >= txtOffset && absY < shouldShowHeight) {

                    // Example with parent 2000, image height 400 and sheet top 1000: percent =
                    // 600*100/1600 = 37.5. The int cast gives startPercentage (100-37)/100 = 0.63
                    // and diff = 0.375*200 = 75, so calculateY = 1000 - 252 + 75 = 823.
                    float percent = (dependency.getTop() - child.getHeight()) * 100f / (parent.getHeight() - child.getHeight());
                    float startPercentage = (100 - (int)percent)/100f;
                    float diff = (startPercentage >= 1) ? 0 : (percent/100)*(child.getHeight()/2f);

                    float calculateY = absY - (startPercentage)*(child.getHeight()+bottomMargin) + diff + bottomMargin;
                    // A negative result would push the image above the parent, so it falls back to
                    // sitting directly above the sheet.
                    if(calculateY < 0 - scrollOffset || calculateY < 0) {
                        child.setY(absY - child.getHeight());
                    } else {
                        child.setY(calculateY);
                    }

                }

                if (absY < txtOffset){
                    child.setY(0 - scrollOffset);
                }

                if (absY >= shouldShowHeight){
                    child.setY(parent.getHeight());
                }
                return true;
            } else {
                int screenHeight = parent.getHeight();

                if (bottomInset != -1) {
                    screenHeight = parent.getHeight() - bottomInset;
                }

                if (child.getId() == R.id.activity_main_view_floating_buttons_layout ||
                        child.getId() == R.id.parking_lot_scooter_floating_buttons_layout) {
                    if (absY >= shouldShowHeight) {

                        int floatingDp = 30;
                        float floatingPx = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                floatingDp,
                                parent.getResources().getDisplayMetrics()
                        );

                        // Once the sheet's top drops into the inset area, the buttons stop
                        // following it and stay above the inset edge.
                        if (bottomInset != -1 && absY >= screenHeight) {
                            child.setY(screenHeight - child.getHeight() - floatingPx);
                        } else {
                            child.setY(absY - child.getHeight() - floatingPx);
                        }
                    } else {

                        int floatingDp = 30;
                        float floatingPx = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                floatingDp,
                                parent.getResources().getDisplayMetrics()
                        );

                        // While the sheet is above the peek line, the buttons stay fixed relative
                        // to that line instead of rising with the sheet.
                        child.setY(shouldShowHeight - child.getHeight() - floatingPx);
                    }
                    return true;
                }
            }
        }

        // Other children are left untouched, and false reports no change.
        return false;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        super.onDependentViewRemoved(parent, child, dependency);
        if (child instanceof ParallaxImageView) {
            child.setVisibility(View.GONE);
        } else {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            layoutParams.gravity = Gravity.BOTTOM;
            child.setLayoutParams(layoutParams);
        }
    }

    /**
     * Returns null when the view is not laid out in a CoordinatorLayout or carries a different
     * behavior.
     */
    public static FollowingBottomSheetBehavior fromView(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            return null;
        }
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) params;
        CoordinatorLayout.Behavior behavior = lp.getBehavior();
        if (!(behavior instanceof FollowingBottomSheetBehavior)) {
            return null;
        }
        return (FollowingBottomSheetBehavior) behavior;
    }
}
