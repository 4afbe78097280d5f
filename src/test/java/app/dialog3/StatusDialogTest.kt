package app.dialog3

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.lanvoza.R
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

@RunWith(RobolectricTestRunner::class)
class StatusDialogTest {

    private fun screen(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        return controller.setup().get()
    }

    private fun shownDialog(): AlertDialog {
        ShadowLooper.idleMainLooper()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun iconRes(dialog: StatusDialog): Int =
        shadowOf(dialog.view.requireViewById<AppCompatImageView>(R.id.status_icon).drawable).createdFromResId

    @Test
    fun showsTitleAndMessageAndSuccessLooksDifferentFromFailure() {
        val activity = screen()
        val success = StatusDialog(activity, StatusType.SUCCESS)
        success.setTitle("Ride ended")
        success.setMessage("Thanks for riding with us.", false)
        success.show()
        val shown = shownDialog()

        assertTrue(shown.isShowing)
        val title = shown.requireViewById<TextView>(R.id.title)
        assertEquals("Ride ended", title.text.toString())
        assertEquals("Thanks for riding with us.", shown.requireViewById<TextView>(R.id.message).text.toString())
        assertEquals(ContextCompat.getColor(activity, R.color.status_dialog_success), title.currentTextColor)
        assertEquals(R.drawable.ic_dialog_success, iconRes(success))

        val failure = StatusDialog(activity, StatusType.FAIL)
        val failTitle = failure.view.requireViewById<TextView>(R.id.title)
        assertEquals(ContextCompat.getColor(activity, R.color.status_dialog_fail), failTitle.currentTextColor)
        assertNotEquals(title.currentTextColor, failTitle.currentTextColor)
        assertNotEquals(iconRes(success), iconRes(failure))
    }

    @Test
    fun withTheNegativeButtonHiddenOnlyThePositiveOneShows() {
        val activity = screen()
        val dialog = StatusDialog(activity, StatusType.WARNING)
        dialog.setTitle("Low battery")
        dialog.showNegativeButton = false
        dialog.show()
        val shown = shownDialog()

        assertEquals(View.VISIBLE, shown.getButton(DialogInterface.BUTTON_POSITIVE).visibility)
        assertEquals(View.GONE, shown.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
    }

    @Test
    fun eachButtonCallsBack() {
        val activity = screen()
        var confirmed = 0
        var cancelled = 0

        val first = StatusDialog(activity, StatusType.QUESTION)
        first.confirmAction = object : CacheEventSource { override fun run() { confirmed++ } }
        first.cancelAction = CancelCallback { cancelled++ }
        first.show()
        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, confirmed)
        assertEquals(0, cancelled)
        assertTrue(first.confirmed)
        assertFalse(first.isDialogShowing())

        val second = StatusDialog(activity, StatusType.QUESTION)
        second.confirmAction = object : CacheEventSource { override fun run() { confirmed++ } }
        second.cancelAction = CancelCallback { cancelled++ }
        second.show()
        shownDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, confirmed)
        assertEquals(1, cancelled)
        assertFalse(second.confirmed)
        assertFalse(second.isDialogShowing())
    }
}
