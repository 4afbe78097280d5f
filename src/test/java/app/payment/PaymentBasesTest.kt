package app.payment

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.method.LinkMovementMethod
import androidx.fragment.app.Fragment
import app.payment.info.ChangePaymentMethodFragment
import app.plans.WemoPassFragment
import app.promotion.payment.PromotionPaymentFragment
import com.lanvoza.R
import com.lanvoza.authentication.Launcher
import com.lanvoza.maincontainer.MainActivity
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.model.domain.VipTripDiscount
import com.lanvoza.authentication.Launcher.assertInside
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
 * The payment bases, on the screens MainActivity opens for a signed-in rider:
 * the pass tab's purchase button opens the promotion payment sheet
 * (app.payment.creditcard.HiltInjectedFragment), and rideapp://PaymentSetting the payment method
 * list (app.payment.info.BaseHiltFragment). Each base
 * injects the subclass, its view is the binding's root, and the subclass's set-up wired that binding.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentBasesTest {

    private val backend = BackendStandIn.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun mainScreenPaymentBasesInjectThenInflateThenRunTheSubclassSetUp() {
        Launcher.signedIn(backend, "A123456789", "0912345678")
        backend.put("vipPlans", "{\"id\":\"pass-month\",\"name\":\"Monthly pass\",\"price\":299}")
        backend.put("vipConfig", "{\"id\":\"current\",\"tripDiscountMap\":[{\"threshold\":0,\"discount\":0.9}]}")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // The startup check (the user's status from the stand-in) enables the tabs.
        assertTrue(Launcher.waitFor { main.bottomNavigationView.menu.getItem(0).isEnabled })
        val idle = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000)) }

        // The pass tab's purchase button opens the promotion payment sheet.
        main.bottomNavigationView.selectedItemId = R.id.menu_bottom_nav_wemo_pass
        idle()
        val pass = main.viewModel.findFragment(main.viewModel.selectedTab!!) as WemoPassFragment
        // Once the panel has the rider's pass status, plans and payment info, purchasing is enabled.
        assertTrue(Launcher.waitFor { pass.viewModel.uiStateFlow.value.enablePurchase })
        assertTrue(pass.binding.buttonPurchase.isEnabled)
        pass.binding.buttonPurchase.performClick()
        idle()
        val sheet = pass.childFragmentManager.fragments.filterIsInstance<PromotionPaymentFragment>().single()
        // app.payment.creditcard.HiltInjectedFragment: injected; the view is the binding's root,
        // and set-up made the terms link clickable and listed the plans inside it.
        assertNotNull(sheet.purchaseManager)
        assertNotNull(sheet.promotionRepository)
        assertNotNull(sheet.userEventTracker)
        assertSame(sheet.requireView(), sheet.binding.root)
        assertTrue(sheet.binding.termsTv.movementMethod is LinkMovementMethod)
        assertTrue(sheet.binding.termsTv.text.contains(sheet.getString(R.string.promotion_payment_tnc_link)))
        val tripDiscount = sheet.getString(R.string.title_trip_discount, VipTripDiscount(0, 0.9f).formattedDiscount)
        assertTrue(Launcher.waitFor { sheet.binding.tripDiscountText.text.toString() == tripDiscount })
        assertSame(sheet.paymentRouter, sheet.binding.planHeader.planList.adapter)
        assertEquals(1, sheet.paymentRouter!!.itemCount)
        sheet.dismiss()
        idle()

        // app.payment.info.BaseHiltFragment: the payment settings page's method list.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("rideapp://PaymentSetting")))
        idle()
        val host = main.viewModel.findFragment(main.viewModel.selectedTab!!)!!
        fun all(f: Fragment): List<Fragment> = f.childFragmentManager.fragments.flatMap { listOf(it) + all(it) }
        val methods = all(host).filterIsInstance<ChangePaymentMethodFragment>().single()
        assertSame(methods, methods.presenter.view)
        assertInside(methods.requireView(), methods.creditCardRadioButton)
        assertEquals(UserPaymentType.CREDIT_CARD, methods.creditCardRadioButton.tag)
    }
}
