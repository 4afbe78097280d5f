/*
 * Runs map-screen actions for the fragment, chosen by _arity. These are: following the pass sale
 * timer to the purchase tab, logging a cancelled scooter return, reading the default vehicle
 * category, creating a review manager, re-showing the selected tab after a notification entry,
 * showing a car receipt, or hiding the bottom sheet. Selectors 2 and 3 return a value; every other
 * branch returns Unit.
 */
package app.map

import app.analytics.events.AnalyticsEventLogger
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import app.common.EventBundles
import app.data.Dispatcher
import app.main.MainTabNavigator
import app.navigation.NavigationController
import app.util.BundleFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.play.core.review.ReviewManagerFactory
import com.lanvoza.maincontainer.MainActivity
import com.lanvoza.model.domain.landalio.VehicleCategory
import com.lanvoza.receipt.CarReceiptInfo
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Action of the map screen; [_arity] selects the action to run.
 */
class WeMoActionCallback(
    val fragment: MapFragment,
    val _arity: Int,
) : () -> Any? {
  override fun invoke(): Any? {
    when (_arity) {
      0 -> {
        val millis = fragment.wemoPassOnSaleTimerView.currentMillisUntilFinished
        // The timer event is logged only while the timer has remaining time; the purchase tab
        // opens either way when the activity is a MainActivity.
        if (millis != null) {
          val presenter = fragment.presenter()
          // Whole seconds, truncated: 90,500 ms becomes 90.
          val countdownSeconds: Int = millis.toLong().toDuration(DurationUnit.MILLISECONDS)
              .toLong(DurationUnit.SECONDS).toInt()
          val analyticsEventLogger: AnalyticsEventLogger = presenter.analytics
          val property = EventBundles.build(analyticsEventLogger, "view", "redirect")
          property.putString("action", InteractionType.CLICK.rawValue)
          property.putInt("countdown", countdownSeconds)
          val trackingEvent = TrackingEvent.CLICK_ON_SALE_TIMER_ON_MAP
          property.putString("object", trackingEvent.rawValue)
          property.putString("description", trackingEvent.description)
          Dispatcher.logEventDefault(analyticsEventLogger.tracker, "pass_redirect_after_ride", property, 4)
        }
        val obj = fragment.requireActivity() as? MainActivity
        if (obj != null) {
          obj.openPurchaseTab(false, false)
        }
        return Unit
      }
      1 -> {
        Dispatcher.logEventDefault(fragment.presenter().analytics.tracker, "scooter_return_cancel", null, 6)
        return Unit
      }
      2 -> {
        val obj = fragment.arguments?.getSerializable("arg_default_vehicle_category")
        val vehicleCategory = when (obj) {
          is VehicleCategory -> obj
          else -> null
        }
        // Anything other than a VehicleCategory, including a missing argument, falls back to
        // SCOOTER.
        return vehicleCategory ?: VehicleCategory.SCOOTER
      }
      3 -> {
        val context = fragment.requireContext()
        // Falls back to the fragment's own context only if applicationContext is null.
        return ReviewManagerFactory.create(context.applicationContext ?: context)
      }
      4 -> {
        val _activity = fragment.activity as MainActivity
        // The entrance is logged with the previous destination before that destination is replaced
        // by "notification".
        _activity.getPresenter().logEntrance(_activity.defaultDestination, "notification")
        _activity.defaultDestination = "notification"
        val navigator = _activity.getViewModel()
        val tab = MainTabNavigator.homeTabTag
        val analyticsBundle = BundleFactory.create()
        // Tab settings choose between replacing and showing the selected tab; both paths pass a
        // new analytics bundle.
        if (navigator.tabSettings.value.shouldReplace()) {
          NavigationController.replaceTab(navigator, navigator.selectedTab, false, null, analyticsBundle, 4)
        } else {
          NavigationController.showTab(navigator, navigator.selectedTab, false, false, null, analyticsBundle, 8)
        }
        val badgeObserver = navigator.badgeObserver
        if (badgeObserver != null) {
          // Badge selection is synced to the selected tab when an observer is set.
          badgeObserver.syncSelectedItem(navigator.selectedTab)
        }
        return Unit
      }
      5 -> {
        val landalio = fragment.presenter().landalioState.value.reservation
        // A receipt is shown only for an existing reservation, built from its id alone.
        if (landalio != null) {
          fragment.showCarReceipt(CarReceiptInfo(landalio.id, null, null, null))
        }
        return Unit
      }
      else -> {
        // Any selector other than 0 to 5 hides the bottom sheet.
        fragment.setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN)
        return Unit
      }
    }
  }
}
