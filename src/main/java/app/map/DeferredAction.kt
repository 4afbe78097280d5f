/*
 * Lets one no-argument function class stand in for many small actions. On invoke it casts target
 * to the type the current _arity expects, then either runs a side effect and returns Unit, or
 * builds and returns a value such as a ViewModel, navigator, adapter, system service or paging
 * source. Target and selector are fixed at construction, so a target of the wrong type for its
 * selector throws ClassCastException only when invoked. Selectors 0 to 22 have their own branches;
 * any other value, negatives included, runs the pending map setup.
 */
package app.map

import android.app.AlarmManager
import android.app.NotificationManager
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import app.account.AccountSettingsViewModel
import app.account.DeleteAccountAction
import app.callbacks.CallbackAction
import app.common.PromotionQueries
import app.deeplink2.DeepLinkFragment
import app.deeplink.DeepLinkTabNavigator
import app.dialog3.LoadingDialog
import app.home2.HomeFragment
import app.home.HomeTabNavigator
import app.map.host.MapHost
import app.map.init.MapDelegate
import app.pelvevo.LandalioCollapsedInfoView
import app.pelvevo.LandalioViewModel
import app.pelvevo.VehiclePanelHolder
import app.promotion.PromotionStatus
import app.navigation.NavigationController
import app.data.continuations.ScooterPagingSource
import app.scooter.info.ScooterInfoHolder
import app.scooter.info.TooltipHost
import app.core.NotificationHelper
import app.core.PromotionAlarmCanceller
import app.core.ScooterRepository
import app.subscription.SubscriptionPlanFragment
import app.subscription.TimePlanAdapter
import support.SupportLauncher
import support.SupportTag
import app.timeplan.TimePlanViewModel
import app.ui.compose.ComposeCallback
import app.viewmodel.ViewModelOwners
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanvoza.R
import com.lanvoza.account.invitecode.SubmitInviteCodeActivity
import com.lanvoza.mission.CompletedQuestsActivity
import com.lanvoza.redeemcode.QRCodeScannerActivity
import com.lanvoza.subscription.SubscriptionPanelActivity
import kotlinx.coroutines.launch

/**
 * Deferred action on [target]; [_arity] selects which one runs.
 */
