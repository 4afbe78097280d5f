package app.dialog3

import android.animation.ValueAnimator
import com.lanvoza.R
import com.lanvoza.tutorial.TutorialActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The loader the app's screens show through their base activity (BaseActivity.showLoadingDialog). */
@RunWith(RobolectricTestRunner::class)
class LoadingDialogTest {

    // The dots pulse for as long as the dialog shows; with animations off the set ends at once.
    @Before fun animationsOff() = ValueAnimator.setDurationScale(0f)
    @After fun animationsOn() = ValueAnimator.setDurationScale(1f)

    @Test
    fun showsOverTheTutorialScreenAndIsDismissedWhenTheWorkEnds() {
        val activity = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()

        activity.showLoadingDialog(false)
        ShadowLooper.idleMainLooper()
        val shown = ShadowDialog.getLatestDialog()
        assertTrue(shown.isShowing)
        assertNotNull(shown.findViewById(R.id.viewDot1))
        // Back does not close it; only the code that started the work does.
        shown.onBackPressed()
        assertTrue(shown.isShowing)

        activity.dismissDialog()
        ShadowLooper.idleMainLooper()
        assertFalse(shown.isShowing)
    }
}
