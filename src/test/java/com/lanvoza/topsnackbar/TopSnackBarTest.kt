/*
 * Drives a TopSnackBar added to a plain activity's FrameLayout, advancing the main looper by set
 * amounts to check how it shows and hides. One test shows a timed bar and waits past its display
 * time; the other shows a bar with show(true) and closes it with its right icon. Each test builds
 * its own activity and bar, so nothing carries over between them.
 */
package com.lanvoza.topsnackbar

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.lanvoza.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TopSnackBarTest {

    @Test
    fun showsTheMessageAndGoesAwayAfterItsDisplayTime() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The theme is set before the bar is constructed, so the bar is created under the app
        // theme rather than the activity's default one.
        activity.setTheme(R.style.AppTheme)
        val root = FrameLayout(activity)
        activity.setContentView(root)
        val bar = TopSnackBar(activity, null)
        root.addView(bar)

        bar.setMainText("Scooter reserved")
        bar.show(false)
        // Runs 400 ms of main-looper time so the show has played out before the state is checked.
        ShadowLooper.idleMainLooper(400L, TimeUnit.MILLISECONDS)

        assertTrue(bar.shown)
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals("Scooter reserved", bar.requireViewById<TextView>(R.id.snackbarMessage).text.toString())

        // The default display time is 4 s; the fade-out then leaves the bar gone.
        ShadowLooper.idleMainLooper(5L, TimeUnit.SECONDS)
        assertFalse(bar.shown)
        assertEquals(View.GONE, bar.visibility)
    }

    @Test
    fun closeIconHidesAPersistentBar() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity)
        activity.setContentView(root)
        val bar = TopSnackBar(activity, null)
        root.addView(bar)

        bar.setRightIconVisible(true)
        // Unlike show(false) in the first test, this bar is still shown after 10 s, which is well
        // past the 4 s display time, so only the close icon can hide it.
        bar.show(true)
        ShadowLooper.idleMainLooper(10L, TimeUnit.SECONDS)
        assertTrue(bar.shown)

        bar.requireViewById<View>(R.id.snackbarIconRightTZ).performClick()
        ShadowLooper.idleMainLooper(400L, TimeUnit.MILLISECONDS)
        assertFalse(bar.shown)
        assertEquals(View.GONE, bar.visibility)
    }
}
