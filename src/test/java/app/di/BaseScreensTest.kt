package app.di

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import app.network.ServerConfig
import app.tutorial.TutorialPageFragment
import history.HistoryListFragment
import history.HistoryMainFragment
import com.lanvoza.R
import com.lanvoza.authentication.AuthenticationActivity
import com.lanvoza.authentication.login.LoginFragment
import com.lanvoza.feedbacks.PhotoPickerActivity
import com.lanvoza.maincontainer.MainActivity
import com.lanvoza.tutorial.TutorialActivity
import com.lanvoza.usercategoryinfo.UserCategoryInfoActivity
import com.lanvoza.webview.WebViewActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendStandIn
import java.time.Duration

/**
 * Each base activity and base fragment of the build, on an app screen that extends
 * it, inflates its binding (or content layout) and then runs the subclass's set-up on it; the Hilt
 * bases inject the subclass first (set-up reads the injected fields). The order shows as: the
 * content / fragment view is the binding's root, and what set-up wired sits inside it.
 */
@RunWith(RobolectricTestRunner::class)
class BaseScreensTest {

    private val backend = BackendStandIn.start().seedDemo()

    @After
    fun tearDown() = backend.close()

    private fun content(activity: android.app.Activity): View =
        activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    @Test
    fun tutorialActivityAndPageInflateTheirBindingsThenRunTheirSetUp() {
        val activity = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()

        // BaseActivity: the binding's root (fragment_container) is the content view ...
        val content = content(activity)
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

    @Test
    fun hiltActivityBasesInjectThenInflateThenRunTheSubclassSetUp() {
        ServerConfig.useServer(backend.url())
        val application = RuntimeEnvironment.getApplication()

        // app.history.ComponentActivityBase: presenter injected, binding inflated, set-up wired its lists.
        val category = Robolectric.buildActivity(UserCategoryInfoActivity::class.java).setup().get()
        assertNotNull(category.presenter)
        assertSame(category.binding.root, content(category))
        assertNotNull(category.binding.categoryList.adapter)

        // app.payment.HiltActivityBase: image loader injected; set-up made the binding's toolbar the action bar.
        val picker = Robolectric.buildActivity(PhotoPickerActivity::class.java).setup().get()
        assertNotNull(picker.imageLoader)
        assertNotNull(picker.supportActionBar)
        assertInside(content(picker), picker.requireViewById<GridView>(R.id.grid))
        assertNotNull(picker.requireViewById<GridView>(R.id.grid).adapter)
        // A row rebuilt for a selected photo shows it checked.
        picker.imageUris.add(Uri.parse("content://media/external/images/media/1"))
        picker.selectedPositions!!.add(0)
        val grid = picker.requireViewById<GridView>(R.id.grid)
        val icon = grid.adapter.getView(0, null, grid).requireViewById<android.widget.ImageView>(R.id.image_icon)
        assertEquals(R.drawable.ic_checked_px, shadowOf(icon.drawable).createdFromResId)

        // com.lanvoza.webview.HiltWebViewActivity: logger injected; set-up put the title into the binding.
        val web = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent(application, WebViewActivity::class.java).putExtra("key_title", "Terms").putExtra("key_web", "about:blank")).setup().get()
        assertNotNull(web.networkChain)
        assertEquals("Terms", web.requireViewById<TextView>(R.id.web_view_title_text).text.toString())
        assertInside(content(web), web.requireViewById<TextView>(R.id.web_view_title_text))

        // app.receipt.ActivityComponentBase (its content layout) and account.ui.HiltFragmentBase (its
        // layout) on the sign-in choice: injected, then the subclass's set-up on the inflated views.
        val auth = Robolectric.buildActivity(AuthenticationActivity::class.java,
            Intent(application, AuthenticationActivity::class.java).putExtra("key_skip_splash", true)).setup().get()
        ShadowLooper.idleMainLooper()
        assertNotNull(auth.appsFlyerHelper)
        val navHost = auth.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        assertInside(content(auth), navHost.requireView())
        val login = navHost.childFragmentManager.primaryNavigationFragment as LoginFragment
        assertNotNull(login.userEventTracker)
        assertSame(login.requireView(), login.binding.root)
        assertNotNull(login.binding.viewPager.adapter)

        // app.point.detail.InjectedScreenFragment: a product opened by its id (as a deep link gives it)
        // in the point screen; presenter injected, set-up took the binding's views.
        val point = Robolectric.buildActivity(com.lanvoza.point.PointDetailActivity::class.java,
            Intent(application, com.lanvoza.point.PointDetailActivity::class.java).putExtra("key_deeplink_item_id", "p-1")).setup().get()
        ShadowLooper.idleMainLooper()
        val product = point.supportFragmentManager.fragments.filterIsInstance<app.point.detail.PointDetailFragment>().single()
        assertNotNull(product.presenter)
        assertInside(product.requireView(), product.nameTextView)

        // app.coupon.ComponentFragment: a coupon opened from the coupon list in the same screen.
        val couponScreen = Robolectric.buildActivity(com.lanvoza.point.PointDetailActivity::class.java,
            Intent(application, com.lanvoza.point.PointDetailActivity::class.java)
                .putExtra("key_launch_tag", navigation.PointNavigationController.COUPON_TAG)
                .putExtra("key_addition_item", com.lanvoza.model.domain.Coupon().apply {
                    pointProduct = com.lanvoza.model.domain.PointProduct().apply {
                        id = "p-2"; title = "Coffee"; brand = "Cafe"; coverImageUrl = ""; notice = ""
                    }
                    redeemBeginAt = java.time.ZonedDateTime.now().minusDays(1)
                    redeemEndAt = java.time.ZonedDateTime.now().plusDays(7)
                })).setup().get()
        ShadowLooper.idleMainLooper()
        val coupon = couponScreen.supportFragmentManager.fragments.filterIsInstance<app.coupon.CouponDetailFragment>().single()
        assertNotNull(coupon.presenter)
        assertInside(coupon.requireView(), coupon.titleTextView)
        assertEquals("Coffee", coupon.titleTextView.text.toString())
    }

