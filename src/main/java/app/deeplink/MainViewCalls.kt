package app.deeplink

import android.os.Bundle
import app.di.HostContract
import com.lanvoza.maincontainer.MainActivity
import com.lanvoza.utils.DeepLinkHelper.DeepLink

/**
 * What the deep-link router asks of its view, the main screen.
 */
fun HostContract.launchDeepLink(deepLink: DeepLink) {
    (this as? MainActivity)?.launchDeepLink(deepLink, null)
}

/** A one-link that could not be resolved leaves the main screen on its default tab. */
fun HostContract.handleOneLink(handled: Boolean) {
    if (!handled) (this as? MainActivity)?.viewModel?.showDefaultTab()
}

fun MainActivity.navigateToDeepLink(deepLink: DeepLink, bundle: Bundle?) = launchDeepLink(deepLink, bundle)

fun MainActivity.showLoading(show: Boolean, messageRes: Int?) = showRentalStatus(show, messageRes)

fun MainActivity.requestPermissionsWithRationale(permissions: ArrayList<String>, rationaleRes: Int, requestCode: Int) =
    requestMissingPermissions(permissions, rationaleRes, requestCode)
