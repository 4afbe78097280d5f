package app.storage

import app.core.PreferenceStore
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The ride poll timer (RentManager.pollTimer): repeats one action at a fixed interval until it is
 * cancelled. The last poll time is kept in [preferenceStore] as JSON, so a restart can tell how long
 * ago the ride was last polled; [reset] (sign-out) forgets it.
 */
class LocalStore(private val preferenceStore: PreferenceStore, private val gson: Gson) {

    private var timer: Disposable? = null

    /** Time (ms) of the last poll, or null when none was made since the last reset. */
    val lastPollTime: Long?
        get() = preferenceStore.sharedPreferences.getString(KEY_LAST_POLL, null)
            ?.let { gson.fromJson(it, Long::class.java) }

    val isRunning: Boolean
        get() = timer?.isDisposed == false

    /** Runs [action] now and then every [intervalMs] ms; a running timer is replaced. */
    fun start(intervalMs: Long, action: () -> Unit) {
        cancel()
        timer = Observable.interval(0L, intervalMs, TimeUnit.MILLISECONDS).subscribe {
            preferenceStore.sharedPreferences.edit()
                .putString(KEY_LAST_POLL, gson.toJson(System.currentTimeMillis())).apply()
            action()
        }
    }

    /** Stops the timer; the stored poll time stays. */
    fun cancel() {
        timer?.dispose()
        timer = null
    }

    /** Stops the timer and forgets the stored poll time. */
    fun reset() {
        cancel()
        preferenceStore.removePreference(KEY_LAST_POLL)
    }

    private companion object {
        const val KEY_LAST_POLL = "ride-poll-last-time"
    }
}
