/*
 * Sends a captured UI view tree to a server and applies the reply. scheduleTreeUpload wraps a
 * ViewHierarchyCaptureTask, built around this uploader, in a TaskRunnable and hands it to the SDK
 * executor. handleUploadResponse runs a prepared GraphRequest and stores the digest of the tree
 * the server accepted. It also copies the server's app-indexing flag into IndexingState. Every
 * entry point first checks CrashGuard and passes throwables to it, so none of them escape to the
 * caller.
 */
package app.indexing

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.receipt.ViewHierarchyCaptureTask
import app.task.TaskRunnable
import crashshield.CrashGuard
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.concurrent.RejectedExecutionException
import kotlin.jvm.internal.Intrinsics
import org.json.JSONException
import sdkcore.GraphRequest
import sdkcore.LogCategory
import sdkcore.SdkContext
import sdklog.Logger

class UiTreeUploader(activity: Activity) {

    @JvmField
    var indexingTimer: Timer? = null

    /**
     * Weak, so holding this uploader does not keep the activity from being collected.
     */
    @JvmField
    val activityRef: WeakReference<Activity> = WeakReference(activity)

    /**
     * Changes only after a reply whose success field reads "true", so it names the last tree the
     * server confirmed.
     */
    @JvmField
    var lastTreeDigest: String? = null

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    @JvmField
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    fun handleUploadResponse(request: GraphRequest?, digest: String?) {
        if (CrashGuard.isCrashing(this)) {
            return
        }
        if (request == null) {
            return
        }
        try {
            val response = request.execute()
            try {
                val json = response.jsonObject
                if (json != null) {
                    // optString turns a boolean true into "true", so both a JSON boolean and the
                    // string "true" count as success.
                    if ("true" == json.optString("success")) {
                        Logger.log(
                            LogCategory.APP_EVENTS,
                            CLASS_NAME,
                            "Successfully send UI component tree to server"
                        )
                        lastTreeDigest = digest
                    }
                    // This flag is applied whether or not the upload succeeded, and IndexingState
                    // keeps its old value when the key is absent.
                    if (json.has("is_app_indexing_enabled")) {
                        val enabled = json.getBoolean("is_app_indexing_enabled")
                        // IndexingState gets its own CrashGuard check and handler, so a failure
                        // there is charged to IndexingState rather than to this uploader.
                        if (!CrashGuard.isCrashing(IndexingState::class.java)) {
                            try {
                                IndexingState.appIndexingEnabled.set(enabled)
                            } catch (e: Throwable) {
                                CrashGuard.handleThrowable(e, IndexingState::class.java)
                            }
                        }
                    }
                } else {
                    Intrinsics.f(response.error, "Error sending UI component tree to Facebook: ")
                }
            } catch (e: JSONException) {
                // A malformed response is ignored.
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, this)
        }
    }

    fun scheduleTreeUpload() {
        if (CrashGuard.isCrashing(this)) {
            return
        }
        try {
            val captureTask = ViewHierarchyCaptureTask(this, 2)
            try {
                // The capture task runs on the SDK executor, not on the calling thread, so this
                // method returns before any capture or upload is done.
                SdkContext.getExecutor().execute(TaskRunnable(14, this, captureTask))
            } catch (e: RejectedExecutionException) {
                // The upload is skipped when the executor refuses the task.
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, this)
        }
    }

    companion object {
        /**
         * Falls back to an empty string for classes that have no canonical name.
         */
        @JvmField
        val CLASS_NAME: String = UiTreeUploader::class.java.canonicalName ?: ""

        @JvmStatic
        fun getClassName(): String? {
            // Returns null while CrashGuard reports the class as crashing, so callers must handle
            // a null name.
            if (CrashGuard.isCrashing(UiTreeUploader::class.java)) {
                return null
            }
            return try {
                CLASS_NAME
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(e, UiTreeUploader::class.java)
                null
            }
        }
    }
}
