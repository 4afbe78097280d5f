package app.receipt

import android.os.Looper
import androidx.core.os.bundleOf
import app.subscription.SubscriptionPlanFragment
import com.lanvoza.R
import com.lanvoza.authentication.Launcher
import com.lanvoza.maincontainer.MainActivity
import com.lanvoza.receipt.DiscountType
import com.lanvoza.receipt.WemoPassPromotionBottomSheet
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
 * Two bases whose subclasses are opened by nothing in the build (their openers
 * are left out): app.receipt.HiltBottomSheet and app.subscription.BaseHiltFragment (the report
 * screen opens Hilt_ReportProblemsIssuesDialogFragment's now). So the test hosts each
 * subclass on the signed-in MainActivity: injected, its view is (or holds) the binding's root, and its set-up wired that binding.
 */
@RunWith(RobolectricTestRunner::class)
class HostedBaseScreensTest {
    private val backend = BackendStandIn.start().seedDemo()

    @After fun tearDown() = backend.close()

    @Test
    fun basesOpenedByNothingInjectThenInflateThenRunTheSubclassSetUpOnMainActivity() {
        Launcher.signedIn(backend, "A123456789", "0912345678")
        backend.put("timePlans", "{\"id\":\"month-1\",\"name\":\"Monthly\",\"type\":\"monthlyPlan\",\"price\":499}")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(Launcher.waitFor { main.bottomNavigationView.menu.getItem(0).isEnabled })
        val fm = main.supportFragmentManager
        val idle = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000)) }

        // app.receipt.HiltBottomSheet (kind 0): tracker injected; set-up filled the offer and buttons.
        val sheet = WemoPassPromotionBottomSheet().apply {
            arguments = bundleOf("arg_promotion" to WemoPassPromotionBottomSheet.PromotionArgs(
                DiscountType.AMOUNT, null, "Ride more", "This month", 100, "Upgrade"))
            show(fm, "promotion")
        }
        idle()
        assertNotNull(sheet.userEventTracker)
        assertSame(sheet.requireView(), sheet.binding.root)
        assertEquals("Ride more", sheet.binding.titleTv.text.toString())
        assertEquals(main.getString(R.string.wemo_pass_rent_reward_header), sheet.binding.headerTv.text.toString())
        assertTrue(sheet.binding.buyNowBtn.hasOnClickListeners())
        sheet.dismiss()
        idle()

        // app.subscription.BaseHiltFragment: presenter injected; set-up listed the stand-in's plans.
        val plans = SubscriptionPlanFragment().also { fm.beginTransaction().add(android.R.id.content, it).commitNow() }
        assertNotNull(plans.presenter)
        assertSame(plans.requireView(), plans.binding!!.root)
        assertSame(plans, plans.presenter.view)
        assertTrue(Launcher.waitFor { plans.binding!!.list.adapter?.itemCount == 1 })
        fm.beginTransaction().remove(plans).commitNow()
    }
}
