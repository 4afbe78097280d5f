package com.lanvoza.authentication

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.di.ErrorUiState
import app.dialog3.LoadingDialog
import app.faq.WebViewLauncher
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

/*
 * The screen actions the sign-in fragments share (their common base in the app): navigation in the
 * authentication graph, the progress dialog, error dialogs and short messages.
 */

/** Shows the app's loading dialog; the caller keeps it and dismisses it with cancelAndDismiss(). */
fun Fragment.progressDialog(): LoadingDialog =
    LoadingDialog(requireContext(), 0).also { it.showLoading(null) }

fun Fragment.navigate(@IdRes id: Int, args: Bundle? = null) {
    findNavController().navigate(id, args)
}

fun Fragment.navigateUp() {
    findNavController().navigateUp()
}

/** Opens a page of the service (help, notices) in the app's web view screen. */
fun Fragment.navigateToWebView(url: String, title: String?) {
    WebViewLauncher.openWebView(requireActivity(), title ?: "", url, false, 4)
}

/** Opens the service area in Google Maps (or any app that shows map links). */
fun Fragment.navigateToGoogleMap() {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://maps.google.com/")))
    } catch (e: ActivityNotFoundException) {
        showMessage(e.localizedMessage ?: "")
    }
}

/** An error the screen cannot handle itself: its message in a plain dialog. */
fun Fragment.showUnknownErrorDialog(error: ErrorUiState) {
    if (!isAdded) return
    MaterialAlertDialogBuilder(requireContext())
        .setMessage(error.errorMessage)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}

fun Fragment.showSnackbar(view: View, message: String?) {
    if (message.isNullOrEmpty()) return
    Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
}

fun Fragment.showMessage(message: String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}
