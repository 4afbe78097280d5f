package app.remoteconfig

import android.content.Context
import app.lifecycle.Logger2
import com.google.android.gms.tasks.Task
import com.lanvoza.R
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.util.concurrent.TimeUnit

/**
 * Fetches the app's Firebase Remote Config at start (SdkConfigurator.initialize) and activates it,
 * so the values its readers ask for later (app.input.TaggedHolder, the map and key page presenters,
 * update checks, ...) are the server's. A fetch is made at most once an hour (the release's
 * settings: minimum fetch interval one hour); until one succeeds, readers get the defaults.
 */
object RemoteConfigLoader {
    private val MINIMUM_FETCH_INTERVAL_SECONDS = TimeUnit.HOURS.toSeconds(1L)

    /** Starts the fetch; the task completes with true when new values were activated. Null without Firebase. */
    @JvmStatic
    fun start(context: Context): Task<Boolean>? {
        val remoteConfig = try {
            // Returns the existing default app when FirebaseInitProvider has already set it up.
            FirebaseApp.initializeApp(context)
            FirebaseRemoteConfig.getInstance()
        } catch (e: IllegalStateException) {
            Logger2.error(e, "remote config unavailable")
            return null
        }
        // Until a fetched value is active, readers get the app's own defaults (res/xml).
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        remoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(MINIMUM_FETCH_INTERVAL_SECONDS)
                .build()
        )
        return remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Logger2.log("remote config fetched, activated: %s", task.result)
            } else {
                Logger2.error(task.exception, "remote config fetch failed")
            }
        }
    }
}
