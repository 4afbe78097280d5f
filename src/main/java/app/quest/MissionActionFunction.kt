/*
 * Packs many unrelated callbacks into one Function1, selected by the kind fixed at construction.
 * Each branch casts the captured target, and usually the event, to the types it needs. A target or
 * event of the wrong type for its kind fails with ClassCastException. Most branches return Unit.
 * Kind 0 instead returns a freshly built CardTextBinding, kind 1 returns a String, and kinds 12
 * and 16 return a Boolean. The branches share no state. Each call acts only on the target and
 * event it is given, so call order between instances does not matter.
 */
package app.quest

import actions.ContextArgsAction
import android.os.RemoteException
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import api.ApiResponse
import app.ui.binding.CardTextBinding
import bridge.ContinuationBridge
import callbacks.FragmentCallback
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.lanvoza.account.driverlicense.DriverLicenseVerificationActivity
import com.lanvoza.account.review.DocumentsReviewFragment
import com.lanvoza.authentication.idnumber.CheckForeignerIdFragment
import com.lanvoza.authentication.idnumber.CheckIdNumberFragment
import com.lanvoza.authentication.phone.CheckPhoneNumberFragment
import com.lanvoza.mission.CompletedQuestsActivity
import com.lanvoza.model.domain.CompletedQuest
import com.lanvoza.model.domain.Error
import com.lanvoza.model.domain.QuestPointProductType
import com.lanvoza.model.domain.RideSafetyRemind
import com.lanvoza.model.domain.UserDriverLicenseValidationResult
import com.lanvoza.model.domain.UserRejectReason
import com.lanvoza.model.domain.VehicleStatus
import com.lanvoza.model.entity.SingleResult
import com.lanvoza.termconditions.TermsAndConditionsFragment
import coroutines.CoroutineLauncher
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import feedback.FeedbackFragment
import feedback.FeedbackPresenter
import handlers.ErrorDisplay
import handlers.ParkingFailureHandler
import app.invite.InviteCodeUiState
import app.invite.InviteViewModel
import app.invite.SubmitInviteCodeCoroutine
import java.net.SocketTimeoutException
import kotlin.coroutines.Continuation
import layout.LayoutPlacer
import layout.PlaceableItem
import listeners.ContextListener
import logging.Logger
import main.MainDialogAction
import main.MainFragment
import main.MainView
import mapshape.MapShape
import nav.NavigationFinder
import parkingerror.ParkingInfoException
import prompt.ErrorReporter
import prompt.PromptChecker
import record.RecordedKeys
import safety.RideSafetyState
import app.util.ConfirmDialogFactory
import app.util.MapBoundsUtils
import app.util.ViewFinder
import app.vehiclestatus.ServiceHolder
import app.vehiclestatus.ServiceProvider

