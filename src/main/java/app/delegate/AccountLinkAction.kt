package app.delegate

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import app.dialog3.CacheEventSource
import timber.log.Timber

/**
 * Confirm action of a dialog that sends the user to the account page (the "Account" branch of the merged
 * DelegatingHandler): opens the app's rideapp://Account link; if nothing handles it, the map page opens
 * instead.
 */
class AccountLinkAction(private val fragment: Fragment) : CacheEventSource {
    override fun run() {
        val activity = fragment.requireActivity()
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("rideapp://Account")
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val fallbackIntent = Intent(Intent.ACTION_VIEW)
            fallbackIntent.data = Uri.parse("rideapp://Mappage")
            activity.startActivity(fallbackIntent)
            Timber.e(e)
        }
    }
}
