package app.dialog3

import android.animation.ValueAnimator
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lanvoza.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LoadingDialogTest {

    // The dots pulse for as long as the dialog shows, and Robolectric's choreographer would keep
    // running frames for them; with animations switched off (as a device with animations disabled)
    // the set ends at once and LoadingDialog does not restart it.
    @Before
    fun animationsOff() {
        ValueAnimator.setDurationScale(0f)
    }

    @After
    fun animationsOn() {
        ValueAnimator.setDurationScale(1f)
    }

    private fun screen(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        return controller.setup().get()
    }

    @Test
    fun showsOverTheScreenAndIsDismissedWhenTheWorkEnds() {
        val activity = screen()
        val loading = LoadingDialog(activity, 1)

        loading.showLoading(null)
        ShadowLooper.idleMainLooper()

        val shown = ShadowDialog.getLatestDialog()
        assertNotNull(shown)
        assertTrue(shown.isShowing)
        // The plain layout has the three dots and no text.
        assertNotNull(shown.findViewById(R.id.viewDot1))
        assertNull(shown.findViewById<TextView>(R.id.loadingText))
        // Back does not close it; only the code that started the work does.
        shown.onBackPressed()
        assertTrue(shown.isShowing)

        // The work ends: the screen dismisses the loader.
        loading.cancelAndDismiss()
        ShadowLooper.idleMainLooper()
        assertFalse(shown.isShowing)
        // A dismissed loader is spent and drops its dialog.
        assertNull(loading.dialog)
    }

    @Test
    fun showsItsMessageUnderTheDots() {
        val activity = screen()
        val loading = LoadingDialog(activity, 0)

        loading.showLoading("Unlocking the scooter")
        ShadowLooper.idleMainLooper()

        val shown = ShadowDialog.getLatestDialog()
        assertTrue(shown.isShowing)
        assertEquals("Unlocking the scooter", shown.requireViewById<TextView>(R.id.loadingText).text.toString())

        loading.cancelAndDismiss()
        ShadowLooper.idleMainLooper()
        assertFalse(shown.isShowing)
    }
}
