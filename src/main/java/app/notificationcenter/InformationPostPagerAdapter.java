package app.notificationcenter;

import androidx.fragment.app.Fragment;

import com.lanvoza.model.domain.InformationPostCategory;

import companions.InformationPostFragmentCompanion;
import fragmentargs.FragmentArgumentDelegate;
import java.util.List;
import app.ui.NotificationListFragment;
import pager.FragmentStateAdapter;
import kotlin.reflect.KProperty;

public final class InformationPostPagerAdapter extends FragmentStateAdapter
{
    /**
     * The count is kept apart from the list size. createFragment indexes categories by position,
     * so count must not exceed categories.size().
     */
    public final int count;
    public final List categories;

    public InformationPostPagerAdapter(NotificationCenterFragment fragment, List categories, int count)
    {
        // Pages use the child fragment manager and the view lifecycle, so they follow the host's
        // view, not the fragment itself.
        super(fragment.getChildFragmentManager(), fragment.getViewLifecycleOwner().getLifecycle());
        this.categories = categories;
        this.count = count;
    }

    @Override
    public final Fragment createFragment(int position)
    {
        InformationPostFragmentCompanion companion = NotificationListFragment.Companion;
        InformationPostCategory category = (InformationPostCategory) categories.get(position);
        // getClass() is called only so that a null companion throws here.
        companion.getClass();
        NotificationListFragment listFragment = new NotificationListFragment();
        KProperty property = NotificationListFragment.notificationCategoryProperties[0];
        listFragment.notificationCategoryHolder.getClass();
        // The category is stored as a fragment argument, so the page keeps it when it is
        // recreated.
        FragmentArgumentDelegate.setArgument(listFragment, property, category);
        return listFragment;
    }

    @Override
    public final int getItemCount()
    {
        return count;
    }
}