    @Test
    fun mainScreenFragmentBasesInjectThenInflateThenRunTheSubclassSetUp() {
        Launcher.signedIn(backend, "A123456789", "0912345678")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val idle = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000)) }
        // The startup check (the user's status from the stand-in) enables the tabs.
        Launcher.waitFor { main.bottomNavigationView.menu.getItem(0).isEnabled }
        fun open(itemId: Int): Fragment {
            main.bottomNavigationView.selectedItemId = itemId
            idle()
            return main.viewModel.findFragment(main.viewModel.selectedTab!!)!!
        }
        fun link(route: String) {
            controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("rideapp://$route")))
            idle()
        }

        // app.map.HiltBaseFragment: presenter injected; set-up attached the view to it.
        val map = open(R.id.menu_bottom_nav_map) as app.map.MapFragment
        assertSame(map, map.presenter.view)

        // app.base.GeneratedFragmentBase (its layout): tracker injected; set-up filled the benefits list.
        val pass = open(R.id.menu_bottom_nav_wemo_pass) as app.plans.WemoPassFragment
        assertNotNull(pass.userEventTracker)
        assertSame(pass.requireView(), pass.binding.root)
        assertNotNull(pass.binding.cardTop.benefitsList.adapter)

        // The account host (app.di.BaseFragment) and its account page (app.ui.base.BaseHomeFragment).
        val host = open(R.id.menu_bottom_nav_accounts)
        fun <T : Fragment> shown(type: Class<T>): T =
            host.childFragmentManager.fragments.filterIsInstance(type).last { it.isVisible }
        val account = shown(app.ui.base.HomeFragment::class.java)
        assertNotNull(account.presenter)
        assertInside(account.requireView(), account.swipeRefreshLayout)

        // history.HiltFragmentBase and, on its pager, history.HiltInjectFragmentBase.
        link("History")
        val history = shown(HistoryMainFragment::class.java)
        assertNotNull(history.userEventTracker)
        assertInside(history.requireView(), history.viewPager)
        val list = history.childFragmentManager.fragments.filterIsInstance<HistoryListFragment>().first()
        assertNotNull(list.presenter)
        assertInside(list.requireView(), list.recyclerView)

        // app.contact.BaseTermsFragment: presenter injected; set-up titled the binding's toolbar.
        // (as a notification opens the contact page)
        controller.newIntent(Intent().putExtra("key-open-contact-us-page", true))
        idle()
        val contact = shown(app.contact.ContactUsFragment::class.java)
        assertNotNull(contact.presenter)
        val toolbar = contact.requireView().requireViewById<Toolbar>(R.id.toolbar)
        assertEquals(contact.getString(R.string.service_info), toolbar.title.toString())

        // app.home2.BaseHiltFragment: set-up showed the reward page inside the binding; that page
        // is app.quest.HiltQuestPageFragment's.
        link("RewardMain")
        val reward = shown(app.home2.HomeFragment::class.java)
        val rewardMain = reward.childFragmentManager.fragments.single { it.isVisible } as app.quest.RewardMainFragment
        assertInside(reward.requireView(), rewardMain.requireView())
        assertNotNull(rewardMain.presenter)
        assertInside(rewardMain.requireView(), rewardMain.viewPager)

        // The reward tab's other pages: app.coupon.ComponentViewFragment, app.point.history.BaseFragment
        // (createViewBinding / bindViews) and app.point.detail.InjectedBottomSheetFragment.
        fun rewardPage(route: String): Fragment {
            link(route)
            return shown(app.home2.HomeFragment::class.java).childFragmentManager.fragments.single { it.isVisible }
        }
        val coupons = rewardPage("MyCoupon") as app.coupon.CouponFragment
        assertNotNull(coupons.presenter)
        assertInside(coupons.requireView(), coupons.recyclerView)
        val points = rewardPage("PointHistory") as app.point.history.PointHistoryFragment
        assertNotNull(points.presenter)
        assertInside(points.requireView(), points.recyclerView)
        val products = rewardPage("ProductList") as app.point.detail.PointListFragment
        assertNotNull(products.presenter)
        assertInside(products.requireView(), products.viewPager)

        // app.notificationcenter.HiltInjectableFragment.
        link("InformationCenter")
        val center = main.viewModel.findFragment(main.viewModel.selectedTab!!) as app.notificationcenter.NotificationCenterFragment
        assertNotNull(center.presenter)
        assertInside(center.requireView(), center.viewPager)
    }
}
