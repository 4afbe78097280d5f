/*
 * Suspends until Google Play services availability for the fragment's activity is resolved,
 * returning any thrown exception as a failed Result.
 */
package app.base

import com.google.android.gms.common.GoogleApiAvailability
import com.lanvoza.authentication.splash.SplashScreenFragment
import kotlinx.coroutines.tasks.await

suspend fun SplashScreenFragment.awaitTask(): Result<Void?> {
    return runCatching {
        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(requireActivity()).await()
    }
}
