/*
 * Receives results for the map fragment. onFragmentResult reruns the Landalio search with a newly
 * picked rental time range. onActivityResult uses _arity to choose one of four paths: submitting a
 * scooter return, closing out a finished return, resetting the insurance flag, or passing a
 * signature URL to the vehicle view. Every branch reaches the presenter through
 * fragment.presenter().
 */
package app.map

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import app.log.AppLogger
import app.pelvevo.LandalioVehicleView
import app.service.ReturnResultHandler
import app.util.RxExtensions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanvoza.model.domain.RentStatus
import com.lanvoza.model.domain.UserEvent
import java.time.LocalDateTime
import kotlinx.coroutines.launch

/**
 * Result handler of the map screen; [_arity] selects which activity result is handled.
 */
class ResultCallback(
    val fragment: MapFragment,
    val _arity: Int,
) : FragmentResultListener, ActivityResultCallback<ActivityResult> {
  override fun onFragmentResult(requestKey: String, result: Bundle) {
    // _arity is not consulted here. A missing or wrongly typed start or end time, or no current
    // search setting, ends the call without searching.
    val startAt = result.getSerializable("RESULT_KEY_RENTAL_START_TIME") as? LocalDateTime ?: return
    val endAt = result.getSerializable("RESULT_KEY_RENTAL_END_TIME") as? LocalDateTime ?: return
    val presenter = fragment.presenter()
    val landalioSearchSetting = presenter.landalioState.value.searchSetting ?: return
    // Only the dates change; the rest of the current search setting is kept.
    presenter.searchLandalio(landalioSearchSetting.copy(startAt = startAt, endAt = endAt))
  }

  override fun onActivityResult(it: ActivityResult) {
    when (_arity) {
      2 -> {
        if (it.resultCode == Activity.RESULT_OK) {
          val presenter = fragment.presenter()
          presenter.sendUserEvent(UserEvent.Type.RETURN)
          val callback = ReturnScooterCallback(presenter)
          val rentManager = presenter.rentManager
          val isRenting = rentManager.userRentInfo?.rentStatus == RentStatus.RENTING
          val rent = rentManager.rent
          // A return request is sent only when there is a rent, a scooter and RENTING status;
          // otherwise the callback reports failure and nothing is submitted.
          if (rent != null && rentManager.scooter != null && isRenting) {
            val photos = rentManager.photoStore.photos
            // The subscription is stored on the rent manager as returnDisposable.
            rentManager.returnDisposable = RxExtensions.subscribeSafely(
                rentManager.rentApi.returnRent(rent, photos, true),
                ReturnResultHandler(rentManager, callback),
                ReturnResultHandler(callback, rentManager),
                2,
            )
          } else {
            callback.onReturnFailed(2131952139, false, null)
          }
        }
      }
      3 -> {
        fragment.presenter().scooterInfoState = null
        fragment.setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN)
        (fragment.presenter().analytics.tracker.firebaseAnalytics as FirebaseAnalytics)
            .setUserProperty("rent_id", "null")
        val presenter = fragment.presenter()
        // A review is requested only after at least two return photos have been counted; a missing
        // key counts as 0.
        if (presenter.preferences.sharedPreferences.getInt("return-scooter-photo-count", 0) >= 2) {
          val v = presenter.view as MapContractView?
          if (v != null) {
            val mapFragment = v as MapFragment
            val deferred = mapFragment.inAppReviewDeferred
            if (deferred == null) {
              // If prepareInAppReview has not set the deferred, the review is skipped and only a
              // log line is written.
              AppLogger.instance.log("please call `prepareInAppReview` to initialize first")
            } else {
              mapFragment.lifecycleScope.launch(block = InAppReviewTask(mapFragment, deferred))
            }
          }
        }
        // Runs whether or not a review was launched.
        fragment.presenter().onReturnFinished()
      }
      4 -> {
        val presenter = fragment.presenter()
        val switchSetting = presenter.switchSettingHolder.switchSetting
        // A null switch setting counts as unchecked, so the flag is reset in that case too.
        if (switchSetting == null || !switchSetting.isInsuranceChecked) {
          // Atomically reset the insurance flag in the current state.
          do {
            val state = presenter.scooterState
            val value = state.value
          } while (!state.compareAndSet(value, value.copy(insuranceChecked = false)))
        }
      }
      else -> {
        if (it.resultCode == Activity.RESULT_OK) {
          val data = it.data
          // Returns early when the result has no data or no signature_url extra.
          val requestedData = data?.getStringExtra("signature_url") ?: return
          // If no LandalioVehicleView is available, the URI is dropped.
          val landalioVehicleView = fragment.slidingUpPanel.host.create(LandalioVehicleView::class.java) as LandalioVehicleView?
          landalioVehicleView?.setLandalioUri(requestedData)
        }
      }
    }
  }
}
