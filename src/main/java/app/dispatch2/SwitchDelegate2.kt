/*
 * Routes many unrelated callback interfaces through one class. The kind code given at construction
 * picks the behaviour, and owner and arg hold the two captured values that each branch casts back
 * to the type it needs. Methods that serve a single interface ignore kind and always cast owner
 * and arg the same way. d, emitResult, execute, attachCompleter, onComplete and apply switch on
 * kind, and any kind they do not match falls to an else branch. The three constructor fields are
 * the only state, so a call depends only on them and its own arguments. A kind paired with owner
 * or arg of the wrong type fails with ClassCastException at the cast.
 */
package app.dispatch2

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.SystemClock
import android.os.Trace
import android.view.Surface
import android.webkit.WebView
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.K_2
import androidx.camera.core.impl.Q_2
import androidx.camera.core.impl.Z_2
import androidx.camera.core.impl.a0_2
import app.adapters.FunctionAdapter
import app.autolog.AutoLogger
import app.base.BaseHandler
import app.bridge.BridgeFunction
import app.callbacks.Callback
import app.callbacks.CallbackTarget
import app.callbacks2.CameraCloser
import app.callbacks2.CameraRuntime
import app.callbacks2.ImageWrapper
import app.callbacks2.InitTask
import app.callbacks2.MeteringAction
import app.callbacks2.ScreenFlashAware
import app.callbacks2.SurfaceRequestHolder
import app.callbacks2.TransformInfo
import app.capture.CaptureNode
import app.capture.CapturePipeline
import app.collections.KeyedMap
import app.completion.CompletionHandler
import app.concurrent.PendingResult
import app.concurrent.ScheduledTask
import app.concurrent.TaskScheduler
import app.core.BaseRepository
import app.core.PreferenceStore
import app.core.ScooterRepository
import app.download.DownloadSlave
import app.download.DownloadSource
import app.entries.EntryList
import app.eventmodel.EventContext
import app.eventstore.DatabaseFunction
import app.eventstore.EventStore
import app.eventstore.MetadataEntry
import app.eventstore.StoredEvent
import app.filetasks.FileReadyListener
import app.futures.AsyncTransform
import app.futures.ChainedFuture
import app.futures.DoneFuture
import app.futures.FutureCallbackRunner
import app.futures.FutureOps
import app.glutil.GlChecks
import app.glutil.InputFormat
import app.guard.CriticalSection
import app.health.DropReason
import app.jobs.ActiveRequestJob
import app.jobs.FutureSource
import app.layout4.ListenableFuture
import app.lifecycle.Logger2
import app.lifecycle.MainHandler
import app.listeners.ListenerDispatch
import app.logging.Logger3
import app.payment5.PlusPayException
import app.payment5.PlusPayParser
import app.payment5.PlusPayStatus
import app.preview.TextureViewPreview
import app.priority.Priority
import app.provider.CameraProviderHost
import app.reactive.Emitter
import app.render.RenderController
import app.render.SnapshotResolver
import app.render.SurfaceResultListener
import app.dispatch2.TaskRunner
import app.safety.CrashGuard
import app.sdkconfig.AppConfig
import app.sdkcore.SdkCore
import app.sdkcore.SdkSettings
import app.sdkinit.SdkInitRunnable
import app.share.CaptureSessionBase
import app.share.ComponentContainer
import app.share.FocusMeteringControl
import app.share.ScreenFlashControl
import app.share.SessionOpener
import app.snapshot.SnapshotSource
import app.streams.EmissionSource
import app.tabs.TabItem
import app.tabs.TabTitleStrategy
import app.timeouts.TimeoutResolver
import app.upload.EventUploader
import app.util.ExecutorUtils
import app.util.Futures
import app.util.SdkUtils
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.gson.JsonSyntaxException
import com.lanvoza.model.payment.PlusPayHandler.PlusPayResult
import history.HistoryMainFragment
import history.PlanType
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import org.json.JSONArray
import org.json.JSONObject

/**
 * kind selects the branch in the multi-purpose overrides, while owner and arg are untyped and each
 * branch casts them, so a pair built for one branch cannot be reused for another.
 */
