/*
 * Shows the tutorial as a pager of pages with a dot indicator and an exit button. createBinding
 * inflates the layout and checks for the indicator, exit button and pager, and setupView then
 * attaches the fragment to its presenter, fills the presenter's page list and wires the adapter,
 * indicator and page-change callback. The exit button asks the hosting TutorialActivity to show
 * its exit dialog.
 */
package app.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.di.HostContract
import app.di.BaseFragment
import app.home3.TutorialBannerAdapter
import app.paging.FragmentHolder
import app.point.detail.CategoryPageListener
import app.ui.binding.TutorialBinding
import app.util.ViewFinder
import com.lanvoza.R
import com.lanvoza.tutorial.TutorialActivity
import me.relex.circleindicator.CircleIndicator

class TutorialPageFragment :
    BaseFragment<TutorialBinding>(), View.OnClickListener,
    HostContract {
    lateinit var presenter: TutorialPresenter
    var currentPage = 0
    lateinit var pageIndicator: CircleIndicator
    var imageView: AppCompatImageView? = null
    lateinit var viewPager: ViewPager2

    /** The exit button, shown on every page but the last. */
    val btnClose: View
        get() = imageView!!
    /**
     * Binding views are copied into the fields before the pages are wired, because the wiring
     * below reads viewPager and pageIndicator from the presenter's attached view.
     */
    override fun setupView(binding: TutorialBinding, bundle: Bundle?) {
        // The page uses the presenter of its tutorial activity.
        if (!this::presenter.isInitialized) presenter = (requireActivity() as TutorialActivity).presenter
        // Attaching first makes presenter.view point at this fragment, which the cast further down
        // depends on.
        presenter.attachView(this, this.lifecycle)
        binding.apply {
            imageView = ivExit
            viewPager = vp
            pageIndicator = indicator
            ivExit.setOnClickListener(this@TutorialPageFragment)
        }
        // Tutorial pages: title, description and image resources
        val tutorialPresenter = presenter
        val pages = tutorialPresenter.pages
        // A rebuilt view fills the activity's presenter again, so the pages start over.
        pages.clear()
        pages.add(TutorialPage().apply {
            titleRes = R.string.tutorial_find_title
            descriptionRes = R.string.tutorial_find_description
            imageRes = R.drawable.tutorial_page_1
        })
        pages.add(TutorialPage().apply {
            titleRes = R.string.tutorial_ride_title
            descriptionRes = R.string.tutorial_ride_description
            imageRes = R.drawable.tutorial_page_2
        })
        pages.add(TutorialPage().apply {
            titleRes = R.string.tutorial_park_title
            descriptionRes = R.string.tutorial_park_description
            imageRes = R.drawable.tutorial_page_3
        })
        pages.add(TutorialPage().apply {
            titleRes = R.string.tutorial_return_title
            descriptionRes = R.string.tutorial_return_description
            imageRes = R.drawable.tutorial_page_4
            isLast = true
        })
        // If the presenter has no attached view, nothing is wired and the pager stays empty.
        val fragment = tutorialPresenter.view as TutorialPageFragment?
        if (fragment != null) {
            val adapter = TutorialBannerAdapter(0)
            adapter.holder = FragmentHolder(fragment)
            fragment.viewPager.adapter = adapter
            val size = pages.size
            val indicator = fragment.pageIndicator
            // With zero or one page no dots are created; with the four pages added above, four
            // dots are drawn and position 0 is selected.
            if (size <= 1) {
                indicator.createIndicators(0, 0)
            } else {
                indicator.createIndicators(size, 0)
            }
            fragment.viewPager.registerOnPageChangeCallback(CategoryPageListener(fragment, pages, 1))
            // toMutableList copies the pages, so the adapter's items are a separate list from the
            // presenter's pages.
            val list = pages.toMutableList()
            val items = adapter.items
            items.clear()
            items.addAll(list)
            // With four pages this notifies positions 0 to 3.
            adapter.notifyItemRangeChanged(0, items.size)
        }
    }

    override fun onClick(view: View) {
        val activity = activity
        // Clicks on other views, or clicks after the fragment has left its activity, are ignored.
        if (view.id != R.id.ivExit || activity == null){
            return
        }
        (activity as? TutorialActivity)?.showExitDialog()
    }
    override fun createBinding(inflater: LayoutInflater): TutorialBinding {
        // The view is inflated without a parent, so it becomes the binding root.
        val inflate = inflater.inflate(R.layout.fragment_tutorial_page, null, false)
        // Id reported when a required child view is missing
        var missingId = R.id.indicator
        val indicator: CircleIndicator? = ViewFinder.findView(inflate, R.id.indicator)
        if (indicator != null) {
            missingId = R.id.ivExit
            val ivExit: AppCompatImageView? = ViewFinder.findView(inflate, R.id.ivExit)
            if (ivExit != null) {
                missingId = R.id.vp
                val vp: ViewPager2? = ViewFinder.findView(inflate, R.id.vp)
                if (vp != null) {
                    return TutorialBinding(inflate as ConstraintLayout, indicator, ivExit, vp)
                }
            }
        }
        // Reached only when one of the three required views is missing from the layout.
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
