package app.base

import callbacks.UatContinueLambda
import com.lanvoza.R
import com.lanvoza.authentication.AuthenticationActivity
import com.lanvoza.authentication.splash.SplashScreenFragment
import common.FragmentLambda
import data.DismissLambda
import app.dialog3.StatusDialog
import dialog.StatusDialogType
import kotlinx.coroutines.flow.update
import util.DialogUtils

/**
 * Turns each dialog state into one UI action on the fragment, then clears that state.
 */
class SplashStateHandler(private val fragment: SplashScreenFragment) {
    fun handle(state: DismissDialog) {
        with(fragment) {
            when (state) {
                DismissDialog.FORCE_UPDATE -> {
                    (requireActivity() as? AuthenticationActivity)?.onSplashCompleted()
                }
                DismissDialog.UPGRADE_OS -> {
                    k7.b3_2.a(this).k(R.id.splash_screen_to_upgrade_os, null)
                }
                is DismissDialog.NEED_UPDATE -> {
                    // DispatchLambda id 0 starts the session through this fragment's view model.
                    DialogUtils.showUpdateDialog(requireActivity(), state.forceUpdate, DispatchLambda(this, 0))
                }
                DismissDialog.REFRESH_TOKEN_FAILURE -> {
                    val builder = L7.b_2(requireContext())
                    (builder.b as j.d_2).k = false
                    builder.q(R.string.cant_resume_session)
                    builder.s(android.R.string.ok, CancelLambda(this, 0))
                    builder.o()
                }
                is DismissDialog.SHOW_WEBVIEW -> {
                    DialogUtils.showWebViewDialog(requireActivity(), state.title, state.url, FragmentLambda(this, 2))
                }
                DismissDialog.SHOW_UAT_WARNING -> {
                    StatusDialog(requireContext(), StatusDialogType.FAIL).run {
                        setTitleText(this@with.getString(R.string.uat_dialog_message))
                        setMessageText(this@with.getString(2131952018), false)
                        cancelable = false
                        positiveButtonTextRes = R.string.uat_continue_click
                        onPositiveClick = UatContinueLambda(this@with, 1)
                        onDismiss = DismissLambda(this@with, 2)
                        show()
                    }
                }
                is DismissDialog.SHOW_RESOLVABLE_APP_UPDATE -> {
                    val activity = requireActivity()
                    val updateType = state.updateType
                    // The request code carries the update type, offset by 1000. Type 1 gives 1001,
                    // so the result can be matched back to its type.
                    val requestCode = updateType + 1000
                    val updateOptions = h8.j_2.a(updateType)
                    val intentHolder = state.intentHolder
                    // The d flag records that the update intent was already launched. It is set
                    // before launching, so the same state arriving again cannot start a second
                    // update flow.
                    if (intentHolder != null && intentHolder.a(updateOptions) != null && !intentHolder.d) {
                        intentHolder.d = true
                        activity.startIntentSenderForResult(
                            intentHolder.a(updateOptions)!!.intentSender,
                            requestCode, null, 0, 0, 0, null
                        )
                    }
                }
            }
        }
        // Every handled state, including ones that show nothing, resets the UI state to
        // UiState(null). The same event is therefore not handled twice.
        fragment.viewModel.mutableUiState.update { UiState(null) }
    }
}
