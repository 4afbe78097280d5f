package app.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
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
 * More bases on the main screen's pages: each inflates its binding, then the
 * subclass's set-up runs inside it (Hilt bases inject first).
 */
@RunWith(RobolectricTestRunner::class)
class MoreBaseScreensTest {

    private val backend = BackendStandIn.start().seedDemo()
    private lateinit var access: String

    @After
    fun tearDown() = backend.close()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))

    /** The app's requests answer on its I/O thread: idles the main looper until [find] gives something (at most ~15 s). */
    private fun <T : Any> await(find: () -> T?): T {
        Launcher.waitFor { find() != null }
        return find()!!
    }

    /** Signs in against the stand-in, starts the main screen and follows rideapp://[route]. */
    private fun openLink(route: String, seed: () -> Unit = {}): MainActivity {
        access = Launcher.signedIn(backend, "A123456789", "0912345678")
        seed()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("rideapp://$route")))
        idle()
        return controller.get()
    }

    private fun shown(main: MainActivity): Fragment = main.viewModel.findFragment(main.viewModel.selectedTab!!)!!

    @Test
    fun notificationCenterPagesAreListFragmentsThatInjectThenSetUpTheirBinding() {
        backend.put("informationPostCategories", """{"key":"news","title":"News"}""")
        val main = openLink("InformationCenter")
        val center = shown(main) as app.notificationcenter.NotificationCenterFragment

        // app.ui.InjectableFragment: the first page (all categories) is a NotificationListFragment;
        // presenter injected, its view the binding's root, set-up gave the binding's list its adapter.
        val page = await { center.childFragmentManager.fragments.filterIsInstance<NotificationListFragment>().firstOrNull() }
        assertEquals(2, center.viewPager.adapter!!.itemCount)
        assertNotNull(page.presenter)
        assertInside(center.viewPager, page.requireView())
        assertInside(page.requireView(), page.recyclerView)
        assertSame(page.notificationPostAdapter, page.recyclerView.adapter)
    }

    @Test
    fun rewardPageFeaturedQuestsAreQuestDetailFragmentsThatSetUpTheirBinding() {
        val main = openLink("RewardMain") {
            backend.put("featuredQuestPhases", """{"userId":"${backend.all("users").single().get("id").asString}","questId":"q-1","phaseIndex":0,"type":"daily",
                "title":"Ride twice","endOfCurrentIterationAt":"2030-01-01T00:00:00+08:00","countType":"numberOfTimes",
                "lastTargetCount":2,"lastPhaseIndex":0,"targetCount":2,"status":"inProgress","progressCount":1,
                "note":"Two rides a day","point":10}""")
        }
        val home = shown(main).childFragmentManager.fragments.filterIsInstance<app.home2.HomeFragment>().last { it.isVisible }
        val reward = home.childFragmentManager.fragments.single { it.isVisible } as app.quest.RewardMainFragment

        // app.quest.HiltQuestDetailFragment: the featured quest's card page; its view is the
        // binding's root (the quest card), and set-up plus restore filled the card from the quest.
        val card = await { reward.childFragmentManager.fragments.filterIsInstance<app.quest.MissionQuestFragment2>().singleOrNull() }
        assertEquals(1, reward.adapter.itemCount)
        assertTrue(card.generatedComponent() is app.quest.QuestDetailComponent)
        assertInside(reward.viewPager, card.requireView())
        assertSame(card.requireView(), card.missionQuestView)
        assertEquals("Ride twice", card.missionQuestView.titleText.text.toString())
    }
}