class SwitchDelegate2(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val arg: Any?,
) : CallbackTarget, TaskScheduler, Z_2, BadgeView, CriticalSection, DatabaseFunction, TabTitleStrategy, ScreenFlashAware, AsyncTransform, FileReadyListener, OnCompleteListener<Any?>, Continuation<Any?, Any?>, EmissionSource {

    /**
     * Sets the source and file on the owning download object before running its ready callback, so
     * the callback sees both values already in place; a null callback is skipped.
     */
    override fun onFileReady(file: File) {
        val slave = owner as DownloadSlave
        slave.source = arg as DownloadSource
        slave.file = file
        val runnable = slave.onReady
        if (runnable != null) {
            runnable.run()
        }
    }

    /**
     * Loads up to loadBatchSize events for the context's priority and tops the batch up from the
     * other priorities in enum order. It then reads every event_metadata row for the loaded ids in
     * one query and returns the same list with events rebuilt to carry that metadata.
     */
    override fun invoke(input: Any?): Any? {
        val database = input as SQLiteDatabase
        val store = owner as EventStore
        val config = store.config
        val maxResultsReturned = config.loadBatchSize
        val context = arg as EventContext
        val list = store.loadEvents(database, context, maxResultsReturned)
        // Fill the remaining slots with events of the other priorities
        for (priority in Priority.values()) {
            if (priority != context.priority) {
                // Recomputed on each pass because the list grows; with a batch size of 100 and 70
                // events loaded for the requested priority, the next priority is asked for 30, and
                // once the list holds 100 the loop stops.
                val numResultsNeeded = config.loadBatchSize - list.size
                if (numResultsNeeded <= 0) {
                    break
                }
                list.addAll(store.loadEvents(database, context.withPriority(priority), numResultsNeeded))
            }
        }
        val hashMap = HashMap<Long, MutableSet<MetadataEntry>>()
        // Joins the loaded ids with commas and no trailing comma, so ids 3, 7 and 9 give event_id
        // IN (3,7,9).
        val stringBuilder = StringBuilder("event_id IN (")
        for (i in list.indices) {
            stringBuilder.append(list[i].id)
            if (i < list.size - 1)
                stringBuilder.append(',')
        }
        stringBuilder.append(')')
        val cursor =
            database.query("event_metadata", arrayOf("event_id", "name", "value"), stringBuilder.toString(), null, null, null, null)
        // The cursor is closed in finally so it is released even when reading a row throws.
        try {
            while (cursor.moveToNext()) {
                val long = cursor.getLong(0)
                // Groups metadata rows by event id, creating the set the first time an id is seen.
                val hashSet = hashMap[long] ?: HashSet<MetadataEntry>().also { hashMap[long] = it }
                hashSet.add(MetadataEntry(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            cursor.close()
        }
        // Attach the stored metadata to each loaded event
        val listIterator = list.listIterator()
        while (listIterator.hasNext()) {
            val storedEvent = listIterator.next()
            if (!hashMap.containsKey(storedEvent.id))
                continue
            val builder = storedEvent.event.toBuilder()
            val long = storedEvent.id
            val iterator = hashMap[long]!!.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                builder.addMetadata(entry.key, entry.value)
            }
            // A new StoredEvent with the same id and context replaces the old one, because the
            // event is rebuilt through its builder rather than modified.
            listIterator.set(StoredEvent(long, storedEvent.context, builder.build()))
        }
        return list
    }

    /**
     * Registers the same callback on owner first and then on arg, so both targets hold it.
     */
    override fun addCallback(callback: Callback) {
        (owner as CallbackTarget).addCallback(callback)
        (arg as CallbackTarget).addCallback(callback)
    }

    /**
     * Looks up the plan type at the tab's position and sets the tab text from the fragment's
     * string resource, so position must be a valid index into the entry list.
     */
    override fun setTitleRes(tab: TabItem, position: Int) {
        val stringRes = ((arg as EntryList<*>).get(position) as PlanType).stringRes
        tab.setText((owner as HistoryMainFragment).getString(stringRes))
    }

    /**
     * Forwards the call to arg with owner passed as the reader, cast to ImageWrapper when kind is
     * 3 and to ListenerDispatch for every other kind.
     */
    override fun d(imageReader: a0_2) {
        when (kind) {
            3 -> {
                val reader = owner as ImageWrapper
                (arg as Z_2).d(reader)
            }
            else -> {
                val reader = owner as ListenerDispatch
                (arg as Z_2).d(reader)
            }
        }
    }

    /**
     * Kind 22 exchanges the token in arg through the repository's API; every other kind parses a
     * payment result from the query parameters of the URI in arg.
     */
    override fun emitResult(emitter: Emitter) {
        when (kind) {
            22 -> {
                val repository: BaseRepository = owner as ScooterRepository
                val token = arg as String
                try {
                    val result = repository.api.exchangeAccessToken(token)
                    // A null result is reported through onError as NullPointerException, so
                    // subscribers never see a completion without a value.
                    if (result != null) {
                        val target = if (!emitter.isDisposed()) emitter else null
                        target?.onNext(result)
                        emitter.onComplete()
                    } else {
                        emitter.onError(NullPointerException("LoginInfo is null"))
                    }
                } catch (e: IOException) {
                    // IO and JSON errors are forwarded only while the emitter is live; other
                    // exception types are not caught here and propagate out of emitResult.
                    if (!emitter.isDisposed()) {
                        emitter.onError(e)
                    }
                } catch (e: JsonSyntaxException) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(e)
                    }
                }
            }
            else -> {
                val uri = arg as Uri
                val handler: BaseHandler = owner as PlusPayParser
                try {
                    val statusParameter = uri.getQueryParameter("status")
                    // A status that is not numeric makes toInt throw NumberFormatException, which
                    // lands in the generic catch below.
                    val status: Int? = if (statusParameter != null) statusParameter.toInt() else null
                    // Status 0 maps to SUCCESS, 924 to CANCEL, and anything else, including a
                    // missing status, to ERROR; for example status=5 yields ERROR.
                    val payStatus = if (status == null || status != 0) {
                        if (status == null || status != 924) PlusPayStatus.ERROR else PlusPayStatus.CANCEL
                    } else {
                        PlusPayStatus.SUCCESS
                    }
                    // Missing parameters default to empty strings so the result can always be
                    // built; the emptiness check below decides which path is taken.
                    val recTradeId = uri.getQueryParameter("rec_trade_id") ?: ""
                    val bankTransactionId = uri.getQueryParameter("bank_transaction_id") ?: ""
                    val orderNumber = uri.getQueryParameter("order_number") ?: ""
                    val result = PlusPayResult(payStatus, recTradeId, bankTransactionId, orderNumber)
                    // The stored last-deeplink preference is removed and the result emitted only
                    // when all three ids are non-empty. A CANCEL or ERROR status that carries all
                    // three ids is still emitted through onNext, not onError.
                    if (recTradeId.length > 0 && bankTransactionId.length > 0 && orderNumber.length > 0) {
                        (handler.preferences as PreferenceStore).remove("key-plus-pay-last-deeplink")
                        if (!emitter.isDisposed()) {
                            emitter.onNext(result)
                            emitter.onComplete()
                        }
                    } else {
                        Logger3.instance.debug("message is " + "parse plus pay fail")
                        if (!emitter.isDisposed()) {
                            emitter.onError(PlusPayException(-1, "parse plus pay fail"))
                        }
                    }
                } catch (e: Exception) {
                    // The exception is logged and passed to onError only when it carries a
                    // message.
                    val message = e.message
                    if (message != null) {
                        Logger3.instance.debug("message is " + message)
                        if (!emitter.isDisposed()) {
                            emitter.onError(PlusPayException(-1, message))
                        }
                    }
                }
            }
        }
    }

    /**
     * Kind 8 deletes the events whose ids are in arg, and any other kind records per-key drop
     * counts from the map in arg; both paths return null.
     */
    override fun execute(): Any? {
        when (kind) {
            8 -> {
                val store = (owner as EventUploader).eventStore as EventStore
                val ids = arg as Iterable<*>
                // An empty id collection skips the statement, since an SQL IN list needs at least
                // one value.
                if (ids.iterator().hasNext()) {
                    val s = "DELETE FROM events WHERE _id in " + EventStore.toInClause(ids)
                    store.openDatabase().compileStatement(s).execute()
                }
                return null
            }
            else -> {
                val uploader = owner as EventUploader
                // Each entry maps a key string to an Int count that is widened to Long and
                // recorded as an INVALID_PAYLOD drop; an entry k=4 records 4 drops under k.
                for (entry in (arg as HashMap<*, *>).entries) {
                    val count = (entry.value as Int).toLong()
                    val reason = DropReason.INVALID_PAYLOD
                    val key = entry.key as String
                    (uploader.healthStore as EventStore).recordDropped(count, reason, key)
                }
                return null
            }
        }
    }

    /**
     * Chooses YUV input only when the camera supports YUV and the transform info has a camera
     * transform, and DEFAULT otherwise. The renderer is reinitialized only when the chosen format
     * differs from its current one.
     */
    override fun updateFormat(info: TransformInfo) {
        val controller = owner as RenderController
        var format = InputFormat.DEFAULT
        if ((arg as SurfaceRequestHolder).cameraInfo.supportsYuv() && info.hasCameraTransform) {
            format = InputFormat.YUV
        }
        val renderer = controller.renderer
        // The init-state and GL-thread checks run before the format is compared, so they run even
        // when nothing changes.
        GlChecks.checkInitState(renderer.initialized as AtomicBoolean, true)
        GlChecks.checkThread(renderer.glThread as Thread)
        if ((renderer.inputFormat as InputFormat) != format) {
            renderer.inputFormat = format
            renderer.reinitialize(renderer.config)
        }
    }

    /**
     * Builds a JavaScript call that settles the page promise whose id is in arg. It rejects when
     * items is absent; otherwise it resolves with the escaped items JSON plus recId, scenarioId
     * and modelId. Both scripts are posted to the main thread.
     */
    fun onRecommendations(data: JSONObject?) {
        val webView = owner as WebView
        val promiseId = arg as String
        var modelId: String? = null
        // A null data gives null items and so the reject path. When data exists, optString returns
        // an empty string for a missing key, so the ids are empty rather than null.
        val items: JSONArray? = if (data != null) data.optJSONArray("items") else null
        val recId: String? = if (data != null) data.optString("recId") else null
        val scenarioId: String? = if (data != null) data.optString("scenarioId") else null
        if (data != null) {
            modelId = data.optString("modelId")
        }
        Logger2.instance.debug("recommendations: %s, %s, %s, %s", recId, scenarioId, modelId, data)
        if (items == null) {
            val script = "MinevelSdk.reject(" + JSONObject.quote(promiseId) + ", `Error getting recommendations`);"
            val handler = MainHandler.handler
            SdkUtils.runOnMain(ScriptRunnable(11, webView, script))
        } else {
            val handler = MainHandler.handler
            // promiseId and the ids go through JSONObject.quote to become valid JS string
            // literals, while the items string is escaped separately and wrapped in double quotes
            // by hand.
            val script = "MinevelSdk.resolve(" + JSONObject.quote(promiseId) + ", [\"" + SdkUtils.escapeJs(items.toString()) +
                "\", " + JSONObject.quote(recId) + ", " + JSONObject.quote(scenarioId) + ", " + JSONObject.quote(modelId) + "]);"
            SdkUtils.runOnMain(ScriptRunnable(11, webView, script))
        }
    }

    /**
     * Starts the auto-logger at most once per process, only when both the app config and the SDK
     * setting enable it. Each stage is wrapped so that any throwable goes to CrashGuard instead of
     * escaping.
     */
    fun initSdk() {
        val appId = arg as String
        if (!CrashGuard.isCrashing(AutoLogger::class.java)) {
            try {
                val config = owner as AppConfig?
                var settingEnabled = false
                // A null config counts as disabled.
                val configEnabled = config != null && config.autoLogEnabled
                val sdk = SdkCore.instance
                val settings = SdkSettings.instance
                if (!CrashGuard.isCrashing(SdkSettings::class.java)) {
                    try {
                        SdkSettings.instance.initialize()
                        settingEnabled = SdkSettings.autoLogSetting.isEnabled()
                    } catch (e: Throwable) {
                        CrashGuard.handle(e, SdkSettings::class.java)
                    }
                }
                if (configEnabled && settingEnabled) {
                    val autoLogger = AutoLogger.instance
                    if (CrashGuard.isCrashing(autoLogger)) {
                        return
                    }
                    try {
                        // Start only once per process
                        if (AutoLogger.started) {
                            return
                        }
                        // The flag is set before the runnable is scheduled, so a second call
                        // returns early even while the first init is still pending; the flag stays
                        // set if execute throws.
                        AutoLogger.started = true
                        SdkCore.executor().execute(SdkInitRunnable(appId, 1))
                    } catch (e: Throwable) {
                        CrashGuard.handle(e, autoLogger)
                    }
                }
            } catch (e: Throwable) {
                CrashGuard.handle(e, AutoLogger::class.java)
            }
        }
    }

    /**
     * Starts the asynchronous work for the given kind with the completer and returns a label
     * string, or arg itself for kind 19.
     */
    override fun attachCompleter(completer: ScheduledTask): Any? {
        return when (kind) {
            2 -> {
                val runtime = owner as CameraRuntime
                // The start time is taken here, before the task is queued, and passed into the
                // init task.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val context = arg as Context
                val executor = runtime.executor
                executor.execute(InitTask(runtime, context, executor, 1, completer, elapsedRealtime))
                "CameraX initInternal"
            }
            4 -> {
                // Publishes the completer through the shared reference in arg so the holder of
                // that reference can complete the recreation later.
                val request = owner as SurfaceRequestHolder
                (arg as AtomicReference<Any?>).set(completer)
                "SurfaceRequest-surface-recreation(" + request.hashCode() + ")"
            }
            14 -> {
                val provider = owner as CameraProviderHost
                val runtime = arg as CameraRuntime
                // The future chain is wired while holding the provider lock and starts from
                // DoneFuture.EMPTY, with the transform and listener both on direct executors.
                synchronized(provider.lock) {
                    val chain = ChainedFuture.from(DoneFuture.EMPTY)
                    val function = BridgeFunction(runtime, 22)
                    val adapter = FunctionAdapter(function, 1)
                    val executor = ExecutorUtils.directExecutor()
                    val transformed = FutureOps.transformAsync(chain, adapter, executor)
                    val listener = ListenerDispatch(17, completer, runtime)
                    val listenerExecutor = ExecutorUtils.directExecutor()
                    // Completion of the transformed future is relayed to a listener built from the
                    // completer and the runtime.
                    transformed.addListener(FutureCallbackRunner(0, transformed, listener), listenerExecutor)
                }
                "ProcessCameraProvider-initializeCameraX"
            }
            16 -> {
                val preview = owner as TextureViewPreview
                com.bumptech.glide.d_2.c("TextureViewImpl")
                val request = preview.surfaceRequest
                val executor = ExecutorUtils.directExecutor()
                val listener = SurfaceResultListener(completer, 2)
                val surface = arg as Surface
                // Hands the surface to the preview's pending surface request on a direct executor,
                // with a result listener that holds the completer.
                request.provideSurface(surface, executor, listener)
                "provideSurface[request=" + preview.surfaceRequest + " surface=" + surface + "]"
            }
            19 -> {
                val job: ActiveRequestJob = owner as FutureSource
                // The completer is given to the job's completion handler, and the returned tag is
                // arg unchanged.
                job.invokeOnCompletion(CompletionHandler(6, completer, job))
                arg
            }
            27 -> {
                val control = owner as ScreenFlashControl
                val executor = ExecutorUtils.mainExecutor()
                val reference = arg as AtomicReference<*>
                // Runs on the main executor and passes the shared reference in arg along with the
                // completer.
                executor.execute(TaskRunner(control, reference, completer, 6))
                "OnScreenFlashStart"
            }
            else -> {
                val control = owner as FocusMeteringControl
                val action = arg as MeteringAction
                // The completer is the second TaskRunner argument here but the third in the kind
                // 27 runner above, so the order differs between the two calls.
                val runner = TaskRunner(control, completer, action, 7)
                control.executor.execute(runner)
                "startFocusAndMetering"
            }
        }
    }

    /**
     * Kind 18 wakes one thread waiting on the condition in arg; any other kind hands arg, cast to
     * Intent, to owner and does not use the task.
     */
    override fun onComplete(task: Task<Any?>) {
        val argument = arg
        val target = owner
        when (kind) {
            18 -> {
                val condition = argument as Condition
                val lock: Lock = target as ReentrantLock
                Logger2.instance.debug("finish getting token")
                // The lock must be held when signal is called, and unlock sits in finally so the
                // lock is released even if signal throws.
                lock.lock()
                try {
                    condition.signal()
                } finally {
                    lock.unlock()
                }
            }
            else -> (target as com.google.firebase.messaging.g_2).a(argument as Intent)
        }
    }

    /**
     * Wraps the component factory's call in a trace section named by owner and ends it in finally,
     * so sections stay balanced even when the factory throws.
     */
    override fun traceCall(container: ComponentContainer): Any? {
        val sectionName = owner as String
        val component = arg as TracedComponent
        try {
            Trace.beginSection(sectionName)
            return component.factory.traceCall(container)
        } finally {
            Trace.endSection()
        }
    }

    /**
     * Under owner's monitor, removes the key in arg from the keyed map on owner, then returns the
     * same task so the continuation passes it through unchanged.
     */
    override fun then(task: Task<Any?>): Any? {
        val messaging = owner as com.google.firebase.messaging.j_2
        val key = arg as String
        synchronized(messaging) {
            (messaging.b as KeyedMap).remove(key)
            return task
        }
    }

    /**
     * Kind 13 takes a snapshot picture, kind 25 tears down a session, and kind 26 waits on a
     * pending result with a timeout. Any other kind checks the resolved surface list before a
     * capture session opens.
     */
    override fun apply(input: Any?): ListenableFuture? {
        return when (kind) {
            13 -> {
                val pipeline = owner as CapturePipeline
                val configs = arg as ArrayList<*>
                val qualityOptions = (configs[0] as K_2).b
                val qualityOption = K_2.j
                // Quality falls back to 100, and rotation below to 0, when the lookup on the first
                // config throws IllegalArgumentException.
                var quality: Any? = 100
                try {
                    quality = qualityOptions.s(qualityOption)
                } catch (e: IllegalArgumentException) {
                    // option not set, keep the default
                }
                val qualityValue = quality as Int?
                Objects.requireNonNull(qualityValue)
                val jpegQuality = qualityValue!!
                val rotationOptions = (configs[0] as K_2).b
                val rotationOption = K_2.i
                var rotation: Any? = 0
                try {
                    rotation = rotationOptions.s(rotationOption)
                } catch (e: IllegalArgumentException) {
                    // option not set, keep the default
                }
                val rotationValue = rotation as Int?
                Objects.requireNonNull(rotationValue)
                val rotationDegrees = rotationValue!!
                val source: SnapshotSource? = ((pipeline.holder as PipelineHolder).node as CaptureNode).snapshotSource
                val future: ListenableFuture
                // Without a snapshot source the exception is wrapped in a DoneFuture instead of
                // being thrown, so callers receive it through the returned future.
                if (source != null) {
                    val controller = source.controller as RenderController
                    future = FutureOps.nonCancelling(Futures.getFuture(SnapshotResolver(controller, jpegQuality, rotationDegrees)))
                } else {
                    val e = Exception("Failed to take picture: pipeline is not ready.")
                    future = DoneFuture(e, 1)
                }
                future
            }
            25 -> {
                val opener = owner as SessionOpener
                // Order is abort on the opener, close on arg, then release, and the value of
                // release becomes the result of apply.
                opener.abort()
                (arg as CameraCloser).close()
                opener.release()
            }
            26 -> {
                val control = owner as ScreenFlashControl
                // The wait is fixed at 3 seconds, which is 3000 ms.
                val toMillis = TimeUnit.SECONDS.toMillis(3L)
                val pending = arg as PendingResult
                val executor = control.executor
                Futures.getFuture(TimeoutResolver(pending, executor, toMillis, 2))
            }
            else -> {
                // A null in input is reported against the element of arg at the same index; for
                // example [s0, null, s2] fails with the surface at arg index 1.
                val list = input as List<*>
                owner as CaptureSessionBase
                Objects.toString(list)
                com.bumptech.glide.d_2.c("SyncCaptureSessionBase")
                val future: DoneFuture
                // An empty list fails, a list containing null fails on its first null only, and
                // otherwise the list is returned as an immediate future.
                if (list.isEmpty()) {
                    val e = IllegalArgumentException("Unable to open capture session without surfaces")
                    future = DoneFuture(e, 1)
                } else if (list.contains(null)) {
                    val indexOf = list.indexOf(null)
                    val surface = (arg as ArrayList<*>)[indexOf] as Q_2
                    val e = DeferrableSurface.SurfaceClosedException(surface, "Surface closed")
                    future = DoneFuture(e, 1)
                } else {
                    future = FutureOps.immediate(list)
                }
                future
            }
        }
    }
}
