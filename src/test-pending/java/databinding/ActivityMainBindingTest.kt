package databinding

import androidx.appcompat.app.AppCompatActivity
import com.lanvoza.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The main screen's layout: the tab container above a bottom bar with the five tabs, whose item
 * ids keep the numbers the code uses.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityMainBindingTest {

    @Test
    fun mainLayoutHasContainerAndFiveTabs() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        activity.setTheme(R.style.AppTheme)
        val binding = ActivityMainBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)

        assertEquals(2131296523, binding.fragmentContainer.id)
        val menu = binding.bottomNavigation.menu
        assertEquals(5, menu.size())
        assertEquals(listOf("Map", "Home", "Plans", "Pass", "Account"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        assertNotNull(menu.findItem(2131297826))
        assertEquals(R.id.menu_bottom_nav_map, 2131297826)
        assertNotNull(menu.findItem(2131297824))
        assertNotNull(menu.findItem(2131297825))
        assertNotNull(menu.findItem(2131297827))
        assertNotNull(menu.findItem(2131297828))

    }

}