public class MissionActionFunction(@JvmField val target: Any?, @JvmField val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(event: Any?): Any? {
        val target = this.target
        return when (kind) {
            0 -> {
                val quest = event as CompletedQuest
                val activity = target as CompletedQuestsActivity
                val layoutInflater = activity.layoutInflater
                // The inflated view is not attached to the list (the third argument is false). The
                // list parent only supplies layout params, so the caller must add the view itself.
                val viewInflate = layoutInflater.inflate(2131492984, activity.binding.completedQuestList, false)
                // missingId is set to each ID before that ID is looked up. If a child view is
                // absent, the exception at the end names exactly the lookup that failed.
                var missingId = 2131297681
                val titleText = ViewFinder.findChildViewById(viewInflate, 2131297681) as MaterialTextView?
                if (titleText != null) {
                    missingId = 2131297682
                    val pointText = ViewFinder.findChildViewById(viewInflate, 2131297682) as MaterialTextView?
                    if (pointText != null) {
                        val itemBinding = CardTextBinding(viewInflate as MaterialCardView, titleText, pointText)
                        // A numeric point wins over a product. Only when point is null is
                        // questPointProduct required, and the !! throws if it is also null. A
                        // rebate voucher is formatted from its amount and quantity, while any
                        // other product shows its title.
                        val pointLabel = quest.point?.toString() ?: run {
                            val product = quest.questPointProduct!!
                            if (product.type == QuestPointProductType.REBATE_VOUCHER) {
                                activity.getString(2131952040, product.rebateVoucherAmount, product.rebateVoucherQuantity)
                            } else {
                                product.title
                            }
                        }
                        // The icon follows the same precedence as the label. CREDIT maps to 0,
                        // which leaves the start drawable empty.
                        val pointIconRes = if (quest.point != null) {
                            2131231686
                        } else {
                            when (quest.questPointProduct!!.type) {
                                QuestPointProductType.CLICK_TO_REDEEM_COUPON,
                                QuestPointProductType.BULK_CODE_COUPON,
                                QuestPointProductType.UNIVERSAL_CODE_COUPON -> 2131231443
                                QuestPointProductType.REBATE_VOUCHER -> 2131231360
                                QuestPointProductType.CREDIT -> 0
                            }
                        }
                        pointText.text = pointLabel
                        pointText.setCompoundDrawablesRelativeWithIntrinsicBounds(pointIconRes, 0, 0, 0)
                        titleText.text = quest.quest.title
                        return itemBinding
                    }
                }
                // This is reached only when one of the two child lookups returned null.
                val resourceName = viewInflate.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // The event is used as an index into the captured array, so an index outside the array
            // throws.
            1 -> (target as Array<String>)[event as Int]
            2 -> {
                // The toast is shown only while the presenter still has a view. With no view, this
                // branch does nothing.
                val fragment = (target as FeedbackPresenter).view as FeedbackFragment?
                if (fragment != null) {
                    Toast.makeText(fragment.requireContext(), 2131952144, Toast.LENGTH_SHORT).show()
                }
                Unit
            }
            3 -> {
                (target as TermsAndConditionsFragment).handleBackPress()
                Unit
            }
            4 -> {
                // Every placeable is placed at the same offset (0, 0), so all of them start at the
                // scope's origin.
                val scope = event as LayoutPlacer
                val placeables = target as ArrayList<PlaceableItem>
                for (placeable in placeables) {
                    LayoutPlacer.placeAt(scope, placeable, 0, 0)
                }
                Unit
            }
            5 -> {
                val error = event as Throwable
                // Resuming with Result.failure makes the suspended caller throw this error at its
                // suspension point, rather than receive a value.
                val bridge = target as ContinuationBridge
                (bridge.continuation as Continuation<Any?>).resumeWith(Result.failure(error))
                Unit
            }
            6 -> {
                val logger = Logger.tree
                val recorded = target as RecordedKeys
                // This branch only logs both recorded collections and leaves the RecordedKeys
                // unchanged.
                logger.log("These category keys have been recorded = " + recorded.categoryKeys)
                logger.log("These information post id have been recorded = " + recorded.postIds)
                Unit
            }
            7 -> {
                val error = event as Throwable
                val handler = target as ParkingFailureHandler
                // A ParkingInfoException carries parking data to show, so that data is stored in
                // the UI state instead of being treated as a failure. Every other throwable is
                // logged and handed to onFailure.
                if (error is ParkingInfoException) {
                    val parkingInfo = error.parkingInfo
                    val uiState = handler.viewModel.uiState
                    // Retry until the state update wins the compare-and-set
                    while (true) {
                        val current = uiState.value
                        // copy keeps every other field of the current state and replaces only
                        // parkingInfo. On a lost race, the loop rereads the state and copies
                        // again.
                        if (uiState.compareAndSet(current, current.copy(parkingInfo = parkingInfo))) {
                            break
                        }
                    }
                } else {
                    Logger.tree.error(error)
                    handler.onFailure()
                }
                Unit
            }
            8 -> {
                val error = event as Throwable
                Logger.tree.error(error)
                // A timeout gets its own domain error, and every other throwable collapses to the
                // generic error. Branch 9 applies the same mapping but sends the result to an
                // ErrorDisplay instead of an ErrorReporter.
                val domainError = if (error is SocketTimeoutException) {
                    Error.buildSocketTimeOutError()
                } else {
                    Error.buildGenericError()
                }
                (target as ErrorReporter).reportError(domainError)
                Unit
            }
            9 -> {
                val error = event as Throwable
                Logger.tree.error(error)
                val domainError = if (error is SocketTimeoutException) {
                    Error.buildSocketTimeOutError()
                } else {
                    Error.buildGenericError()
                }
                (target as ErrorDisplay).showError(domainError)
                Unit
            }
            10 -> {
                // Both language variants are copied into the state, replacing whatever it held
                // before.
                val rideSafetyRemind = event as RideSafetyRemind
                val remindMessageEn = rideSafetyRemind.remindMessageEn
                val state = target as RideSafetyState
                state.remindMessageEn = remindMessageEn
                state.remindMessageZh = rideSafetyRemind.remindMessageZh
                Unit
            }
            11 -> {
                val checker = target as PromptChecker
                // The dialog appears only when the status is not completed and the presenter still
                // has an attached MainView. In any other case, this branch is a no-op.
                if (!checker.status.isCompleted()) {
                    val presenter = checker.presenter
                    if (presenter != null) {
                        val view = presenter.view as MainView?
                        if (view != null) {
                            val fragment = view as MainFragment
                            val dialog = ConfirmDialogFactory.create(
                                fragment.requireContext(),
                                2131952015,
                                2131952014,
                                2131952016,
                                2131952017
                            )
                            dialog.showPositiveButton = true
                            // Confirming routes to MainDialogAction with kind 0 on the same
                            // fragment.
                            dialog.confirmAction = MainDialogAction(fragment, 0)
                            dialog.show()
                        }
                    }
                }
                Unit
            }
            12 -> {
                val shape = event as MapShape
                // The shape's points are checked against the captured bounds. If every point lies
                // inside them, the delegate is never called.
                val points = shape.points()
                if (!MapBoundsUtils.containsAll(target as LatLngBounds, points)) {
                    try {
                        // Binder call with transaction code 1 on the shape's delegate
                        val delegate = shape.delegate
                        delegate.O(delegate.K(), 1)
                    } catch (e: RemoteException) {
                        // The checked RemoteException is rewrapped in the unchecked
                        // RuntimeRemoteException so it can escape this Function1.
                        throw RuntimeRemoteException(e)
                    }
                    // Returns true after the delegate call, when at least one point lies outside
                    // the bounds.
                    true
                } else {
                    false
                }
            }
            13 -> {
                val response = event as ApiResponse<*>
                // Only a successful response whose body holds a non-null
                // UserDriverLicenseValidationResult reaches the status branches. A failed
                // response, an empty body or null data falls through to the question dialog below.
                val successful = response.raw.isSuccessful
                val serviceHolder = target as ServiceHolder
                if (successful) {
                    val body = response.body as SingleResult<*>?
                    val result = body?.data as UserDriverLicenseValidationResult?
                    if (result != null) {
                        // Every branch first reads the holder's view and does nothing if it is
                        // null. Otherwise the view is treated as a
                        // DriverLicenseVerificationActivity.
                        when (result.scooterStatus) {
                            VehicleStatus.FINISHED_ALLOW -> {
                                val provider = serviceHolder.view as ServiceProvider?
                                if (provider != null) {
                                    val allowedVehicles = result.allowedVehicles
                                    val activity = provider as DriverLicenseVerificationActivity
                                    val statusDialog = StatusDialog(activity, StatusType.SUCCESS)
                                    statusDialog.setTitle(activity.getString(2131952400))
                                    statusDialog.setMessage(activity.getString(2131952399), false)
                                    statusDialog.cancelableOutside = true
                                    statusDialog.showPositiveButton = false
                                    // The positive button is hidden, and the confirm action passes
                                    // allowedVehicles to ContextArgsAction with kind 10.
                                    statusDialog.confirmAction = ContextArgsAction(10, activity, allowedVehicles)
                                    statusDialog.show()
                                }
                            }
                            VehicleStatus.NO_LICENSE -> {
                                val provider = serviceHolder.view as ServiceProvider?
                                if (provider != null) {
                                    val activity = provider as DriverLicenseVerificationActivity
                                    val statusDialog = StatusDialog(activity, StatusType.CHECK)
                                    statusDialog.setTitle(activity.getString(2131952392))
                                    statusDialog.setMessage(activity.getString(2131952391), false)
                                    statusDialog.cancelableOutside = true
                                    statusDialog.showPositiveButton = false
                                    statusDialog.show()
                                }
                            }
                            // SYSTEM_ERROR and any status not listed here both end in the same
                            // question dialog.
                            VehicleStatus.SYSTEM_ERROR -> {
                                val provider = serviceHolder.view as ServiceProvider?
                                if (provider != null) {
                                    (provider as DriverLicenseVerificationActivity).showQuestionDialog()
                                }
                            }
                            VehicleStatus.UNPASSED -> {
                                val provider = serviceHolder.view as ServiceProvider?
                                if (provider != null) {
                                    val activity = provider as DriverLicenseVerificationActivity
                                    val statusDialog = StatusDialog(activity, StatusType.WARNING)
                                    statusDialog.setTitle(activity.getString(2131953144))
                                    statusDialog.setMessage(activity.getString(2131953143), false)
                                    statusDialog.cancelableOutside = true
                                    statusDialog.showPositiveButton = false
                                    // The warning dialog's confirm action is ContextListener with
                                    // kind 23. No confirm action is set for NO_LICENSE.
                                    statusDialog.confirmAction = ContextListener(activity, 23)
                                    statusDialog.show()
                                }
                            }
                            else -> {
                                val provider = serviceHolder.view as ServiceProvider?
                                if (provider != null) {
                                    (provider as DriverLicenseVerificationActivity).showQuestionDialog()
                                }
                            }
                        }
                        // Returning here keeps the fallback dialog below from also showing once a
                        // status branch has run.
                        return Unit
                    }
                }
                // Fallback for an unsuccessful response, a missing body or null result data.
                val provider = serviceHolder.view as ServiceProvider?
                if (provider != null) {
                    (provider as DriverLicenseVerificationActivity).showQuestionDialog()
                }
                Unit
            }
            14 -> {
                val code = event as String
                val viewModel = target as InviteViewModel
                // Retry until the state update wins the compare-and-set
                while (true) {
                    val uiState = viewModel.uiState
                    val current = uiState.value
                    // The new state sets the first InviteCodeUiState argument to true and carries
                    // over the previous result. This update is made before the submission starts.
                    if (uiState.compareAndSet(current, InviteCodeUiState(true, current.result))) {
                        break
                    }
                }
                // The submission coroutine is launched on the view model's viewModelScope and
                // receives the code taken from the event.
                CoroutineLauncher.launch(
                    viewModel.viewModelScope,
                    null,
                    null,
                    SubmitInviteCodeCoroutine(viewModel, code, null),
                    3
                )
                Unit
            }
            15 -> {
                val documentsReviewFragment = target as DocumentsReviewFragment
                val dialog = ConfirmDialogFactory.create(
                    documentsReviewFragment.requireContext(),
                    2131953152,
                    2131953151,
                    2131953150,
                    2131953149
                )
                // Only the cancel action is assigned here, to FragmentCallback with kind 25. No
                // confirm action is set.
                dialog.cancelAction = FragmentCallback(documentsReviewFragment, 25)
                dialog.show()
                Unit
            }
            // A predicate that is true when the reason's rejectType equals the captured
            // RejectType.
            16 -> (event as UserRejectReason).rejectType == target as UserRejectReason.RejectType
            17 -> {
                // Kinds 17 and 18 each navigate with null arguments from the NavController found
                // for their fragment.
                NavigationFinder.findNavController(target as CheckForeignerIdFragment).navigate(2131296396, null)
                Unit
            }
            18 -> {
                // Any kind not matched above, including values past 18, ends in
                // CheckPhoneNumberFragment.navigateBack().
                NavigationFinder.findNavController(target as CheckIdNumberFragment).navigate(2131296401, null)
                Unit
            }
            else -> {
                (target as CheckPhoneNumberFragment).navigateBack()
                Unit
            }
        }
    }
}
