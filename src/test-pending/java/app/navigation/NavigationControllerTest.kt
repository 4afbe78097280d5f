package app.navigation

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.lanvoza.R
import com.lanvoza.utils.DeepLinkHelper.DeepLink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The tab host: switching tabs keeps one fragment per tab, a deep link opens the tab that answers
 * to it (handing the link over), and an unknown link changes nothing.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationControllerTest {

    class MapTab : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            View(inflater.context)
    }

    class AccountTab : Fragment(), ComponentManager {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            View(inflater.context)

        val links = ArrayList<DeepLink>()
        override fun handleDeepLink(link: DeepLink, args: Bundle?) {
            links.add(link)
        }
    }

    private lateinit var activity: FragmentActivity
    private lateinit var navigator: NavigationController
    private val mapTab = TabSpec(MapTab::class.java.name, MapTab::class.java, setOf("Mappage"), true)
    private val accountTab = TabSpec(AccountTab::class.java.name, AccountTab::class.java, setOf("Account", "Payment"), false)

    private fun link(redirection: String) =
        DeepLink(redirection, emptyList(), emptyMap(), Uri.parse("exampleapp://$redirection"))

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.fragmentContainer })
        navigator = NavigationController(activity.supportFragmentManager, R.id.fragmentContainer, object : NavigationHost {})
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun switchingTabsKeepsOneFragmentPerTab() {
        navigator.showTab(mapTab)
        idle()
        val map = navigator.findFragment(mapTab)
        assertNotNull(map)
        assertTrue(map!!.isVisible)

        navigator.showTab(accountTab)
        idle()
        assertTrue(map.isHidden)
        assertTrue(navigator.findFragment(accountTab)!!.isVisible)
        assertSame(accountTab, navigator.selectedTab)

        navigator.showTab(mapTab)
        idle()
        assertSame(map, navigator.findFragment(mapTab))
        assertFalse(map.isHidden)
        assertTrue(navigator.findFragment(accountTab)!!.isHidden)
    }

    @Test
    fun deepLinkOpensItsTabAndUnknownLinkChangesNothing() {
        val tabs = listOf(mapTab, accountTab)
        navigator.showTab(mapTab)
        idle()

        assertNull(navigator.openDeepLinkIn(tabs, link("NoSuchScreen"), null))
        idle()
        assertSame(mapTab, navigator.selectedTab)
        assertNull(navigator.findFragment(accountTab))

        assertSame(accountTab, navigator.openDeepLinkIn(tabs, link("Payment"), null))
        idle()
        val account = navigator.findFragment(accountTab) as AccountTab
        assertTrue(account.isVisible)
        @Suppress("DEPRECATION")
        assertEquals("Payment", account.requireArguments().getParcelable<DeepLink>(NavigationController.KEY_DEEPLINK)!!.redirection)

        // A shown tab gets the next link handed over directly.
        navigator.openDeepLinkIn(tabs, link("Account"), null)
        idle()
        assertEquals(listOf("Account"), account.links.map { it.redirection })
    }
}
