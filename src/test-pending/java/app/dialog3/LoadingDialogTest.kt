package app.dialog3

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lanvoza.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LoadingDialogTest {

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
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)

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
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)

        val shown = ShadowDialog.getLatestDialog()
        assertTrue(shown.isShowing)
        assertEquals("Unlocking the scooter", shown.requireViewById<TextView>(R.id.loadingText).text.toString())

        loading.cancelAndDismiss()
        ShadowLooper.idleMainLooper()
        assertFalse(shown.isShowing)
    }
}
