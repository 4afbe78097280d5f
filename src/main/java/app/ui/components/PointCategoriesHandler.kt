package app.ui.components

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.point.detail.CategoryPageListener
import app.point.detail.DeferredLayoutListener
import app.point.detail.PointListFragment
import app.point.detail.PointPresenter
import app.point.detail.PointProductListFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.lanvoza.model.domain.PointProductCategory
import com.lanvoza.R

/**
 * Result of the point shop's category load (branch 5 of the merged SwitchLambda). The value is a
 * Pair(hasHotProducts, categories). It builds one product page per category, with a leading "hot"
 * tab when there are hot products, and then selects the page of [selectedKey] (from a deep link)
 * once the pager is laid out.
 */
class PointCategoriesHandler(
    private val presenter: PointPresenter,
    private val selectedKey: String?,
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        val pair = result as Pair<*, *>
        val hasHot = pair.first as Boolean
        val categories = pair.second as List<*>?
        val fragment = presenter.view as PointListFragment? ?: return
        fragment.showMessage(null) // the loading shown by loadPointProducts is hidden before either branch runs
        if (!hasHot && categories.isNullOrEmpty()) {
            // Nothing to show: report the failure instead of an empty pager.
            fragment.showMessage(R.string.error_unknown)
            return
        }
        val tabs = ArrayList<Any>()
        // The hot tab, when present, comes first and shifts every category index by one.
        if (hasHot) {
            val hot = PointProductCategory()
            hot.title = fragment.getString(R.string.point_category_hot)
            hot.key = "hot"
            tabs.add(hot)
        }
        categories?.let { tabs.addAll(it.filterNotNull()) }
        fragment.viewPager.adapter = CategoryPagerAdapter(fragment, tabs)
        fragment.viewPager.registerOnPageChangeCallback(CategoryPageListener(fragment, tabs, 0))
        TabLayoutMediator(fragment.tabLayout, fragment.viewPager) { tab, position ->
            tab.text = (tabs[position] as PointProductCategory).title
        }.attach()
        val key = selectedKey ?: return
        val rootView: View = fragment.rootLayout
        if (rootView.isLaidOut && !rootView.isLayoutRequested) {
            val index = tabs.indexOfFirst { (it as PointProductCategory).key == key }
            // A key no category has leaves the current page.
            if (index != -1) {
                fragment.viewPager.currentItem = index
            }
        } else {
            rootView.addOnLayoutChangeListener(DeferredLayoutListener(tabs, fragment, key))
        }
    }

    /** One PointProductListFragment per category, which reads it from its "productCategory" argument. */
    class CategoryPagerAdapter(fragment: Fragment, private val tabs: List<Any>) :
        FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {

        override fun getItemCount(): Int = tabs.size

        override fun createFragment(position: Int): Fragment {
            val page = PointProductListFragment()
            page.arguments = bundleOf("productCategory" to tabs[position] as PointProductCategory)
            return page
        }
    }
}
