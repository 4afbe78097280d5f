/*
 * Handles a single result value in one of three modes picked by kind. Mode 0 shows a short-lived
 * refund dialog on the insurance view, and mode 1 turns an ActivityListState into a bottom sheet
 * peek height on a MapFragment. Any other kind, including the 2 set by the MapPresenter
 * constructor, handles a return-scooter check response. That mode chooses among return tips, a
 * force-return dialog, a warning dialog, a fail dialog and an error toast, and target and value
 * are cast to the types each mode expects.
 */
package app.ui.insurance

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import app.data.DialogActionHandler
import app.data.Dispatcher
import app.dialog3.ForceReturnDialog
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import app.layout.ActivityListState
import app.map.DialogDismissListener
import app.map.ForceReturnHost
import app.map.MapFragment
import app.map.MapPresenter
import app.mapdelegate.MarkerController
import app.mapdelegate.ScooterTaskHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfigClient
import app.ui.binding.ItemPriceBinding
import com.lanvoza.R
import com.lanvoza.model.domain.ErrorResponse
import com.lanvoza.model.domain.Layer
import com.lanvoza.model.domain.ReturnScooterCheck
import com.lanvoza.model.entity.SingleResult
import kotlinx.coroutines.launch
import retrofit2.Response

class ResultCallback : Function1<Any?, Unit> {

    /**
     * flag, target and kind are assigned only by the constructors and do not change afterwards.
     */
    private var flag: Boolean = false
    private lateinit var target: Any
    private var kind: Int = 0

    constructor(target: MapPresenter, flag: Boolean) {
        this.flag = flag
        this.target = target
        this.kind = 2
    }

    /**
     * kind 0 needs an InsurancePresenter target and kind 1 a MapFragment; any other value falls
     * through to the response mode and needs a MapPresenter.
     */
    constructor(flag: Boolean, target: Any, kind: Int) {
        this.flag = flag
        this.target = target
        this.kind = kind
    }