class DeferredAction(
    val target: Any?,
    val _arity: Int,
) : () -> Any? {
  override fun invoke(): Any? {
    when (_arity) {
      0 -> {
        (target as ActionType).invoke()
        return Unit
      }
      1 -> {
        (target as ComposeCallback).onEvent()
        return Unit
      }
      2 -> {
        val tag = SupportTag.SDK_WEIWEI
        (target as SupportLauncher).showHelpCenter(tag)
        return Unit
      }
      3 -> {
        // Nullable cast: a null target skips the expand and still returns Unit.
        val this_cast = target as VehiclePanelHolder?
        if (this_cast != null) {
          (this_cast as AccountSettingsNavigator).fragment.setBottomSheetState(BottomSheetBehavior.STATE_EXPANDED)
        }
        return Unit
      }
      4 -> {
        val this_cast = target as LandalioCollapsedInfoView
        // Throws NullPointerException when the view is not in a tree that has a
        // ViewModelStoreOwner, for example before it is attached.
        val owner = this_cast.findViewTreeViewModelStoreOwner()!!
        return ViewModelOwners.providerOf(owner).get(LandalioViewModel::class.java)
      }
      5 -> {
        val this_cast = target as VoucherBottomSheetFragment
        val adapter = this_cast.adapter
        // The adapter callback is optional; the sheet closes either way.
        if (adapter != null) {
          adapter.invoke()
        }
        this_cast.close()
        return Unit
      }
      6 -> {
        val repository = (target as SelectVoucherViewModel).repository
        val status = PromotionStatus.ACTIVE
        val query = PromotionQueries.of(repository.remote.service)
        // Builds a new paging source limited to ACTIVE promotions, queried through the
        // repository's remote service.
        return ScooterPagingSource(status, query)
      }
      7 -> {
        val this_cast = (target as TooltipHost) as ScooterInfoHolder
        val balloon: fa.m_2 = this_cast.balloon
        val anchorView: View = this_cast.anchorView
        val align = fa.n_2.BOTTOM
        val placement = fa.z_2(anchorView, align, 0, 0)
        val anchor: View = placement.a
        // Work is posted to the anchor only when the check on that anchor passes, so it runs on a
        // later pass of the UI thread rather than immediately.
        if (balloon.b(anchor)) {
          anchor.post(C.N_2(balloon, anchor, placement, 25))
        } else {
          balloon.b
        }
        return Unit
      }
      8 -> {
        (target as V2.m_2).b().c("result_time_plan_discount")
        return Unit
      }
      9 -> {
        val state = (target as TimePlanViewModel).uiState
        // Atomically clear the message in the current state.
        do {
          val value = state.value
        } while (!state.compareAndSet(value, value.copy(errorMessage = null)))
        return Unit
      }
      10 -> {
        val this_cast = target as CompletedQuestsActivity
        val it = this_cast.intent.getParcelableArrayListExtra<Parcelable>("KEY_COMPLETED_QUEST")
        // A missing extra yields an empty list instead of null.
        return it ?: emptyList<Parcelable>()
      }
      11 -> {
        val this_cast = target as SubscriptionPlanFragment
        // The adapter gets the current plan id, or null when no plan is subscribed, and reports
        // selections back to onPlanSelected.
        val adapter1 = TimePlanAdapter(this_cast::onPlanSelected, this_cast.subscribedPlan?.id)
        return adapter1
      }
      12 -> {
        val this_cast = target as SubscriptionPanelActivity
        val navigator = NavigationController(this_cast.supportFragmentManager, R.id.fragmentContainer, this_cast)
        return navigator
      }
      13 -> {
        val this_cast = target as HomeFragment
        val navigator = HomeTabNavigator(this_cast.childFragmentManager, this_cast)
        return navigator
      }
      14 -> {
        val gson = (target as ScooterRepository).gson
        return null
      }
      15 -> {
        val this_cast = target as PromotionAlarmCanceller
        // "alarm" is the standard Context service name for AlarmManager; a null lookup makes the
        // cast throw.
        return this_cast.application.getSystemService("alarm") as AlarmManager
      }
      16 -> {
        val this_cast = target as NotificationHelper
        // Same lookup pattern, using the "notification" service name.
        return this_cast.application.getSystemService("notification") as NotificationManager
      }
      17 -> {
        val this_cast = target as View
        // Only marks the view for redraw; drawing happens on a later frame.
        this_cast.invalidate()
        return Unit
      }
      18 -> {
        val this_cast = target as DeepLinkFragment
        val navigator = DeepLinkTabNavigator(this_cast.childFragmentManager, this_cast)
        return navigator
      }
      19 -> {
        (target as SubmitInviteCodeActivity).finish()
        return Unit
      }
      20 -> {
        return (target as QRCodeScannerActivity).findViewById<View>(R.id.torch_view)
      }
      21 -> {
        val this_cast = target as AccountSettingsViewModel
        // Deletion runs in viewModelScope, so it is cancelled if the ViewModel is cleared before
        // it finishes.
        this_cast.viewModelScope.launch(block = DeleteAccountAction(this_cast))
        return Unit
      }
      22 -> {
        val this_cast = target as LoadingDialog
        // Returns a CallbackAction over the dialog with selector 7, without running it.
        return CallbackAction(this_cast, 7)
      }
      else -> {
        val this_cast = target as MapHost
        // Map setup waits in pendingMapInit until this runs; its activity, delegate and presenter
        // are cast before use, so a wrong type throws.
        val it = this_cast.pendingMapInit
        if (it != null) {
          val activity = it.activity as FragmentActivity
          val delegate = it.delegate as MapDelegate
          val presenter = it.presenter as MapPresenter
          MapPresenter.initMap(presenter, activity, delegate, this_cast)
          presenter.onMapInitialized()
        }
        // Cleared after use, and also when it was already null, so a second invoke does nothing.
        this_cast.pendingMapInit = null
        return Unit
      }
    }
  }
}
