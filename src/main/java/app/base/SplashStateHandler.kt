/*
 * Turns each one-shot splash action into a dialog, a navigation step or an in-app update request
 * on the owning fragment, then resets the view model's UI state to UiState(null). Every dialog is
 * non-cancelable, so the user leaves only through its buttons. Several buttons continue by calling
 * the session starter again, while forced updates and service notices close the activity. Two
 * private helpers open the store listing and build a dialog that can embed a web page.
 */
package app.base

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.lanvoza.R
import com.lanvoza.authentication.AuthenticationActivity
import com.lanvoza.authentication.splash.SplashScreenFragment
import kotlinx.coroutines.flow.update

class SplashStateHandler(private val fragment: SplashScreenFragment) {
    fun handle(state: UiAction) {
        with(fragment) {
            when (state) {
                // The safe cast means nothing happens when the host activity is not an
                // AuthenticationActivity.
                DismissDialog, DismissDialog.FORCE_UPDATE -> {
                    (requireActivity() as? AuthenticationActivity)?.onSplashCompleted()
                }
                DismissDialog.UPGRADE_OS -> {
                    findNavController().navigate(R.id.splash_screen_to_upgrade_os, null)
                }
                is DismissDialog.NEED_UPDATE -> {
                    // A forced update has no "later": the app closes unless the user updates.
                    val builder = MaterialAlertDialogBuilder(requireContext())
                        .setTitle(R.string.update_dialog_title)
                        .setMessage(if (state.forceUpdate) R.string.update_dialog_message_forced else R.string.update_dialog_message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.update_now) { _, _ ->
                            openStorePage()
                            // The store opens first; a forced update then closes the activity,
                            // while an optional one goes on to start the session.
                            if (state.forceUpdate) requireActivity().finish() else viewModel.sessionStarter.startSession(viewModel)
                        }
                    // Only optional updates get a later button, so both buttons of an optional
                    // prompt lead to the session start.
                    if (!state.forceUpdate) {
                        builder.setNegativeButton(R.string.update_later) { _, _ -> viewModel.sessionStarter.startSession(viewModel) }
                    }
                    builder.show()
                }
                DismissDialog.REFRESH_TOKEN_FAILURE -> {
                    // The only way out is OK, which navigates to the login screen.
                    MaterialAlertDialogBuilder(requireContext())
                        .setCancelable(false)
                        .setMessage(R.string.cant_resume_session)
                        .setPositiveButton(android.R.string.ok) { _, _ ->
                            findNavController().navigate(R.id.action_splashScreenFragment_to_loginFragment, null)
                        }
                        .show()
                }
                is DismissDialog.SHOW_WEBVIEW -> {
                    // The service is down (outage notice) or unavailable: the notice is shown and
                    // the app closes with it.
                    showWebDialog(state.title.ifEmpty { getString(R.string.service_notice_title) }, state.url, R.string.service_outage_message) {
                        requireActivity().finish()
                    }
                }
                is ShowEntryAnnouncementNews -> {
                    showWebDialog(getString(R.string.announcement_title), state.url, null) {
                        viewModel.onAnnouncementClosed(state)
                    }
                }
                DismissDialog.SHOW_UAT_WARNING -> {
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(R.string.uat_dialog_message)
                        .setMessage(R.string.uat_dialog_description)
                        .setCancelable(false)
                        .setPositiveButton(R.string.uat_continue_click) { _, _ -> viewModel.sessionStarter.startSession(viewModel) }
                        .show()
                }
                is StartInAppUpdateForResult -> {
                    // Example: an update type of 1 gives request code 1001, so the type can be
                    // recovered from the activity's result callback.
                    val requestCode = state.updateType + 1000
                    state.appUpdateManager.startUpdateFlowForResult(
                        state.appUpdateInfo,
                        requireActivity(),
                        AppUpdateOptions.defaultOptions(state.updateType),
                        requestCode
                    )
                }
            }
        }
        // The reset runs after every branch as soon as the dialog is shown, not when it is closed.
        fragment.viewModel.mutableUiState.update { UiState(null) }
    }

    private fun SplashScreenFragment.openStorePage() {
        val packageName = requireContext().packageName
        try {
            // The market scheme is tried first; if no app handles it, the web store page is opened
            // instead, and a failure of that second start is not caught.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    private fun SplashScreenFragment.showWebDialog(title: String, url: String, messageRes: Int?, onClose: () -> Unit) {
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> onClose() }
        // Announcements pass null and show no message text.
        if (messageRes != null) builder.setMessage(messageRes)
        // An empty url gives a dialog without a web view; setting a WebViewClient keeps link
        // navigation inside the embedded view.
        if (url.isNotEmpty()) {
            val webView = WebView(requireContext())
            webView.webViewClient = WebViewClient()
            webView.loadUrl(url)
            builder.setView(webView)
        }
        builder.show()
    }
}
