/*
 * Maps the integer state values passed to b onto the banner pager: 0 calls c, while 1 and 2 both
 * call d. The two a callbacks are left empty.
 */
package com.lanvoza;

import androidx.viewpager.widget.ViewPager;

final class MainActivity$18 implements ViewPager.f {
    final MainActivity mainActivity;

    MainActivity$18(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void b(int i) {
        // Any value other than 0, 1 or 2 falls through both checks and returns without touching
        // the pager.
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    this.mainActivity.newsBannerViewPager.d();
                    return;
                }
                return;
            }
            this.mainActivity.newsBannerViewPager.d();
            return;
        }
        this.mainActivity.newsBannerViewPager.c();
    }

    @Override
    public final void a(int i) {
    }

    @Override
    public final void a(int i, float f) {
    }
}
