/*
 * Packs several unrelated callbacks into one class, and each callback casts owner and payload to
 * the types its job needs, so a mismatched pairing fails with a ClassCastException. As a Task
 * Continuation, kind picks the job: 2 records a fetch outcome in metadata, 3 starts a fetch, and
 * any other value handles the connection task stored in payload. As a SuccessContinuation it
 * caches a fetched config. As a BadgeView it labels notification category tabs, and as an
 * OverlayHolder it builds a LibraryVersion from an app or device fact.
 */
package app.remoteconfig

import android.content.Context
import android.os.Build
import app.dispatch2.BadgeView
import app.notificationcenter.NotificationCategory
import app.notificationcenter.NotificationCenterFragment
import app.remoteconfig.internal.CachedConfig
import app.remoteconfig.internal.ConfigCache
import app.remoteconfig.internal.ConfigFetcher
import app.remoteconfig.internal.ConfigStorage
import app.remoteconfig.internal.RemoteConfigImpl
import app.share.ComponentContainer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.messaging.i_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException
import com.lanvoza.model.domain.InformationPostCategory
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date
import java.util.HashMap

/**
 * Shared callback whose meaning for [then] on a task depends on [kind]:
 * 2 records the fetch status, 3 starts a fetch, anything else handles a server connection.
 */
class FetchContinuation(
    val kind: Int,
    val owner: Any?,
    val payload: Any?
) : BadgeView, SuccessContinuation<Any?, Any?>, Continuation<Any?, Any?>, OverlayHolder {

    /**
     * On success it stores status -1 with the payload's time; on failure it marks the fetch as
     * throttled or failed, and a failure with a null exception records nothing. The task is
     * returned unchanged so the chain continues with the same result.
     */
    private fun updateFetchStatus(task: Task<Any?>): Task<Any?> {
        val remoteConfig = owner as RemoteConfigImpl
        val date = payload as Date
        if (task.isSuccessful) {
            val metadata = remoteConfig.metadata
            // Both preference writes happen under metadata.lock, so other holders of that lock see
            // the status and time change together.
            synchronized(metadata.lock) {
                metadata.prefs.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.time).apply()
            }
        } else {
            val exception = task.exception
            if (exception != null) {
                if (exception is FirebaseRemoteConfigFetchThrottledException) {
                    remoteConfig.metadata.setLastFetchThrottled()
                } else {
                    remoteConfig.metadata.setLastFetchFailed()
                }
            }
        }
        return task
    }

    // com.google.android.gms.tasks.SuccessContinuation
    override fun then(result: Any?): Task<Any?> {
        // The incoming result is ignored: the cache's task is replaced under the cache lock with a
        // completed task for the payload config, and a fresh completed task with the same config
        // is returned.
        val cache = owner as ConfigCache
        val config = payload as CachedConfig
        synchronized(cache) {
            cache.cachedTask = Tasks.forResult(config)
        }
        return Tasks.forResult<Any?>(config)
    }

    // com.google.android.gms.tasks.Continuation
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            2 -> updateFetchStatus(task)
            // Kind 3 passes 0L and the payload map straight through to fetch, which receives the
            // completed previous task.
            3 -> (owner as RemoteConfigImpl).fetch(task, 0L, payload as HashMap<String, String>)
            // The connection task is the stored payload, not the task passed in.
            else -> fetchResult(payload as Task<*>)
        }
    }

    // app.dispatch2.BadgeView
    override fun configureTab(tab: CategoryTabView, position: Int) {
        // Owner is the category list indexed by tab position, so position must be inside its
        // bounds.
        val category = (owner as List<*>)[position] as InformationPostCategory
        // The ALL category uses a fixed string resource instead of its own title.
        if (category.key == NotificationCategory.ALL.rawValue) {
            tab.setTextResource(0x7F1302B1)
        } else {
            tab.setText(category.title)
        }
        (payload as NotificationCenterFragment).tabKeys.put(category.key, tab)
    }

    private fun fetchResult(task: Task<*>): Task<*> {
        val fetcher = owner as ConfigFetcher
        var connection: HttpURLConnection? = null
        var responseCode: Int? = null
        try {
            // A failed connection task becomes an IOException, which the catch below swallows so
            // that the finally block still runs.
            if (!task.isSuccessful) {
                throw IOException(task.exception)
            }
            fetcher.setFetching(true)
            connection = task.result as HttpURLConnection
            responseCode = connection.responseCode
            // Only a 200 reply resets retriesRemaining to 8, clears the retry state and starts
            // listening on the connection.
            if (responseCode == 200) {
                synchronized(fetcher) {
                    fetcher.retriesRemaining = 8
                }
                fetcher.metadata.setRetryState(0, ConfigStorage.NO_RETRY)
                fetcher.createHandler(connection).listen()
            }
        } catch (ignored: IOException) {
        } finally {
            // The finally block runs after success and after a swallowed IOException, closing the
            // connection and clearing the fetching flag each time.
            ConfigFetcher.closeConnection(connection)
            fetcher.setFetching(false)
            val status = responseCode
            // No response code at all counts as retryable.
            val retryable = status == null || ConfigFetcher.isRetryable(status)
            if (retryable) {
                fetcher.updateBackoffEndTime(Date(System.currentTimeMillis()))
            }
            // For example, a non-retryable 403 notifies an error, and its detail comes from the
            // error stream rather than the formatted message. A 200 reply or any retryable status
            // reconnects instead.
            if (!retryable && status != 200) {
                val message = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", status)
                val detail = if (status == 403) ConfigFetcher.readErrorMessage(connection!!.errorStream) else message
                FirebaseRemoteConfigServerException(status!!, detail, 0)
                fetcher.notifyError()
            } else {
                fetcher.reconnect()
            }
        }
        // The returned task always completes with null, whatever happened above.
        return Tasks.forResult(null)
    }

    // app.remoteconfig.OverlayHolder
    override fun create(container: ComponentContainer): Any {
        val context = container.get(Context::class.java) as Context
        val value: String
        // The selector read from payload picks the value: 12 is the target SDK, 13 the min SDK, 14
        // the device type, and anything else the installer package.
        when ((payload as i_2).a) {
            12 -> {
                val applicationInfo = context.applicationInfo
                value = if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
            }
            13 -> {
                val applicationInfo = context.applicationInfo
                // Below API 24 this yields an empty string, because minSdkVersion is only read on
                // API 24 and above.
                value = if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) applicationInfo.minSdkVersion.toString() else ""
            }
            14 -> {
                val sdkInt = Build.VERSION.SDK_INT
                // The features are checked in order and the first match wins; embedded is only
                // checked on API 26 and above, and an empty string means none matched.
                value = if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
                    "tv"
                } else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
                    "watch"
                } else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                    "auto"
                } else if (sdkInt >= 26 && context.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
                    "embedded"
                } else {
                    ""
                }
            }
            else -> {
                val installer = context.packageManager.getInstallerPackageName(context.packageName)
                // A null installer gives an empty string; otherwise the name is passed through
                // FirebaseCommonRegistrar.a.
                value = if (installer == null) "" else FirebaseCommonRegistrar.a(installer)
            }
        }
        // Pairs the owner string with the derived value; the value may be empty.
        return LibraryVersion(owner as String, value)
    }
}
