/*
 * Tests the status dialog on a Robolectric TutorialActivity. The first test presses back, reads
 * the AlertDialog that shows, checks its title and message against string resources, then finds
 * that the negative button dismisses it without finishing the screen and the positive one finishes
 * it. The second test builds StatusDialog directly for SUCCESS and FAIL and compares their title
 * colour and icon resource. It then shows a dialog with its negative button turned off and checks
 * that only the positive button stays visible. The helper shownDialog drains the main looper
 * before it reads the newest dialog, so it is called after the action that shows one.
 */
package app.dialog3

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import com.lanvoza.R
import com.lanvoza.tutorial.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The status dialog on the tutorial screen (TutorialActivity: back asks before quitting). */
@RunWith(RobolectricTestRunner::class)
class StatusDialogTest {

    private fun shownDialog(): AlertDialog {
        // Draining first lets a posted show run before the newest dialog is read; the cast throws
        // if that dialog is not an AlertDialog.
        ShadowLooper.idleMainLooper()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun tutorialExitDialogShowsTitleAndMessageAndEachButtonCallsBack() {
        val activity = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()

        activity.onBackPressed()
        val first = shownDialog()
        // requireViewById throws when the layout lacks the id, so a layout change fails here
        // rather than as a text mismatch.
        assertEquals(activity.getString(R.string.tutorial_exit_dialog_title), first.requireViewById<TextView>(R.id.title).text.toString())
        assertEquals(activity.getString(R.string.all_quit_explain), first.requireViewById<TextView>(R.id.message).text.toString())
        // Cancel: the dialog goes, the screen stays.
        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        // Checked only after idling, so the dismissal the click posted has already run.
        assertFalse(first.isShowing)
        assertFalse(activity.isFinishing)

        // Quit: the confirm callback finishes the screen.
        activity.onBackPressed()
        // The second back press shows a new dialog, and shownDialog returns that one, not first.
        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun successAndFailureLookDifferentAndAHiddenNegativeLeavesOnlyThePositive() {
        val activity = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        // The pair is the title's text colour and the resource id Robolectric records for the icon
        // drawable; both are read from the view without showing the dialog.
        fun look(dialog: StatusDialog) = Pair(
            dialog.view.requireViewById<TextView>(R.id.title).currentTextColor,
            shadowOf(dialog.view.requireViewById<AppCompatImageView>(R.id.status_icon).drawable).createdFromResId)
        val success = look(StatusDialog(activity, StatusType.SUCCESS))
        val failure = look(StatusDialog(activity, StatusType.FAIL))
        assertNotEquals(success.first, failure.first)
        assertNotEquals(success.second, failure.second)

        val notice = StatusDialog(activity, StatusType.FAIL)
        // The flag is set before show(), which is the order this test covers.
        notice.showNegativeButton = false
        notice.show()
        val shown = shownDialog()
        assertEquals(View.VISIBLE, shown.getButton(DialogInterface.BUTTON_POSITIVE).visibility)
        // GONE, not INVISIBLE: the hidden button also takes no space in the row.
        assertEquals(View.GONE, shown.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
    }
}
