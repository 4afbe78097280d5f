/*
 * Packs many small UI actions into one callable object. The selector picks which action runs, and
 * the two untyped slots carry that action's receiver and argument, which are cast back to the
 * types the branch expects. Callers build an ActionTask with a selector and matching values, then
 * pass it anywhere a no-argument lambda is accepted. Invoking it starts an activity, launches a
 * coroutine in a view model's scope, writes a StateValue or logs an analytics bundle. A wrong
 * pairing of selector and value types only shows up at invoke time, as a ClassCastException.
 */
package app.history

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.analytics.events.MinevelEventTracker
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import app.data.Dispatcher
import app.data.continuations.PostPageLoader
import app.data.continuations.ScooterPagingSource
import app.di.AppComponent2
import app.di.AppConfigHolder
import app.di.EventBundles
import app.dispatch.MultiPurposeDelegate
import app.faq.WebViewLauncher
import app.map.MapPageActionHandler
import app.map.MapPresenter
import app.mapdelegate.ScooterTaskHelper
import app.photo.InspectionPhotoViewModel
import app.promotion.ActionButton
import app.promotion.PromotionDependencies
import app.promotion.PromotionRoutes
import app.promotion.PromotionViewModel
import app.promotion.RedeemViewModel
import app.promotion.loadMembershipPlansJob
import app.promotion.redeemCodeJob
import app.receipt.PickupViewModel
import app.receipt.ReceiptPresenter
import app.landalio.redeem.ViewState
import app.landalio.redeem.redeemVehicle
import app.rfid.binding.BindingRfidViewModel
import app.map.MainPageActionListener
import app.pelvevo.LandalioViewModel2
import app.pelvevo.checkCarStatusContinuation
import app.ui.ResettableState
import app.util.BundleFactory
import app.util.Bundles
import app.util.StateValue
import com.lanvoza.R
import com.lanvoza.maincontainer.MainActivity
import com.lanvoza.mainpage.rentourcar.SignaturePadActivity
import com.lanvoza.mission.CompletedQuestsActivity
import com.lanvoza.model.domain.CompletedQuest
import com.lanvoza.model.domain.InvitationInfo
import com.lanvoza.model.domain.PaymentOrder
import com.lanvoza.model.domain.PromotionCheck
import com.lanvoza.model.domain.Rent
import com.lanvoza.model.domain.Ticket
import com.lanvoza.model.domain.PelveVoPageInfo
import com.lanvoza.model.domain.VehicleType
import com.lanvoza.model.domain.WordPressPost
import com.lanvoza.model.domain.landalio.LandalioLocation
import com.lanvoza.model.domain.landalio.LandalioRedeemResult
import com.lanvoza.model.domain.landalio.LandalioVehicleModel
import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest
import com.lanvoza.receipt.ReceiptInfoActivity
import com.lanvoza.receipt.rfid.BindingRfidActivity
import com.lanvoza.webview.WebViewActivity
import java.time.Instant
import kotlinx.coroutines.launch

class ActionTask(private val selector: Int, private val first: Any?, private val second: Any?) : () -> Any? {
    /**
     * Shortcut for selector 27: the context goes in the first slot and the URL in the second, so
     * invoking opens the URL with an ACTION_VIEW intent.
     */
    constructor(url: String, context: Context) : this(27, context, url)

