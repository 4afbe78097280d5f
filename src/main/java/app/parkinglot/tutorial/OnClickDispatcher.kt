/*
 * Routes click events from many unrelated screens through one View.OnClickListener. Each instance
 * pairs a target object with an integer kind, and onClick uses the kind to cast the target to the
 * expected screen, widget or callback and run that one action. The dispatcher keeps no state
 * beyond these two values; everything it reads or changes lives on the target, such as presenters,
 * view models, navigation controllers or listener fields. Whoever builds an instance must pair
 * each kind with a target of the matching type, because every branch casts without checking and a
 * mismatch throws ClassCastException at click time.
 */
package app.parkinglot.tutorial

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import app.analytics.trackEvent
import app.lanratec.LanraTecInfoFragment
import app.core.PlanResponseMapper
import app.core.SubscribeFinishHandler
import app.di.BaseActivity
import app.di.Utils
import app.faq.WebViewLauncher
import app.logging.Logger
import app.map.MapPanelActionListener
import app.navigation.FragmentProvider
import app.parkinglot.ListenerFrameLayout
import app.parkinglot.PaymentOptionView
import app.parkinglot.ScooterInfoContainer
import app.payment.PaymentSettingsFragment
import app.payment.creditcard.ThreeDomainSecureWebviewFragment
import app.payment.info.ChangePaymentMethodFragment
import app.payment3.PaymentMethodFragment
import app.point.PointDetailNavigationController
import app.point.history.PointHistoryFragment
import app.presenter.PresenterCallback
import app.quest.MissionQuestFragment
import app.rx.RxSchedulers
import app.subscription.PaymentTypeFragment
import app.subscription.SubscriptionPlanFragment
import app.ui.PasswordToggleHolder
import app.ui.SearchInputHolder
import app.ui.TapTracker
import app.util.subscribeSafely
import com.lanvoza.R
import com.lanvoza.camera.registration.IdentityCameraFlow
import com.lanvoza.camera.registration.IdentityCameraFragment
import com.lanvoza.feedbacks.PhotoPickerActivity
import com.lanvoza.historydetail.RentHistoryActivity
import com.lanvoza.maincontainer.MainActivity
import com.lanvoza.mission.CompletedQuestsActivity
import com.lanvoza.parkinglot.ParkingLotTutorialActivity
import com.lanvoza.payment.paymentmethod.ChangePaymentMethodRequest
import com.lanvoza.payment.paymentoption.PaymentOptionActivity
import com.lanvoza.pdfreader.PdfReaderActivity
import com.lanvoza.point.PointDetailActivity
import com.lanvoza.registration.complete.RegistrationCompletionFragment
import com.lanvoza.registration.documents.IdentityValidationFragment
import com.lanvoza.report.problems.category.ReportProblemsIssuesDialogFragment
import com.lanvoza.view.widget.PillShapedTextButton
import com.lanvoza.view.widget.RoundedRectangleImageButton
import com.lanvoza.view.widget.UnpaidView
import com.lanvoza.view.widget.WemoPassOnSaleTimerView
import com.lanvoza.walletorders.WalletOrdersActivity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Click listener shared by several screens; [kind] selects which action runs on [target].
 */
