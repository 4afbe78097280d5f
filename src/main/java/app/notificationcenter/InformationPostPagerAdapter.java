/*
 * Pages one NotificationListFragment per InformationPostCategory in a ViewPager2. The pages are
 * hosted by the notification center fragment's child fragment manager and tied to its view
 * lifecycle.
 */
package app.notificationcenter;

import androidx.fragment.app.Fragment;

import com.lanvoza.model.domain.InformationPostCategory;

import java.util.List;
import app.ui.NotificationListFragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class InformationPostPagerAdapter extends FragmentStateAdapter
{
    public final int count;
    public final List categories;

    public InformationPostPagerAdapter(NotificationCenterFragment fragment, List categories, int count)
    {
        super(fragment.getChildFragmentManager(), fragment.getViewLifecycleOwner().getLifecycle());
        this.categories = categories;
        // createFragment reads categories at every position below count, so count must not exceed
        // the list size.
        this.count = count;
    }

    @Override
    public final Fragment createFragment(int position)
    {
        return NotificationListFragment.newInstance((InformationPostCategory) categories.get(position));
    }

    @Override
    public final int getItemCount()
    {
        return count;
    }
}
