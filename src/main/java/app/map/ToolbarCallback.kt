/*
 * Handles map toolbar events for the fragment. The selector in _arity decides whether the argument
 * starts an activity, opens the rental date-time picker, or shows or hides the scooter search bar.
 * Picker branches 1 and 2 differ only in the last argument passed to newInstance. Both log a
 * date_picker_click event before the dialog opens and the bottom sheet hides.
 */
package app.map

import android.content.Intent
import android.graphics.Color
import android.view.View
import app.analytics.events.AnalyticsEventLogger
import app.analytics.params.EventParams
import app.data.Dispatcher
import app.util.BundleFactory
import app.view.LifecycleStateBeyondApi26Impl
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanvoza.R
import com.lanvoza.model.domain.landalio.LandalioSearchSetting
import com.lanvoza.view.widget.WeMoSearchToolbar

/**
 * Callback of the map screen; [_arity] selects the action to run.
 */
class ToolbarCallback(
    val fragment: MapFragment,
    val _arity: Int,
) : (Any?) -> Unit {
  /**
   * p1 must be an Intent for 0, a LandalioSearchSetting for 1 and 2, and a Boolean otherwise. Any
   * other type throws ClassCastException.
   */
  override fun invoke(p1: Any?) {
    when (_arity) {
      0 -> {
        val p1_cast = p1 as Intent
        fragment.startActivity(p1_cast)
      }
      1 -> {
        val p1_cast = p1 as LandalioSearchSetting
        val analyticsEventLogger: AnalyticsEventLogger = fragment.presenter().analytics
        // The event property records that the click came from the map page.
        val property = BundleFactory.of(EventParams.pairOf(analyticsEventLogger, "view", "mappage"))
        Dispatcher.logEventDefault(analyticsEventLogger.tracker, "date_picker_click", property, 4)
        // The picker opens on the current start and end; the last argument 1 is the only
        // difference from branch 2.
        val dialog = RentalDateTimePickerFragment.newInstance(p1_cast.startAt, p1_cast.endAt, 1)
        dialog.show(fragment.childFragmentManager, RentalDateTimePickerFragment::class.java.name)
        fragment.setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN)
      }
      2 -> {
        val p1_cast = p1 as LandalioSearchSetting
        val analyticsEventLogger: AnalyticsEventLogger = fragment.presenter().analytics
        val property = BundleFactory.of(EventParams.pairOf(analyticsEventLogger, "view", "mappage"))
        Dispatcher.logEventDefault(analyticsEventLogger.tracker, "date_picker_click", property, 4)
        val dialog = RentalDateTimePickerFragment.newInstance(p1_cast.startAt, p1_cast.endAt, 2)
        dialog.show(fragment.childFragmentManager, RentalDateTimePickerFragment::class.java.name)
        fragment.setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN)
      }
      else -> {
        val p1_cast = p1 as Boolean
        val it: WeMoSearchToolbar = fragment.scooterSearchBar
        // The bar's own visibility follows the flag: VISIBLE for true, GONE for false, which also
        // frees its layout space.
        it.setVisibility(if (p1_cast) View.VISIBLE else View.GONE)
        val it2: WeMoSearchToolbar = fragment.scooterSearchBar
        // The inner parts follow the same flag, and the toolbar switches between a drawable
        // background and a transparent color.
        if (p1_cast) {
          it2.searchImageView.setVisibility(View.VISIBLE)
          it2.editText.setVisibility(View.VISIBLE)
          it2.toolbar.setBackgroundResource(R.drawable.bg_rectangle_white_8_padding_8dp)
        } else {
          it2.searchImageView.setVisibility(View.GONE)
          it2.editText.setVisibility(View.GONE)
          it2.toolbar.setBackgroundColor(Color.TRANSPARENT)
        }
        val it3: WeMoSearchToolbar = fragment.scooterSearchBar
        // Interactability follows the flag too.
        it3.setInteractable(p1_cast)
        if (!p1_cast) {
          val it4: WeMoSearchToolbar = fragment.scooterSearchBar
          // Only when hiding is the bar's state reset through LifecycleStateBeyondApi26Impl.
          LifecycleStateBeyondApi26Impl.resetState(it4)
        }
      }
    }
  }
}
