/*
 * Lays out the main screen around the window insets it receives. It reads two values from the
 * insets and treats a positive d() as a navigation bar being present. It then shows or hides the
 * cover view, pads the sliding panel and drawer, and passes sizes on to three MainActivity
 * helpers. The insets are returned unchanged.
 */
package com.lanvoza;

import android.view.View;

import androidx.core.f.n;
import androidx.core.f.y;

final class MainActivity$21 implements n {
    final MainActivity mainActivity;

    MainActivity$21(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final y onApplyWindowInsets(View view, y insets) {
        int panelBottomPadding = insets.b();
        int navigationBarHeight = insets.d();
        // The panel stops fitting system windows on its own because the listener below sets its
        // bottom padding by hand.
        this.mainActivity.slidingUpPanel.setFitsSystemWindows(false);
        int dimensionPixelSize = this.mainActivity.getResources().getDimensionPixelSize(R.dimen.bottom_sheet_peak_height);
        boolean hasNavigationBar = false;
        if (navigationBarHeight > 0) {
            hasNavigationBar = true;
        }
        // 0 and 8 are View.VISIBLE and View.GONE, so the cover takes up no layout space when there
        // is no bar.
        this.mainActivity.navigationBarCover.setVisibility(hasNavigationBar ? 0 : 8);
        // Only a b() value above 100 gives the drawer top padding, at half of it: 120 gives 60,
        // and 100 gives 0.
        int drawerTopPadding = panelBottomPadding > 100 ? (int) (((float) panelBottomPadding) / 2.0f) : 0;
        if (hasNavigationBar) {
            this.mainActivity.slidingUpPanel.setPadding(0, 0, 0, panelBottomPadding);
            // With a bar, the first helper gets the bar height added to the peek dimension, for
            // example 48 plus the resource value.
            MainActivity.access$7900(this.mainActivity, navigationBarHeight + dimensionPixelSize);
            MainActivity.access$8000(this.mainActivity, navigationBarHeight, navigationBarHeight);
            MainActivity.access$8100(this.mainActivity, navigationBarHeight, navigationBarHeight);
            this.mainActivity.navigationDrawer.contentView.setPadding(0, drawerTopPadding, 0, navigationBarHeight);
        } else {
            this.mainActivity.slidingUpPanel.setPadding(0, 0, 0, panelBottomPadding);
            // Without a bar, the helpers get the plain peek dimension and zeros, so no space is
            // kept for a bar.
            MainActivity.access$7900(this.mainActivity, dimensionPixelSize);
            MainActivity.access$8000(this.mainActivity, 0, 0);
            MainActivity.access$8100(this.mainActivity, 0, 0);
            this.mainActivity.navigationDrawer.contentView.setPadding(0, drawerTopPadding, 0, 0);
        }
        return insets;
    }
}