class OnClickDispatcher(
    val target: Any?,
    val kind: Int
) : View.OnClickListener {

    /**
     * v is the clicked view; only kind 10 reads it, and every other branch acts on target alone.
     */
    override fun onClick(v: View?) {
        // Kinds 0 to 28 each have their own branch; any other value falls through to the
        // PaymentTypeFragment branch at the end.
        when (kind) {
            0 -> (target as ParkingLotTutorialActivity).finish()
            // Goes through the back-press dispatcher instead of finishing, so any enabled back
            // callbacks handle the press; with none enabled, the default back behaviour applies.
            1 -> (target as IdentityCameraFragment).requireActivity().onBackPressedDispatcher.onBackPressed()
            2 -> {
                val presenter = (target as PaymentSettingsFragment).presenter
                val paymentInfo = presenter.paymentInfo
                // Nothing happens unless payment info is loaded and has at least one wallet event;
                // only the first event's link is opened.
                if (paymentInfo != null && paymentInfo.walletEvents.isNotEmpty()) {
                    val event = paymentInfo.walletEvents[0]
                    val view = presenter.view
                    // The presenter's view can be null when detached; when present it is treated
                    // as the PaymentSettingsFragment so its string and activity can be used.
                    if (view != null) {
                        val link = event.link
                        val fragment = view as PaymentSettingsFragment
                        val title = fragment.getString(2131952849)
                        WebViewLauncher.open(fragment.requireActivity(), title, link, true, 8)
                    }
                }
            }
            3 -> {
                val listener = (target as ListenerFrameLayout).listener
                if (listener != null) {
                    val fragment = (listener as MapPanelActionListener).fragment
                    val tracker = fragment.viewModel.userEventTracker
                    // The tracking bundle is built and sent before leaving the screen, so the
                    // guest registration click is recorded even though the activity finishes right
                    // after.
                    val bundle = Utils.createEventBundle(tracker, "view", "registration")
                    bundle.putString("description", TrackingEvent.GUEST_REGISTER_CLICK.description)
                    bundle.putString("action", InteractionType.CLICK.rawValue)
                    trackEvent(tracker.analytics, "launch", bundle, 4)
                    (fragment.activity as MainActivity).startRegistration()
                    // finish runs only after startRegistration, so the registration flow is
                    // requested before this activity closes.
                    fragment.activity?.finish()
                }
            }
            4 -> {
                val scooter = (target as ScooterInfoContainer).scooter
            }
            5 -> {
                val optionView = target as PaymentOptionView
                val listener = optionView.listener
                if (listener != null) {
                    val paymentType = optionView.paymentType
                    val activity = listener as PaymentOptionActivity
                    // Enables confirm, stores the chosen type, then re-syncs every option view so
                    // that exactly those whose paymentType equals the clicked one are checked;
                    // with options A, B, C and B clicked, A and C end up unchecked and B checked.
                    activity.updateConfirmButton(true)
                    activity.selectedPaymentType = paymentType
                    for (option in activity.optionViews) {
                        if (option.paymentType != paymentType) {
                            option.setOptionChecked(false)
                            continue
                        }
                        option.setOptionChecked(true)
                    }
                }
            }
            6 -> {
                val button = target as PillShapedTextButton
                // The button hands its own value to the optional callback; a null callback makes
                // the click a no-op, as in kinds 7 to 9.
                button.onButtonClick?.invoke(button.value)
            }
            7 -> (target as RoundedRectangleImageButton).cancelListener?.onCancel()
            8 -> (target as UnpaidView).actionCallback?.onConfirm()
            9 -> (target as WemoPassOnSaleTimerView).onPurchaseClickedListener?.invoke()
            10 -> {
                // Only Button clicks count, since v becomes the new selected filter: the previous
                // selection gets the unselected background, the clicked one the selected
                // background, then orders reload. Tapping the already selected button resets and
                // reapplies its background and still reloads.
                if (v is Button) {
                    val activity = target as WalletOrdersActivity
                    val previousButton = activity.selectedFilterButton
                    previousButton?.setBackgroundResource(2131231862)
                    v.setBackgroundResource(2131231839)
                    activity.selectedFilterButton = v
                    activity.reloadOrders(true)
                }
            }
            11 -> {
                val fragment = target as PaymentMethodFragment
                // The request is built from the fragment's fields at click time, including the
                // payment type currently selected in the view model's UI state.
                fragment.changePaymentMethodLauncher.launch(
                    ChangePaymentMethodRequest(
                        fragment.cardId,
                        fragment.cardNumber,
                        fragment.isDefaultCard,
                        fragment.viewModel.uiState.value.selectedPaymentType,
                        fragment.isRenting
                    )
                )
            }
            12 -> (target as PdfReaderActivity).finish()
            13 -> {
                val selectedUris = (target as PhotoPickerActivity).imageUris
                val selectedIndexes = target.selectedPositions
                // Returns the chosen photos in selection order: with imageUris [a, b, c] and
                // selectedPositions [2, 0] the list is [c, a]. Each position must be a valid index
                // into imageUris. A null selectedPositions still returns RESULT_OK with an empty
                // list.
                val src = ArrayList<Uri>(selectedUris.size).apply {
                    selectedIndexes?.forEach { add(selectedUris[it]) }
                }
                // The result is set before finish so the caller receives the list under
                // key_selected_photo_uris.
                target.setResult(Activity.RESULT_OK, Intent().apply {
                    putParcelableArrayListExtra("key_selected_photo_uris", src)
                })
                target.finish()
            }
            14 -> {
                val controller = (target as PointDetailActivity).navigationController
                val tag = PointDetailNavigationController.TAG
                // Shows PointHistoryFragment in the controller's container under the controller's
                // TAG, passing a FragmentProvider rather than a fragment instance.
                controller.showFragment(
                    tag, true, true, controller.containerId,
                    FragmentProvider(controller, PointHistoryFragment::class.java, null, tag, 1)
                )
            }
            15 -> (target as com.google.android.material.bottomsheet.i_2).dismiss()
            16 -> {
                val viewModel = (target as RentHistoryActivity).viewModel
                // The click is logged, then isRefreshing is set synchronously so the UI shows
                // refreshing before loadRideRecords runs in viewModelScope, which is cancelled
                // when the view model is cleared.
                viewModel.eventLogger.logClick("history", "ride_records", null)
                viewModel.uiStateFlow.update { it.copy(isRefreshing = true) }
                viewModel.viewModelScope.launch { viewModel.loadRideRecords() }
            }
            // Here target is any no-argument function, invoked as is.
            17 -> (target as () -> Unit).invoke()
            18 -> (target as ThreeDomainSecureWebviewFragment).confirmPayment()
            19 -> (target as RegistrationCompletionFragment).findNavController()
                .navigate(R.id.action_registrationCompletedFragment_to_identityIntroFragment)
            20 -> {
                val fragment = target as IdentityValidationFragment
                // Tracks the start of identity verification, then navigates with the BASIC camera
                // flow passed under the identity_camera_flow key.
                trackEvent(fragment.userEventTracker.analytics, "identity_verification_start", null, 6)
                val navController = fragment.findNavController()
                val flow = IdentityCameraFlow.BASIC
                navController.navigate(2131296416, bundleOf("identity_camera_flow" to flow))
            }
            21 -> {
                val fragment = target as LanraTecInfoFragment
                val lat = fragment.lanraTec.lat
                val lng = fragment.lanraTec.lng
                // Builds a Google Maps directions link; with lat 1.5 and lng 2.5 the destination
                // parameter is 1.5,2.5 and the travel mode is two-wheeler. The link is opened with
                // ACTION_VIEW by whatever app handles it.
                val uri = Uri.parse("https://www.google.com/maps/dir/?api=1").buildUpon()
                    .appendQueryParameter("destination", "$lat,$lng")
                    .appendQueryParameter("travelmode", "two-wheeler")
                    .build()
                fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
            22 -> (target as ReportProblemsIssuesDialogFragment).findNavController().navigateUp()
            23 -> {
                val holder = target as SearchInputHolder
                val editText = holder.editText
                // Nothing happens if the holder has no edit text; otherwise the text is cleared
                // and the clear icon refreshed to match the now empty field.
                if (editText != null) {
                    editText.text?.clear()
                    holder.refreshClearIcon()
                }
            }
            24 -> (target as TapTracker).track()
            25 -> {
                val holder = target as PasswordToggleHolder
                val editText = holder.editText
                if (editText != null) {
                    // The cursor end is saved before switching, since changing the transformation
                    // method can move the cursor; -1 means no selection and skips the restore.
                    val selectionEnd = editText.selectionEnd
                    // Toggles the mode: a masked field becomes plain text, anything else becomes
                    // masked.
                    if (editText.transformationMethod is PasswordTransformationMethod) {
                        editText.transformationMethod = null
                    } else {
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd)
                    }
                    // The toggle icon is refreshed last so it reflects the new mode.
                    holder.refreshToggleIcon()
                }
            }
            // Same back-dispatcher route as kind 1.
            26 -> (target as MissionQuestFragment).requireActivity().onBackPressedDispatcher.onBackPressed()
            27 -> {
                val activity = target as CompletedQuestsActivity
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(
                    if (!kotlin.text.q_2.m("RewardMission", "rideapp://", false)) "rideapp://" + "RewardMission"
                    else "RewardMission"
                )
                // If no app handles the mission link, the map page link is opened instead and the
                // exception reported; in both cases the activity finishes afterwards.
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No handler for the mission link: open the map page instead.
                    val fallbackIntent = Intent(Intent.ACTION_VIEW)
                    fallbackIntent.data = Uri.parse("rideapp://Mappage")
                    activity.startActivity(fallbackIntent)
                    Logger.report(e)
                }
                activity.finish()
            }
            28 -> {
                val fragment = target as SubscriptionPlanFragment
                val selectedTimePlan = fragment.selectedTimePlan
                val subscriptionPlan = fragment.subscriptionPlan
                // Nothing happens without a current subscription plan. A different selected plan
                // starts a change: with current id 3 and selected id 5, a change request for plan
                // 5 is sent, while selecting plan 3 again, or no plan, just goes back.
                if (subscriptionPlan != null) {
                    if (selectedTimePlan != null && selectedTimePlan.id != subscriptionPlan.id) {
                        val presenter = fragment.presenter
                        val view = presenter.view as SubscriptionPlanFragment?
                        if (view != null) {
                            val activity = view.activity
                            // The loading dialog is shown only when the attached view's activity
                            // is a BaseActivity.
                            val baseActivity = if (activity is BaseActivity) activity else null
                            baseActivity?.showLoadingDialog(false)
                        }
                        val callback = PresenterCallback(presenter, 10)
                        val controller = presenter.subscriptionController
                        val paymentType = controller.paymentType
                        // Without a payment type the change is not requested; the case is logged
                        // and the callback is handed on instead.
                        if (paymentType == null) {
                            Logger.log("payment type is not set yet")
                            com.bumptech.glide.f_2.b(callback, 2131952153, null, 2)
                        } else {
                            val planId = selectedTimePlan.id
                            // The subscription is stored on the controller as its disposable; the
                            // two SubscribeFinishHandler instances share callback and controller
                            // and differ only in their index.
                            controller.disposable = subscribeSafely(
                                controller.repository.changeSubscriptionPlan(paymentType, true, planId)
                                    .applyTransforms(PlanResponseMapper.DEFAULT, RxSchedulers.MAIN),
                                SubscribeFinishHandler(callback, controller, 0),
                                SubscribeFinishHandler(callback, controller, 1),
                                2
                            )
                        }
                    } else {
                        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
            else -> {
                // Reached by any kind other than 0 to 28. Pushes ChangePaymentMethodFragment,
                // named by its class name, with a bundle that limits it to payment type selection;
                // nothing happens when the fragment has no navigation controller.
                val navigationController = (target as PaymentTypeFragment).navigationController
                if (navigationController != null) {
                    val fragmentClass = ChangePaymentMethodFragment::class.java
                    val bundle = bundleOf(
                        "titleRes" to 2131952839,
                        "memoTextRes" to 2131953577,
                        "paymentTypeSelectionOnly" to true
                    )
                    navigationController.pushFragment(
                        true, fragmentClass, ChangePaymentMethodFragment::class.java.name, bundle
                    )
                }
            }
        }
    }
}
