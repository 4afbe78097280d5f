/*
 * Keeps the news banner's page indicator in step with the looping pager by selecting the indicator
 * position for each page index it reports.
 */
package com.lanvoza;

import com.asksira.loopingviewpager.LoopingViewPager;

final class MainActivity$17 implements LoopingViewPager.a_2 {
    final MainActivity mainActivity;

    MainActivity$17(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void a(int i) {
        this.mainActivity.newsBannerIndicator.setSelection(i);
    }
}
