/*
 * Runs one of several timer jobs chosen by variant, each casting target to the type it needs.
 * Variant 0 resets a ReceiptPresenter's loading state, and variant 1 hands this task to
 * ThreadRunner inside a DeferredAction. Any other variant treats target as a UiTreeUploader and
 * captures the current screen. It reads the uploader's activity and main handler, checks the
 * global indexing flag, takes a screenshot on the main thread, packs the screen name, screenshot
 * and view text into JSON, and queues it on the SDK executor. CrashGuard wraps each call into
 * UiTreeUploader or IndexingState, so a class already marked as crashing is skipped and new
 * throwables are recorded.
 */
package app.receipt

import android.app.Activity
import android.os.Handler
import android.view.View
import app.capture.ScreenshotCallable
import app.core.CrashGuard
import app.indexing.IndexingState
import app.indexing.UiTreeUploader
import app.task.TaskRunnable
import app.measurement.SdkContext
import app.pathmatch.ViewTextReader
import app.task.DeferredAction
import app.threading.ThreadRunner
import app.util.LogHelper
import app.views.ActivityViews
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.Reference
import java.util.TimerTask
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

class ViewHierarchyCaptureTask(@JvmField val target: Any?, @JvmField val variant: Int) : TimerTask() {

    override fun run() {
        when (this.variant) {
            0 -> {
                val stateFlow = (target as ReceiptPresenter).loadingStateFlow
                // The compareAndSet loop retries if another thread changes the value between the
                // read and the write, so the state always ends as TrunkButtonUiState(false)
                // whatever it held before.
                do {
                    val value = stateFlow.value
                } while (!stateFlow.compareAndSet(value, TrunkButtonUiState(false)))
                return
            }
            1 -> {
                // No work happens on the timer thread in this case, because ThreadRunner runs the
                // wrapped task.
                ThreadRunner.execute(DeferredAction(this, 12))
                return
            }
            else -> {
                val uiTreeUploader = target as UiTreeUploader
                try {
                    var activityRef: Reference<*>? = null
                    if (!CrashGuard.isCrashing(UiTreeUploader::class.java)) {
                        try {
                            activityRef = uiTreeUploader.activityRef
                        } catch (th: Throwable) {
                            CrashGuard.recordCrash(th, UiTreeUploader::class.java)
                        }
                    }
                    val activity = activityRef!!.get() as Activity?
                    val rootView: View? = ActivityViews.getRootView(activity)
                    // The task returns quietly when the activity has been collected or has no root
                    // view.
                    if (activity == null || rootView == null) {
                        return
                    }
                    val simpleName = activity.javaClass.simpleName
                    var indexingEnabled = false
                    if (!CrashGuard.isCrashing(IndexingState::class.java)) {
                        try {
                            indexingEnabled = IndexingState.enabled.get()
                        } catch (th: Throwable) {
                            CrashGuard.recordCrash(th, IndexingState::class.java)
                        }
                    }
                    if (!indexingEnabled) {
                        return
                    }
                    // Always null, so the screenshot is always captured
                    val skipCapture: Boolean? = null
                    // The screenshot starts as an empty string, so a capture that times out or
                    // fails still sends an empty screenshot value.
                    var screenshot: String? = ""
                    if (skipCapture == true) {
                        LogHelper.e("CaptureViewHierarchy", "")
                        return
                    }
                    val futureTask = FutureTask(ScreenshotCallable(rootView))
                    var handler: Handler? = null
                    if (!CrashGuard.isCrashing(UiTreeUploader::class.java)) {
                        try {
                            handler = uiTreeUploader.mainHandler
                        } catch (th: Throwable) {
                            CrashGuard.recordCrash(th, UiTreeUploader::class.java)
                        }
                    }
                    // The handler runs the screenshot job on the main thread while this timer
                    // thread blocks in get. A result later than one second is dropped and reported
                    // through logFailure.
                    handler!!.post(futureTask)
                    try {
                        screenshot = futureTask.get(1L, TimeUnit.SECONDS) as String?
                    } catch (e: Exception) {
                        UiTreeUploader.logFailure()
                    }
                    val jsonObject = JSONObject()
                    try {
                        jsonObject.put("screenname", simpleName)
                        jsonObject.put("screenshot", screenshot)
                        val jsonArray = JSONArray()
                        jsonArray.put(ViewTextReader.read(rootView))
                        jsonObject.put("view", jsonArray)
                    } catch (e: JSONException) {
                        UiTreeUploader.logFailure()
                    }
                    // If a JSON put fails partway, the keys already added are still serialized and
                    // sent.
                    val tree = jsonObject.toString()
                    // The class-level guard is checked before the instance-level one, and either
                    // one being set skips the upload.
                    if (CrashGuard.isCrashing(UiTreeUploader::class.java)) {
                        return
                    }
                    try {
                        if (CrashGuard.isCrashing(uiTreeUploader)) {
                            return
                        }
                        try {
                            // The upload runs on the SDK executor rather than on the timer thread.
                            SdkContext.getExecutor().execute(TaskRunnable(15, tree, uiTreeUploader))
                        } catch (th: Throwable) {
                            CrashGuard.recordCrash(th, uiTreeUploader)
                        }
                    } catch (th: Throwable) {
                        CrashGuard.recordCrash(th, UiTreeUploader::class.java)
                    }
                } catch (e: Exception) {
                    // Any other Exception from the capture goes to logFailure instead of escaping
                    // the timer task.
                    UiTreeUploader.logFailure()
                }
                return
            }
        }
    }
}
