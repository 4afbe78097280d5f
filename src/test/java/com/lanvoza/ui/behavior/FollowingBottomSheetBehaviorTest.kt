package com.lanvoza.ui.behavior

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanvoza.R
import com.lanvoza.ui.customViews.ParallaxImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The map screen's bottom sheet (main_layout_bottom_sheet) with its shadow and parallax image,
 * which FollowingBottomSheetBehavior keeps on the sheet's top edge.
 */
@RunWith(RobolectricTestRunner::class)
class FollowingBottomSheetBehaviorTest {

    private lateinit var parent: CoordinatorLayout

    private fun settle() {
        repeat(20) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
        // The coordinator moves dependent views before each draw.
        parent.viewTreeObserver.dispatchOnPreDraw()
    }

    @Test
    fun sheetOpensDragsToExpandedAndCloses() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()

        parent = CoordinatorLayout(activity)
        val sheet = FrameLayout(activity).apply { id = R.id.main_layout_bottom_sheet }
        val sheetBehavior = BottomSheetBehavior<FrameLayout>().apply {
            peekHeight = activity.resources.getDimensionPixelSize(R.dimen.bottom_sheet_peak_height)
            isHideable = true
            state = BottomSheetBehavior.STATE_HIDDEN
        }
        parent.addView(sheet, CoordinatorLayout.LayoutParams(-1, -1).apply { behavior = sheetBehavior })
        val shadow = View(activity).apply { id = R.id.main_layout_bottom_sheet_shadow }
        parent.addView(shadow, CoordinatorLayout.LayoutParams(-1, 20).apply { behavior = FollowingBottomSheetBehavior() })
        val image = ParallaxImageView(activity)
        parent.addView(image, CoordinatorLayout.LayoutParams(-1, 300))
        activity.setContentView(parent)
        settle()
        val height = parent.height
        assertTrue(height > sheetBehavior.peekHeight)

        // The image view brings its own following behaviour.
        assertTrue(FollowingBottomSheetBehavior.fromView(image) != null)

        // Opens at its peek height; the shadow rides on its top edge.
        sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        settle()
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheetBehavior.state)
        assertEquals(height - sheetBehavior.peekHeight, sheet.top)
        assertEquals((sheet.top - shadow.height).toFloat(), shadow.y)
        // Collapsed: the parallax image waits just below the screen.
        assertEquals(height.toFloat(), image.y)

        // Dragged up to expanded: the sheet reaches the top and the image is pinned there.
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        settle()
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheetBehavior.state)
        assertEquals(0, sheet.top)
        assertEquals((sheet.top - shadow.height).toFloat(), shadow.y)
        assertEquals(0f, image.y)

        // Closed: hidden below the screen, shadow following it out.
        sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        settle()
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheetBehavior.state)
        assertEquals(height, sheet.top)
        assertEquals((height - shadow.height).toFloat(), shadow.y)
    }
}
