package app.di

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentContainerView
import app.ui.binding.FragmentContainerBinding
import com.lanvoza.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A screen built on BaseFragment the way the app's fragments are (e.g. DeepLinkFragment). */
class ContainerScreen : BaseFragment<FragmentContainerBinding>() {
    val calls = mutableListOf<String>()
    var created: FragmentContainerBinding? = null
    var setUp: FragmentContainerBinding? = null
    var activeDuringSetup = false

    override fun createBinding(inflater: LayoutInflater): FragmentContainerBinding {
        calls.add("createBinding")
        val binding = FragmentContainerBinding(inflater.inflate(R.layout.fragment_container, null, false) as FragmentContainerView)
        created = binding
        return binding
    }

    override fun setupView(binding: FragmentContainerBinding, savedInstanceState: Bundle?) {
        calls.add("setupView")
        setUp = binding
        activeDuringSetup = isActive()
    }
}

@RunWith(RobolectricTestRunner::class)
class BaseFragmentTest {

    @Test
    fun inflatesItsBindingThenCallsTheSubclassSetUp() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()

        val screen = ContainerScreen()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        ShadowLooper.idleMainLooper()

        // The base inflates the binding first, then hands that same binding to the subclass.
        assertEquals(listOf("createBinding", "setupView"), screen.calls)
        assertNotNull(screen.created)
        assertSame(screen.created, screen.setUp)
        // The binding's root is the fragment's view, and both of its names point at it.
        assertSame(screen.created!!.root, screen.view)
        assertSame(screen.created!!.fragmentContainer, screen.created!!.rootView)
        assertTrue(screen.activeDuringSetup)
        assertTrue(screen.isActive())

        // The base toolbar helper sets the title and a back arrow that goes back.
        val toolbar = Toolbar(activity)
        screen.setupToolbar(toolbar, "Coupons")
        assertEquals("Coupons", toolbar.title.toString())
        assertNotNull(toolbar.navigationIcon)

        controller.pause()
        assertFalse(screen.isActive())
        controller.resume()
        assertTrue(screen.isActive())
    }
}
