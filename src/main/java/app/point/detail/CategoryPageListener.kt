/*
 * Tracks page changes in a ViewPager2 for one of two hosts, chosen by mode. In mode 0 the host
 * must be a PointListFragment, and each selected shop tab is logged with its category title. In
 * any other mode the host must be a TutorialPageFragment. There each selection moves the page
 * indicator, shows or hides the close button, and logs the page number. The categories list
 * supplies titles in mode 0 and only the page count in tutorial mode.
 */
package app.point.detail

import android.view.View
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import app.data.Dispatcher
import app.di.BaseFragment
import app.analytics.AnalyticsBundles
import app.tutorial.TutorialPageFragment
import com.lanvoza.model.domain.PointProductCategory

// Mode 0 logs shop tab selections; any other mode drives the tutorial pages.
class CategoryPageListener(
    val host: BaseFragment<*>,
    val categories: ArrayList<Any>,
    val mode: Int
) : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        when (mode) {
            0 -> {
            }

            else -> {
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (mode) {
            0 -> {
            }

            else -> {
            }
        }
    }

    /**
     * position is the index of the selected page, also used as an index into categories.
     */
    override fun onPageSelected(position: Int) {
        when (mode) {
            0 -> onPageSelectedPointList(position)
            else -> onPageSelectedTutorial(position)
        }
    }

    private fun onPageSelectedPointList(position: Int) {
        // The host and list entry casts fail with ClassCastException if this listener was built
        // with mode 0 for another host or list type.
        val presenter = (host as PointListFragment).presenter
        val title = (categories[position] as PointProductCategory).title
        val tracker = presenter.tracker
        val bundle = AnalyticsBundles.createBundle(tracker, "view", "shop_page")
        val tagShown = TrackingEvent.SHOP_PAGE_TAG_SHOWN
        bundle.putString("description", tagShown.getDescription())
        // Fills the action and object fields from the DISPLAY interaction and the tag-shown event,
        // then the tab title follows as type.
        AnalyticsBundles.putTwoRawValues(InteractionType.DISPLAY, bundle, "action", tagShown, "object")
        bundle.putString("type", title)
        Dispatcher.logEventDefault(tracker.analytics, "wemo_points", bundle, 4)
    }

    private fun onPageSelectedTutorial(position: Int) {
        with(host as TutorialPageFragment) {
            currentPage = position
            pageIndicator.animatePageSelected(position)
            // The close button shows on every page but the last. With 3 categories, positions 0
            // and 1 show it and position 2 hides it.
            btnClose.visibility =
                if (position < this@CategoryPageListener.categories.size - 1) View.VISIBLE else View.GONE
            val tutorialPresenter = presenter
            // Page labels are 1-based, so position 0 is logged as Page_1.
            val pageText = "Page_" + (position + 1)
            val tracker = tutorialPresenter.tracker
            val bundle = AnalyticsBundles.createBundle(tracker, "view", "tutorial_page")
            bundle.putString("description", TrackingEvent.DISPLAY_TUTORIAL_PAGE.getDescription())
            bundle.putString("action", InteractionType.DISPLAY.getRawValue())
            bundle.putString("content", pageText)
            Dispatcher.logEventDefault(tracker.analytics, "tutorial", bundle, 4)
        }
    }
}
