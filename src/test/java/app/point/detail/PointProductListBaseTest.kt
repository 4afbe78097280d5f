package app.point.detail

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.lanvoza.R
import com.lanvoza.maincontainer.MainActivity
import com.lanvoza.authentication.Launcher.assertInside
import com.lanvoza.authentication.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import java.time.Duration

/**
 * The base of app.point.detail.InjectedDialogFragment: the reward tab's product list
 * (rideapp://ProductList) pages its point products by category; each page is a
 * PointProductListFragment, which the base injects (presenter) before it inflates the binding
 * and runs the page's set-up (the list, its adapter and the pull-to-refresh).
 */
@RunWith(RobolectricTestRunner::class)
class PointProductListBaseTest {

    private val backend = BackendStandIn.start().seedDemo()

    @After
    fun tearDown() = backend.close()

    @Test
    fun productListPageIsInjectedThenInflatedThenSetUp() {
        Launcher.signedIn(backend, "A123456789", "0912345678")
        backend.put("pointProducts", """{"id":"p-9","title":"Free ride","brand":"Lanvoza","point":30,
            "thumbnailUrl":"","coverImageUrl":"","isHot":true}""")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val idle = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
        // Links are routed once the startup check has enabled the tabs.
        assertTrue(Launcher.waitFor { main.bottomNavigationView.menu.getItem(0).isEnabled })
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("rideapp://ProductList")))
        idle()
        fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
            fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val list = all(main.supportFragmentManager).filterIsInstance<PointListFragment>().single { it.isVisible }

        // The products and categories come back over real HTTP: wait (bounded) for the first page.
        fun page(): PointProductListFragment? = list.childFragmentManager.fragments
            .filterIsInstance<PointProductListFragment>().firstOrNull { it.view != null }
        Launcher.waitFor { page()?.recyclerViewAdapter?.itemCount ?: 0 > 0 }
        val page = page()!!

        // InjectedDialogFragment: the presenter is injected (set-up read its image loader) ...
        assertNotNull(page.presenter)
        assertSame(page.presenter.imageLoader, page.recyclerViewAdapter.imageLoader)
        // ... the page's view is the binding's root, holding the views set-up took ...
        assertEquals(R.id.point_product_list, page.recyclerView.id)
        assertInside(page.requireView(), page.recyclerView)
        assertInside(page.requireView(), page.swipeRefreshLayout)
        // ... and set-up wired the list to its adapter, which the presenter then filled.
        assertSame(page.recyclerViewAdapter, page.recyclerView.adapter)
        assertEquals(1, page.recyclerViewAdapter.itemCount)
    }
}
