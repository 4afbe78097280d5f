package app.di

import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import app.tutorial.TutorialPageFragment
import com.lanvoza.R
import com.lanvoza.tutorial.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * BaseActivity and BaseFragment on the tutorial screen: each inflates its binding, sets it as its
 * view, then hands it to the subclass's setupView (which can only place the page fragment, and the
 * page only fill its pager, because the binding's views are already in place).
 */
@RunWith(RobolectricTestRunner::class)
class BaseScreensTest {

    @Test
    fun tutorialActivityAndPageInflateTheirBindingsThenRunTheirSetUp() {
        val activity = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()

        // BaseActivity: the binding's root (fragment_container) is the content view ...
        val content = activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        assertTrue(content is FragmentContainerView)
        assertEquals(R.id.fragment_container, content.id)
        // ... and setupView then put the tutorial page into it.
        val page = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as TutorialPageFragment

        // BaseFragment: the page's view is its binding's root, and setupView filled that binding's pager.
        assertSame(page.requireView().requireViewById<android.view.View>(R.id.vp), page.viewPager)
        assertEquals(page.presenter.pages.size, page.viewPager.adapter!!.itemCount)
        assertTrue(page.presenter.pages.isNotEmpty())
        assertTrue(activity.isActive() && page.isActive())
    }
}
