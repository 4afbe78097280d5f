/*
 * Starts BackendStandIn with its demo data and points ServerConfig at it. It then opens
 * UserCategoryInfoActivity to reach its textBottomSheetDialog. The sheet is given options and
 * shown, and its BottomSheetBehavior is then moved to expanded and to hidden. The main looper is
 * idled after each change so the state settles before it is checked. The backend is closed at the
 * end of the test.
 */
package com.lanvoza.usercategoryinfo

import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import app.network.ServerConfig
import stubs.backend.BackendStandIn
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The plan action sheet of the user-category screen (a bottom sheet of the app). */
@RunWith(RobolectricTestRunner::class)
class PlanOptionsSheetTest {

    @Test
    fun planSheetOpensDragsToExpandedAndCloses() {
        val backend = BackendStandIn.start().seedDemo()
        // This is done before the activity is built, so the screen's requests go to this backend's
        // URL from the start.
        ServerConfig.useServer(backend.url())
        val activity = Robolectric.buildActivity(UserCategoryInfoActivity::class.java).setup().get()
        val sheet = activity.textBottomSheetDialog

        // Opened as a plan row's "more" button does (plans.UserCategoryClickListener).
        sheet.setOptions(listOf(2131953782, 2131951962))
        sheet.show()
        ShadowLooper.idleMainLooper()
        assertTrue(sheet.dialog.isShowing)
        val behavior = sheet.dialog.behavior
        assertNotEquals(BottomSheetBehavior.STATE_HIDDEN, behavior.state)

        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        ShadowLooper.idleMainLooper()
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.state)
        assertTrue(sheet.dialog.isShowing)

        // Swiped away: the sheet hides and the dialog closes.
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        ShadowLooper.idleMainLooper()
        assertFalse(sheet.dialog.isShowing)
        backend.close()
    }
}