    override fun invoke(value: Any?) {
        if (kind == 0) {
            // With flag false, mode 0 does nothing.
            if (flag) {
                val view = (target as InsurancePresenter).view
                if (view != null) {
                    // The dialog is built from the price item layout, and its label shows the
                    // insurance_refund string.
                    val binding = ItemPriceBinding.inflate(view.layoutInflater)
                    val dialog = Dialog(view.requireContext())
                    dialog.setContentView(binding.root)
                    val window = dialog.window
                    if (window != null) {
                        window.setBackgroundDrawableResource(R.color.bg_tips_dialog)
                        window.clearFlags(0x00000002)
                    }
                    val msg = view.getString(R.string.insurance_refund)
                    binding.label.setText(msg)
                    dialog.show()
                    // Dismissal runs in the view's lifecycleScope, so the dialog closes 1.5 s
                    // later unless that scope is cancelled first.
                    view.lifecycleScope.launch { DialogDismissJob(dialog) }
                }
            }
        } else if (kind == 1) {
            val state = value as ActivityListState
            val fragment = target as MapFragment
            val peek: Int
            // Only the low 32 bits of the packed value are used
            if (flag) {
                // Example: low bits of 300, a dimen_12 of 36 px and a navigation_height of 168 px
                // give 504 with flag set and 336 without.
                val base = state.packedValue.toInt()
                val withGap = base + fragment.resources.getDimensionPixelOffset(R.dimen.dimen_12)
                peek = withGap + fragment.resources.getDimensionPixelOffset(R.dimen.navigation_height)
            } else {
                peek = state.packedValue.toInt() + fragment.resources.getDimensionPixelOffset(R.dimen.dimen_12)
            }
            fragment.setBottomSheetPeekHeight(peek)
        } else {
            val apiResponse = value as Response<*>
            val presenter = target as MapPresenter
            // MapFragment is notified of the resume before the response is examined, whatever the
            // outcome.
            val navTarget = presenter.view
            if (navTarget != null) {
                (navTarget as MapFragment).notifyMainActivityResume()
            }
            if (apiResponse.isSuccessful) {
                // A successful response with a null body shows nothing.
                val single = apiResponse.body() as SingleResult<*>?
                if (single != null) {
                    // data must be a ReturnScooterCheck, or the cast throws.
                    val dataVal = single.data as ReturnScooterCheck
                    val type = dataVal.type
                    val isOperation = type == Layer.AreaType.OPERATION
                    // Example: flag false with an OPERATION area skips all dialogs and shows
                    // return tips. Flag true with a returnable OPERATION area opens the
                    // force-return dialog. A non-OPERATION area goes through canReturn regardless
                    // of flag.
                    if (flag || !isOperation) {
                        val title = dataVal.title
                        val desc = dataVal.description
                        val canReturn = dataVal.canReturn()
                        if (canReturn) {
                            if (isOperation) {
                                // Both counts are read from remote config on each call and
                                // narrowed from Long to Int.
                                val outage = (presenter.webView.remoteConfig as RemoteConfigClient)
                                    .getLong("ua_exception_power_off_counts").toInt()
                                val trunk = (presenter.webView.remoteConfig as RemoteConfigClient)
                                    .getLong("ua_exception_open_trunk_counts").toInt()
                                val navView = presenter.view
                                if (navView != null) {
                                    val mf = navView as MapFragment
                                    val ctx = mf.requireContext()
                                    // A previous force-return dialog is dismissed only if it is
                                    // still showing. Either way, the field is cleared and then set
                                    // to the new dialog once that dialog is shown.
                                    var previous = mf.forceReturnDialog
                                    if (previous != null && previous.isShowing()) {
                                        // use previous
                                    } else {
                                        previous = null
                                    }
                                    previous?.dismiss()
                                    mf.forceReturnDialog = null
                                    val fr = ForceReturnDialog(outage, ctx, trunk)
                                    fr.host = ForceReturnHost(mf)
                                    fr.show()
                                    fr.setOnDismissListener(DialogDismissListener(mf, 0))
                                    val pres = mf.presenter
                                    val rentVal = pres.rentManager.rent
                                    // The display event is logged only when a rent exists, with
                                    // its id and a pages value of "0".
                                    if (rentVal != null) {
                                        val logger = pres.eventLogger
                                        val b = logger.createBaseBundle()
                                        val rentId = rentVal.rentId
                                        b.putString("rent_id", rentId)
                                        b.putString("pages", "0")
                                        Dispatcher.logEventDefault(logger.analytics, "exception_return_display", b, 4)
                                    }
                                    mf.forceReturnDialog = fr
                                }
                            } else {
                                val navView = presenter.view
                                if (navView != null) {
                                    // An active rent is required here; the !! throws
                                    // NullPointerException if it is null.
                                    val r = presenter.rentManager.rent!!
                                    val mf = navView as MapFragment
                                    // Nothing is shown when the fragment is not added or has no
                                    // context.
                                    if (mf.isAdded()) {
                                        val cur = mf.activeDialog
                                        // Any showing active dialog is dismissed, so only one
                                        // status dialog is on screen; the new one is stored in
                                        // activeDialog for the next call to find.
                                        val toDismiss = if (cur != null && cur.isDialogShowing()) cur else null
                                        toDismiss?.dismissDialog()
                                        val ctx = mf.getContext()
                                        if (ctx != null) {
                                            // The note string is chosen by isRequiringPhoto.
                                            val noteRes = if (dataVal.isRequiringPhoto) R.string.return_scooter_with_user_camera_note else R.string.return_scooter_no_user_camera_note
                                            val statusDialog = StatusDialog(ctx, StatusType.WARNING)
                                            statusDialog.setTitle(title)
                                            statusDialog.setMessage(desc, false)
                                            statusDialog.setNote(mf.getString(noteRes))
                                            statusDialog.positiveButtonRes = R.string.return_scooter_with_permission_contact_to_cs
                                            // The confirm, cancel and dismiss handlers each
                                            // receive the fragment, the check result and the rent.
                                            statusDialog.confirmAction = ScooterTaskHelper(mf, dataVal, r, 14)
                                            statusDialog.negativeButtonRes = R.string.cancel
                                            statusDialog.cancelAction = DialogActionHandler(mf, dataVal, r, 15)
                                            statusDialog.dismissAction = MarkerController(mf, dataVal, r, 14)
                                            statusDialog.show()
                                            mf.activeDialog = statusDialog
                                        }
                                    }
                                }
                            }
                        } else {
                            // When a return is not allowed, a fail dialog with an OK button is
                            // shown and made non-cancelable, with no actions attached.
                            val navView = presenter.view
                            if (navView != null) {
                                val mf = navView as MapFragment
                                val statusDialog = StatusDialog(mf.requireContext(), StatusType.FAIL)
                                statusDialog.setTitle(title)
                                statusDialog.setMessage(desc, false)
                                statusDialog.setNote(mf.getString(R.string.return_scooter_no_permission_contact_to_cs))
                                statusDialog.positiveButtonRes = R.string.ok
                                statusDialog.cancelable = false
                                statusDialog.show()
                            }
                        }
                    } else {
                        val navView = presenter.view
                        if (navView != null) {
                            val uw = dataVal.isRequiringPhoto
                            (navView as MapFragment).showReturnScooterTips(uw)
                        }
                    }
                }
            } else {
                // The error body is read once as a string and parsed through jsonParser; an
                // expired token ends handling with no toast.
                val errResp = apiResponse.errorBody()
                if (errResp != null) {
                    val cfg = ErrorResponse.jsonToErrorResponse(presenter.jsonParser, errResp.string())
                    val errValue = cfg.error
                    // An expired token is handled elsewhere
                    if (errValue != null && errValue.isTokenExpired) {
                        return
                    }
                }
                // Any other failure, including a missing error body or error field, shows the
                // unknown_fail toast.
                val navView = presenter.view
                if (navView != null) {
                    (navView as MapFragment).showToastResId(R.string.unknown_fail, false)
                }
            }
        }
    }
}
