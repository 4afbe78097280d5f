/*
 * Runs one of two lifecycle jobs, chosen by mode. A nonzero mode handles a return to the
 * foreground. It compares now with the start time held in AnalyticsTracker. When more than thirty
 * minutes have passed, it builds a new session id, raises a persisted session counter and reports
 * the session. Mode zero looks for two stored uncaught-exception records and launches an upload
 * coroutine on the IO dispatcher for each one that parses as JSON.
 */
package app.analytics3

import android.app.Application
import app.config.ConfigHolder
import app.coroutines.CoroutineLauncher
import app.coroutines.DispatcherHolder
import app.lifecycle.Logger2
import org.json.JSONObject
import securestorage.CipherHolder
import securestorage.PrefsEditor

class LifecycleTask constructor(
    val app: Application,
    val mode: Int
): Runnable {

    override fun run() {
        val context = app
        when {
            mode != 0 -> {
                val currentTime = System.currentTimeMillis()
                // The limit is 1,800,000 ms: with a start of 0, a run at 1,800,001 ms opens a new
                // session and a run at exactly 1,800,000 ms does not.
                val isNewSession = currentTime - AnalyticsTracker.sessionStartTime > 30 * 60 * 1000L
                // Cleared after the comparison on both branches, so until other code sets it again
                // a later foreground run compares against 0 and always starts a new session.
                AnalyticsTracker.sessionStartTime = 0L
                if (isNewSession) {
                    AnalyticsTracker.sessionId = "${SdkUtils.getOrCreateUserId(context)}_${currentTime}"
                    val preferences = CipherHolder.getPreferences(context, "SessionTracker")
                    // A missing count reads as 0, so the first session stores 1.
                    val sessionCount = preferences.getInt("sessionCount", 0) + 1

                    val editor = PrefsEditor(preferences)
                    editor.putInt("sessionCount", sessionCount)
                    editor.apply()
                    Logger2.logger.debug("onForeground (new session): %s, %d", AnalyticsTracker.sessionId, sessionCount)
                    AnalyticsTracker.trackSession(backgroundMode = false, context)
                } else {
                    Logger2.logger.debug("onForeground: %s", AnalyticsTracker.sessionId)
                }
            }

            else -> {
                val configHolder = ConfigHolder(app, 0)
                // A missing key comes back as an empty string, which JSONObject rejects; the catch
                // turns that, and any malformed record, into null so nothing is launched.
                SdkUtils.getStringPref(context, "rollbar_uncaught_exception")
                    ?.let {
                        try {
                            JSONObject(it)
                        } catch (e: Throwable) {
                            null
                        }
                    }
                    ?.let { errData ->
                        CoroutineLauncher.launch(
                            CoroutineLauncher.scopeFor(DispatcherHolder.io),
                            null,
                            null,
                            SendRollbarCoroutine(context, errData, configHolder, null),
                            3
                        )
                    }

                SdkUtils.getStringPref(configHolder.context, "airis_uncaught_exception")
                    ?.let {
                        try {
                            JSONObject(it)
                        } catch (e: Throwable) {
                            null
                        }
                    }
                    ?.let { errData ->
                        CoroutineLauncher.launch(
                            CoroutineLauncher.scopeFor(DispatcherHolder.io),
                            null,
                            null,
                            AirisUploadTask(context, errData, configHolder, null),
                            3
                        )
                    }
            }
        }
    }
}