    override fun invoke(): Any? {
        return when (selector) {
            // Uploads the string through the view model's uploader and passes a delegate built
            // around the same view model to receive the outcome.
            0 -> { val x = first as PickupViewModel; x.uploader.upload(second as String, MultiPurposeDelegate(x, 16)); Unit }
            // Calls the ticket consumer only when the order carries a ticket; a null ticket makes
            // this branch do nothing.
            1 -> { (first as PaymentOrder).ticket?.let { (second as (Ticket) -> Unit)(it) }; Unit }
            2 -> (first as (WordPressPost) -> Unit)(second as WordPressPost)
            // Opens the completed-quests screen with the quest list as a parcelable extra. It then
            // records the mission click twice: as a click bundle for the ride_summary view through
            // the dispatcher, and as an event in the tracker that needs no rent.
            3 -> run {
                val initialValue = ReceiptInfoActivity.INITIAL_VALUE
                val activity = first as ReceiptInfoActivity
                val completedQuests = second as ArrayList<CompletedQuest>
                val intent = Intent(activity, CompletedQuestsActivity::class.java)
                activity.startActivity(intent.putParcelableArrayListExtra("KEY_COMPLETED_QUEST", completedQuests))
                val userEventTracker = activity.presenter.eventTracker
                val bundle = EventBundles.createBundle(userEventTracker, "view", "ride_summary")
                bundle.putString("description", TrackingEvent.RIDE_SUMMARY_MISSION_CLICK.description)
                EventBundles.putTwoRawValues(InteractionType.CLICK, bundle, "action", TrackingEvent.RIDE_SUMMARY_MISSION_CLICK, "object")
                Dispatcher.logEventDefault(userEventTracker.tracker, "find_wemo", bundle, 4)
                MinevelEventTracker.trackWithoutRent(userEventTracker.minevelTracker, "RB_click_mission", null, 6)
                Unit
            }
            4 -> { (first as ReceiptPresenter).setupReturnPhotoAction(second as Rent); Unit }
            // Reads the vehicle id before launching, so the coroutine captures only the id and the
            // view state.
            5 -> { val vehicleId = (second as LandalioRedeemResult.Vehicle).vehicleId; val r = first as ViewState; r.viewModelScope.launch { redeemVehicle(r, vehicleId) }; Unit }
            6 -> (first as (LandalioRedeemResult.Vehicle) -> Unit)(second as LandalioRedeemResult.Vehicle)
            7 -> {
                (second as StateValue<Boolean>).value = false
                // Clears the flag first, then starts binding with a deadline 30 seconds ahead; a
                // call made at time T passes T plus 30 s.
                val instant = Instant.now().plusSeconds(30)
                (first as BindingRfidViewModel).startBinding(instant)
                Unit
            }
            // Shares the invitation code as plain text through the system chooser. If the info or
            // its code is null, no intent is built and nothing is shared.
            8 -> {
                (first as InvitationInfo?)?.invitationCode?.let { invitationCode ->
                    val context = second as Context
                    val invitationSubjectStr = context.getString(R.string.invitation_share_subject)
                    val intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, context.getString(R.string.invitation_share_content, invitationCode, invitationSubjectStr))
                        putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.invitation_email_subject))
                        type = "text/plain"
                    }
                    context.startActivity(Intent.createChooser(intent, context.getString(R.string.invitation_share_title)))
                }
                Unit
            }
            // Forwards the discount content and quantity, either of which may be null, only when
            // invitation info exists.
            9 -> { (first as InvitationInfo?)?.let { (second as (Int?, Int?) -> Unit)(it.discountContent, it.discountQuantity) }; Unit }
            // Builds the post loader from the service looked up on the preferences' API client,
            // stores it on the dependencies as their tracker and returns it to the caller.
            10 -> { val p = first as PromotionDependencies; val postHistoryFactory = AppComponent2.lookupService(p.preferences.provider.apiClient); PostPageLoader(second as ActionButton, null, postHistoryFactory).also { p.tracker = it } }
            // Follows the same pattern for scooters: the new paging source is kept in the helper's
            // tertiary slot and is also returned.
            11 -> { val p = first as ScooterTaskHelper; val appConfig = AppComponent2.lookupService((p.secondary as AppConfigHolder).provider.apiClient); ScooterPagingSource(second as ActionButton, appConfig).also { p.tertiary = it } }
            // Starts the redeem request in the background and clears the previous check result at
            // once, before the request finishes.
            12 -> { val f0 = first as RedeemViewModel; val str1 = second as String; f0.viewModelScope.launch { redeemCodeJob(f0, str1) }; f0.clearCheckSuccess(); Unit }
            13 -> (first as (String) -> Unit)(PromotionRoutes.routeFor(second as PromotionCheck))
            // Tries the store's market URI first. If no activity handles it, the same listing
            // opens as a web page. The completion callback runs after whichever launch succeeds.
            14 -> run { val context = first as Context; try { context.startActivity(Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.app"))) } catch (e: ActivityNotFoundException) { context.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"))) }; (second as () -> Unit).invoke() }
            15 -> (first as (ActionButton) -> Unit)(second as ActionButton)
            // Clears the flag, then reloads membership plans in the view model scope with the
            // boolean argument set to true.
            16 -> { (second as StateValue<Boolean>).value = false; val p = first as PromotionViewModel; p.viewModelScope.launch { loadMembershipPlansJob(p, true) }; Unit }
            // Lets the presenter handle the new intent, then re-enables every bottom navigation
            // item when a badge observer and its navigation view are both present.
            17 -> run { val defaultCode = MainActivity.DEFAULT_CODE; val activity = first as MainActivity; activity.getPresenter().handleIntent(second as Intent); val bottomNavBadgeObserver = activity.getViewModel().badgeObserver; if (bottomNavBadgeObserver != null) { bottomNavBadgeObserver.navigationView?.let { navView -> for (i in 0 until navView.menu.size()) navView.menu.getItem(i).isEnabled = true } }; Unit }
            // Logs the booking click for the mappage view before running the callback.
            18 -> run { val eventTracker = (first as MapPresenter).eventTracker; val bundle = Bundles.toBundle(*BundleFactory.viewPairs(eventTracker, "view", "mappage")); Dispatcher.logEventDefault(eventTracker.tracker, "car_check_booking_click", bundle, 4); (second as () -> Unit).invoke() }
            // Retries until the snackbar message is cleared atomically; all other state fields are kept
            19 -> run { (first as ResettableState).reset(); val rentStateFlow = (second as MapPresenter).rentStateFlow; while (true) { val oldVal = rentStateFlow.value; if (rentStateFlow.compareAndSet(oldVal, oldVal.copy(topSnackBarMessage = null))) break }; Unit }
            20 -> (first as (LandalioVehicleModel) -> Unit)(second as LandalioVehicleModel)
            // Starts uploads for both custom photo slots, CUSTOM_1 then CUSTOM_2, and sets the
            // flag to true without waiting for either upload.
            21 -> run { val custom1 = UploadTourRentPhotoRequest.TAKE.CUSTOM_1; val w = first as InspectionPhotoViewModel; w.startUpload(custom1); w.startUpload(UploadTourRentPhotoRequest.TAKE.CUSTOM_2); (second as StateValue<Boolean>).value = true; Unit }
            // Picks the next custom slot: if the map already holds CUSTOM_1 the callback gets
            // CUSTOM_2, otherwise it gets CUSTOM_1. Whether CUSTOM_2 is already present is not
            // checked.
            22 -> run { val custom1 = UploadTourRentPhotoRequest.TAKE.CUSTOM_1; val take = if ((first as Map<*, *>).containsKey(custom1)) UploadTourRentPhotoRequest.TAKE.CUSTOM_2 else custom1; (second as (UploadTourRentPhotoRequest.TAKE?) -> Unit)(take) }
            // Clears the held value before resetting the state object.
            23 -> { (second as StateValue<Any?>).value = null; (first as ResettableState).reset(); Unit }
            // Launches the car status check for the vehicle type's license type, then logs the
            // book-now click for the car_booking view without waiting for the check.
            24 -> { val licenseType = (second as VehicleType).licenseType; val viewModel = first as LandalioViewModel2; viewModel.viewModelScope.launch { checkCarStatusContinuation(viewModel, licenseType) }; val userEventTracker = viewModel.eventTracker; val bundle = Bundles.toBundle(*BundleFactory.viewPairs(userEventTracker, "view", "car_booking")); Dispatcher.logEventDefault(userEventTracker.tracker, "car_book_now_click", bundle, 4); Unit }
            // Opens the signature pad through the fragment's receipt launcher, so its result
            // returns there. The click is logged even when no listener is set.
            25 -> { (first as MainPageActionListener?)?.let { val fragment = (it as MapPageActionHandler).fragment; fragment.receiptLauncher.launch(Intent(fragment.requireContext(), SignaturePadActivity::class.java)) }; val userEventTracker = (second as LandalioViewModel2).eventTracker; val bundle = Bundles.toBundle(*BundleFactory.viewPairs(userEventTracker, "view", "car_booking")); Dispatcher.logEventDefault(userEventTracker.tracker, "car_e_signature_sign_click", bundle, 4); Unit }
            // Opens the tenant's terms page in a web view; nothing opens when the listener, the
            // tenant or its term URL is null.
            26 -> {
                (first as MainPageActionListener?)?.let {
                    val termUrl = (second as LandalioLocation).tenant?.termUrl
                    val handler = it as MapPageActionHandler
                    if (termUrl != null) {
                        val defaultMode = WebViewActivity.DEFAULT_MODE
                        WebViewLauncher.openWebView(handler.fragment.requireActivity(), "", termUrl, false, 12)
                    }
                }
                Unit
            }
            27 -> { val uri = Uri.parse(second as String); (first as Context).startActivity(Intent("android.intent.action.VIEW", uri)) }
            // Starts the RFID binding screen for the page's scooter, passing its id under
            // arg_vehicle_id.
            28 -> run { val noFlags = BindingRfidActivity.NO_FLAGS; val id = (second as PelveVoPageInfo).vehicle.scooter.id; val context = first as Context; val intent = Intent(context, BindingRfidActivity::class.java).putExtras(Bundles.toBundle(Pair("arg_vehicle_id", id))); context.startActivity(intent) }
            else -> (first as (PelveVoPageInfo) -> Unit)(second as PelveVoPageInfo)
        }
    }
}
