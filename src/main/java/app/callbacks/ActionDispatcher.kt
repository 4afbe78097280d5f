/*
 * Routes one-argument callbacks by an integer kind. Each instance pairs an untyped owner with a
 * kind, and invoke casts owner and value to the types that branch expects before it acts. The
 * branches cover the return-photo camera's exit flow, payment, pickup and rental state updates,
 * web back navigation, deep links, dialogs and navigation from the problem-report fragments. An
 * owner or value of the wrong type for its kind throws ClassCastException. Most branches return
 * Unit, but kinds 1, 2, 7, 11, 13, 14 and 15 return a value the caller can use.
 */
package app.callbacks

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.camera.view.PreviewView
import androidx.compose.foundation.lazy.LazyListScope
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.analytics.logEvent
import app.binding.AccessoryCandyProblemFragment
import app.binding.AccessoryIoneflyProblemFragment
import app.binding.FrontScooterCandyProblemFragment
import app.binding.FrontScooterIoneflyProblemFragment
import app.binding.SideScooterCandyProblemFragment
import app.binding.SidescooterProblemFragment
import app.core2.FragmentNavLookup
import app.dialog3.ConfirmDialog
import app.dialog3.DialogButtonClickListener
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import app.home.PanelItemHandler
import app.logging.Logger3
import app.map.MapFragment
import app.map.MapVehiclePanelHolder
import app.parkinglot.PlanChangedListener
import app.payment.creditcard.ThreeDomainSecureWebviewFragment
import app.payment3.PaymentViewModel
import app.photo.InspectionPhotoViewModel
import app.plans.PassPlanFragment
import app.point.history.PointHistoryFragment
import app.point.history.PointHistoryPresenter
import app.promotion.CreativeStudioWebView
import app.promotion.PromotionUiModel
import app.receipt.PickupViewModel
import app.receipt.LandalioController
import app.receipt.LandalioReceiptFragment
import app.rent.voucher.SelectVoucherDialogFragment
import app.rent.voucher.VoucherBottomSheetFragment
import app.support2.UiUtils
import app.pelvevo.LandalioUiError
import app.pelvevo.SharedPanelView
import app.pelvevo.VehiclePanelHolder
import app.ui.components.PagerLayoutMeasure
import app.ui.insurance.ProtectionSettingsFragment
import app.ui3.RentalPlanViewModel
import com.google.android.gms.internal.measurement.T1_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanvoza.R
import com.lanvoza.camera.ReturnScooterCameraActivity
import com.lanvoza.maincontainer.MainActivity
import com.lanvoza.model.domain.PayWay
import com.lanvoza.model.domain.PointInfo
import com.lanvoza.model.domain.PricingPlan
import com.lanvoza.model.domain.RebateVoucher
import com.lanvoza.model.domain.SwitchSetting
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.model.domain.VehicleType
import com.lanvoza.model.domain.VipPlan
import com.lanvoza.model.entity.SingleResult
import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest
import com.lanvoza.payment.paymentoption.PaymentOptionActivity
import com.lanvoza.registration.documents.DocumentsFragment
import com.lanvoza.webview.mkt.MktWebViewActivity
import kotlinx.coroutines.flow.update
import media.ActivityEvent
import retrofit2.Response
import java.io.File

/**
 * Kinds 17 and 22 cast owner to a nullable type and do nothing on null. The other kinds cast it as
 * non-null, so a null owner throws once that cast runs.
 */
