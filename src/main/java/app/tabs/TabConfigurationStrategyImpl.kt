package app.tabs

import app.notificationcenter.NotificationCenterFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lanvoza.model.domain.InformationPostCategory

/**
 * Tabs of the notification center: each tab shows its category's title and is kept in the
 * fragment's categoryTabs under the category key, where the unread badges are set.
 */
class TabConfigurationStrategyImpl(
    private val kind: Int,
    private val categories: List<InformationPostCategory>,
    private val fragment: NotificationCenterFragment,
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val category = categories[position]
        tab.text = category.title
        category.key?.let { fragment.categoryTabs[it] = tab }
    }
}