class ActionDispatcher(
    val owner: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Any kind other than 0 through 28, including a negative one, takes the final else branch.
     */
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> {
                // Kind 0 is the camera screen's exit handling, with three outcomes: go back to
                // capture mode, ask for confirmation, or finish.
                val activity = owner as ReturnScooterCameraActivity
                // When no upload has completed and the camera is off, this returns to capture mode
                // instead of leaving the screen.
                if (!activity.isCompleted && !activity.isCameraOn) {
                    // The reset goes through the presenter's view, which may be null. In that case
                    // nothing is reset and the hint stays as it was.
                    val presenter = activity.viewModel
                    (presenter.view as ReturnScooterCameraActivity?)?.let { cameraView ->
                        cameraView.isCameraOn = true
                        cameraView.updateCaptureButton()
                        // enable button
                        cameraView.setCaptureEnabled(true)
                        // clear preview
                        cameraView.clearImagePreview()
                        // delete prior photo
                        val file = File(cameraView.filesDir, presenter.targetOption.fileName)
                        // The file name comes from the presenter's targetOption, so a retake
                        // reuses the same path. Deleting first keeps an earlier photo from
                        // remaining there; the result of delete is ignored.
                        if (file.exists()) {
                            file.delete()
                        }
                    }
                    (presenter.view as ReturnScooterCameraActivity?)?.hintView?.setVisible(true)
                } else if (activity.shouldRemindTakePhoto) {
                    // Reached when the upload is done or the camera is on, and a reminder is still
                    // due. UploadResultHandler clears shouldRemindTakePhoto on success, so after a
                    // successful upload this falls through to finish. selected chooses between a
                    // custom confirm dialog and a simpler question dialog.
                    if (activity.cameraTargetOption.selected) {
                        // The warning and confirm strings are joined with a newline, so they show
                        // as two lines in one message view.
                        val message =
                            "${activity.getString(R.string.return_scooter_camera_taking_photo_warning_message)}\n" +
                                activity.getString(R.string.return_scooter_camera_taking_photo_confirm_message)
                        // The layout resource id is passed as a raw number.
                        val confirmDialog = ConfirmDialog(activity, 2131493013)
                        val dialogView = confirmDialog.view
                        dialogView.findViewById<TextView>(R.id.dialog_message).text = message

                        val subMessage = activity.getString(R.string.return_scooter_camera_setup_return_photo_short_message)
                        dialogView.findViewById<TextView>(R.id.dialog_sub_message).apply {
                            text = subMessage
                            // A blank sub-message hides its view so no empty gap is left.
                            isVisible = !subMessage.isNullOrBlank()
                        }

                        dialogView.findViewById<ImageView>(R.id.dialog_image).apply {
                            setImageResource(R.drawable.ic_alert_circle_coral_32)
                            isVisible = true
                        }

                        // Only confirming finishes the activity. Cancelling or the negative button
                        // leaves the user on the camera screen.
                        confirmDialog.onConfirm = { activity.finish() }
                        confirmDialog.bindViews()

                        val builder = confirmDialog.builder
                        // Both buttons share DialogButtonClickListener and differ only by the
                        // index 0 or 1 it is given.
                        builder.setPositiveButton(R.string.button_leave, DialogButtonClickListener(confirmDialog, 0))
                        builder.setView(dialogView)
                        builder.setCancelable(true)
                        builder.setNegativeButton(2131951962, DialogButtonClickListener(confirmDialog, 1))

                        val alertDialog = builder.create()
                        alertDialog.setCanceledOnTouchOutside(true)
                        alertDialog.show()
                        // Cancelling by back press or an outside touch also dismisses the
                        // ConfirmDialog wrapper.
                        alertDialog.setOnCancelListener { confirmDialog.dismiss() }
                        // The window is sized after show(), because an AlertDialog's window takes
                        // its layout when it is shown.
                        alertDialog.window?.setLayout(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        )
                        // Hands the created AlertDialog to the wrapper, so it holds the dialog it
                        // is showing.
                        confirmDialog.attachDialog(alertDialog)
                    } else {
                        // Unlike the dialog above, this one sets no image and no sub-message. Only
                        // confirm finishes the activity.
                        StatusDialog(activity, StatusType.QUESTION).apply {
                            setTitle(activity.getString(R.string.return_scooter_camera_taking_photo_title))
                            setMessage(activity.getString(R.string.return_scooter_camera_keep_photo_warning_message), false)
                            confirmButtonTextRes = 2131951964
                            onConfirm = { activity.finish() }
                            cancelButtonTextRes = 2131953007
                            show()
                        }
                    }
                } else {
                    // No reminder is pending, so the screen closes directly.
                    activity.finish()
                }
                Unit
            }
            1 -> {
                val measure = owner as PagerLayoutMeasure
                // True when the event maps to any child index other than the measure's noIndex
                // value.
                measure.getChildIndex(value as ActivityEvent) != measure.noIndex
            }
            2 ->
                (owner as PaymentOptionActivity).getString((value as PayWay).payWayTitleStringRes)
            3 -> {
                with(owner as MktWebViewActivity) {
                    // Steps back through the web view's history first. The activity finishes only
                    // when there is no page to go back to.
                    if (webView.canGoBack()) {
                        webView.goBack()
                    } else {
                        finish()
                    }
                }
                Unit
            }
            4 -> {
                val paymentFail = value as String
                (owner as PickupViewModel).uiStateFlow.update {
                    // update may run this lambda more than once under contention, so the copy must
                    // stay free of side effects.
                    it.copy(showPaymentFail = paymentFail)
                }
                Unit
            }
            5 -> {
                val response = value as Response<SingleResult<PointInfo>>
                val pointInfo =
                    if (response.isSuccessful) {
                        // An unsuccessful response and a missing body or data both give a null
                        // pointInfo.
                        response.body()?.data
                    } else {
                        null
                    }
                ((owner as PointHistoryPresenter).view as PointHistoryFragment?)?.run {
                    adapter.run {
                        // Only position 0 is notified; the new point info is stored on the adapter
                        // itself.
                        notifyItemChanged(0)
                        this.pointInfo = pointInfo
                    }
                }
                Unit
            }
            6 -> {
                val target = value as String
                val fragment = owner as LandalioReceiptFragment
                // The event is logged even when navigator is null and no navigation happens.
                fragment.viewModel.analytics.tracker.logEvent("car_pickup_click")
                fragment.navigator?.invoke(target)
                Unit
            }
            7 ->
                (owner as ProtectionSettingsFragment).run {
                    // Returns setSwitchChecked's result, driven by the setting's
                    // isInsuranceChecked.
                    setSwitchChecked((value as SwitchSetting).isInsuranceChecked)
                }
            8 -> {
                val url = value as String
                val activity = (owner as CreativeStudioWebView).requireActivity()
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(if (!url.startsWith("exampleapp://")) "exampleapp://$url" else url)
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    val fallbackIntent = Intent(Intent.ACTION_VIEW)
                    fallbackIntent.data = Uri.parse("exampleapp://Mappage")
                    activity.startActivity(fallbackIntent)
                    Logger3.report(e)
                }
                Unit
            }
            9 -> {
                val scope = value as LazyListScope
                (owner as List<PromotionUiModel>).forEach { promotion ->
                    scope.item {
                        PanelItemHandler(promotion)
                    }
                }
                Unit
            }
            10 -> {
                val vipPlan = value as VipPlan
                val fragment = owner as PassPlanFragment
                StatusDialog(fragment.requireContext(), StatusType.QUESTION).apply {
                    setTitle(fragment.getString(2131951899))
                    // Only auto-renewing plans get a message; other plans show just the title.
                    if (vipPlan.isAutoRenewing) {
                        setMessage(fragment.getString(2131953906), false)
                    }
                    cancelableOutside = false
                    showNegativeButton = true
                    confirmButtonTextRes = R.string.action_confirm
                    // Confirm runs T1_2 built from 5, the fragment and the plan. An outside touch
                    // cannot dismiss this dialog.
                    onConfirm = T1_2(5, fragment, vipPlan)
                    cancelButtonTextRes = 2131951962
                    show()
                }
                Unit
            }
            // Returns whatever confirmPayment returns.
            11 -> (owner as ThreeDomainSecureWebviewFragment).confirmPayment()
            // Only sets the flag. Any code that reads skipTransition acts on it later.
            12 -> {
                (owner as MainActivity).skipTransition = true
                Unit
            }
            // Returns whatever showConfirmDialog returns.
            13 -> (owner as DocumentsFragment).showConfirmDialog()
            // Ignores value and returns the owner itself as a PreviewView.
            14 -> owner as PreviewView
            // The value must be a TAKE request; returns removePhoto's result.
            15 -> (owner as InspectionPhotoViewModel).removePhoto(value as UploadTourRentPhotoRequest.TAKE)
            16 -> {
                // A null payment type changes nothing. Otherwise event is set to Unit together
                // with the new selection.
                val paymentType = value as UserPaymentType?
                if (paymentType != null) {
                    (owner as PaymentViewModel).uiStateFlow.update {
                        it.copy(event = Unit, selectedPaymentType = paymentType)
                    }
                }
                Unit
            }
            17 -> {
                val vehicleType = value as VehicleType
                // When non-null, the holder must actually be a MapVehiclePanelHolder, or the
                // downcast below throws.
                val holder = owner as VehiclePanelHolder?
                if (holder != null) {
                    (holder as MapVehiclePanelHolder).fragment.slidingUpPanel
                        .setExpandedLandalioVehicleInfo(vehicleType)
                }
                Unit
            }
            18 -> {
                // The LandalioUiError value is stored under carInsuranceType.
                val insuranceType = value as LandalioUiError
                (owner as LandalioController).uiStateFlow.update {
                    it.copy(carInsuranceType = insuranceType)
                }
                Unit
            }
            19 -> {
                // Only RESULT_OK publishes. Cancelled or other results do nothing.
                if ((value as ActivityResult).resultCode == Activity.RESULT_OK) {
                    (owner as SharedPanelView).panelSharedPresenter
                        .publisher
                        .publish(Unit)
                }
                Unit
            }
            20 -> {
                val voucher = value as RebateVoucher
                SelectVoucherDialogFragment()
                    .apply {
                        // The chosen voucher is passed under arg_key_checked_voucher. Showing
                        // through the bottom sheet's childFragmentManager makes the dialog a child
                        // of that sheet; no tag is given.
                        arguments = bundleOf("arg_key_checked_voucher" to voucher)
                    }.show((owner as VoucherBottomSheetFragment).childFragmentManager, null)
                Unit
            }
            21 -> {
                (owner as SelectVoucherDialogFragment).run {
                    // Unchecks the voucher checkbox through the dialog's binding, which must exist
                    // when this runs.
                    binding.checkboxVoucher.isChecked = false
                }
                Unit
            }
            22 -> {
                val plan = value as PricingPlan
                val listener = owner as PlanChangedListener?
                if (listener != null) {
                    val mapFragment = listener as MapFragment
                    // The plan is selected whatever the sheet state is.
                    mapFragment.mapPresenter.selectPricingPlan(plan)
                    val behavior = mapFragment.bottomSheetBehavior
                    // Vibration happens only when the sheet is fully expanded. A null behavior or
                    // any other state skips it.
                    if (behavior != null && behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                        UiUtils.vibrate(mapFragment.context as ContextWrapper?, 30)
                    }
                }
                Unit
            }
            23 -> {
                // Kinds 23 to 28 differ only in the owner's fragment type. Each navigates through
                // the parent fragment's nav controller to the accessories-problem destination,
                // with the category under category_key. A missing parent or controller means no
                // navigation.
                val category = value as String
                (owner as AccessoryCandyProblemFragment).parentFragment?.let { parent ->
                    FragmentNavLookup
                        .findNavController(parent)
                        ?.navigate(R.id.navigate_account_problem_to_accessories_problem, bundleOf("category_key" to category))
                }
                Unit
            }
            24 -> {
                // Same navigation as kind 23, with an AccessoryIoneflyProblemFragment owner.
                val category = value as String
                (owner as AccessoryIoneflyProblemFragment).parentFragment?.let { parent ->
                    FragmentNavLookup
                        .findNavController(parent)
                        ?.navigate(R.id.navigate_account_problem_to_accessories_problem, bundleOf("category_key" to category))
                }
                Unit
            }
            25 -> {
                // Same navigation as kind 23, with a FrontScooterCandyProblemFragment owner.
                val category = value as String
                (owner as FrontScooterCandyProblemFragment).parentFragment?.let { parent ->
                    FragmentNavLookup
                        .findNavController(parent)
                        ?.navigate(R.id.navigate_account_problem_to_accessories_problem, bundleOf("category_key" to category))
                }
                Unit
            }
            26 -> {
                // Same navigation as kind 23, with a FrontScooterIoneflyProblemFragment owner.
                val category = value as String
                (owner as FrontScooterIoneflyProblemFragment).parentFragment?.let { parent ->
                    FragmentNavLookup
                        .findNavController(parent)
                        ?.navigate(R.id.navigate_account_problem_to_accessories_problem, bundleOf("category_key" to category))
                }
                Unit
            }
            27 -> {
                // Same navigation as kind 23, with a SideScooterCandyProblemFragment owner.
                val category = value as String
                (owner as SideScooterCandyProblemFragment).parentFragment?.let { parent ->
                    FragmentNavLookup
                        .findNavController(parent)
                        ?.navigate(R.id.navigate_account_problem_to_accessories_problem, bundleOf("category_key" to category))
                }
                Unit
            }
            28 -> {
                // Same navigation as kind 23, with a SidescooterProblemFragment owner.
                val category = value as String
                (owner as SidescooterProblemFragment).parentFragment?.let { parent ->
                    FragmentNavLookup
                        .findNavController(parent)
                        ?.navigate(R.id.navigate_account_problem_to_accessories_problem, bundleOf("category_key" to category))
                }
                Unit
            }
            else -> {
                // Works like kind 16, but for RentalPlanViewModel and without setting event.
                val paymentType = value as UserPaymentType?
                if (paymentType != null) {
                    (owner as RentalPlanViewModel).uiStateFlow.update {
                        it.copy(selectedPaymentType = paymentType)
                    }
                }
                Unit
            }
        }
}
