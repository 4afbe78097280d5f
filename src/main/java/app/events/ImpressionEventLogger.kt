/*
 * Packs several unrelated roles into one object: commandId records which constructor ran, and the
 * four generic fields count, state, target and resource mean different things for each role. The
 * event roles build JSON through buildEventJson, hand it to the DispatchHolder in target, run work
 * on the ExecutorService in resource and replay unsent events from the EventStore in state. The
 * IPC role queues requests on the IpcConnection in state, the camera methods start a HandlerThread
 * on demand, and the Paint methods turn integer codes into Paint settings. Each method casts the
 * fields to the types its role stores, so calling it on an instance built for another role throws.
 */
package app.events

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import ads.webbridge.LogEventCallback
import ads.Marketplace
import ads.webbridge.SafeRunnable
import ads.webbridge.SendEventCallback
import ads.webbridge.StartupTask
import callbacks.ResultListener
import channels.OverflowPolicy
import com.google.android.gms.tasks.Task
import com.squareup.picasso.B_2
import app.lifecycle.Logger2
import app.paging.DispatchHolder
import dispatch.EventStore
import drawing.PathPoint
import flows.FlowSource
import graphics.BlendModeSetter
import graphics.ColorFilterHolder
import graphics.ColorOps
import kotlin.coroutines.CoroutineContext
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import sdk.SdkCore
import stream.DataSource
import app.callbacks2.DispatchRunnable
import threads.LabeledThreadFactory
import util.SdkUtils
import analytics.SdkUtils as AnalyticsSdkUtils
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

class ImpressionEventLogger : ResultListener {

    // Selects the role this instance plays; 9 renders it as an SVG path in toString().
    @JvmField
    var commandId: Int = 0

    /**
     * Holds a per-role integer: 1 for the IPC role, the guard that openCameraThread refuses to
     * pass while it is 0 or less, the stroke width, the subscriber priority, the current blend
     * mode, the image size or the flow buffer size.
     */
    @JvmField
    var count: Int = 0

    /**
     * Holds the EventStore, the IpcConnection, the monitor the camera thread methods lock on, the
     * path start point, the event type, the color filter holder, the DataSource or the coroutine
     * context, depending on the role.
     */
    @JvmField
    var state: Any? = null

    /**
     * Holds the DispatchHolder, the application context, the camera Handler, the Paint, the path
     * start point, the method name, the loadedFrom value or the flow, depending on the role.
     */
    @JvmField
    var target: Any? = null

    /**
     * Holds the ExecutorService, the path StringBuilder, the camera HandlerThread, the ThreadMode,
     * the Bitmap, the Shader or the overflow policy, depending on the role.
     */
    @JvmField
    var resource: Any? = null

    /**
     * Sets only the role, and every other field keeps its default of 0 or null.
     */
    constructor(commandId: Int) {
        this.commandId = commandId
    }

    /**
     * Creates a single-thread executor and an EventStore, then submits a DispatchRunnable through
     * execute2 at once. execute2 reads resource, so the executor has to be stored first.
     */
    constructor(context: Application, dispatchHolder: DispatchHolder?) {
        commandId = 3
        resource = Executors.newSingleThreadExecutor()
        state = EventStore(3, false)
        execute2(DispatchRunnable(this, dispatchHolder, context, 14))
    }

    /**
     * Keeps the application context rather than the given one and starts with a fresh
     * IpcConnection, which enqueue replaces once it stops accepting requests.
     */
    constructor(context: Context, executor: ScheduledExecutorService?) {
        commandId = 0
        state = IpcConnection(this)
        count = 1
        resource = executor
        target = context.applicationContext
    }

    /**
     * Puts the start point in both target and state and starts the builder with 'c', so toString
     * emits a move to the start point followed by path data that begins with that letter.
     */
    constructor(mStartPoint: PathPoint, strokeWidth: Int) {
        commandId = 9
        target = mStartPoint
        count = strokeWidth
        state = mStartPoint
        val builder = StringBuilder()
        resource = builder
        builder.append('c')
    }

    constructor(methodName: String?, eventType: Class<*>?, threadMode: ThreadMode?, priority: Int) {
        commandId = 6
        target = methodName
        resource = threadMode
        state = eventType
        count = priority
    }

    /**
     * Leaves count at 0 and puts a plain Any() in state. The camera thread methods lock on state
     * and throw while count is 0 or less.
     */
    constructor() {
        commandId = 7
        count = 0
        state = Any()
    }

    /**
     * Uses ThreadMode.POSTING and priority 0, and takes event type and method name in the opposite
     * order from the four-argument constructor.
     */
    constructor(eventType: Class<*>?, methodName: String?) : this(methodName, eventType, ThreadMode.POSTING, 0)

    /**
     * count starts at 3, and setBlendMode compares every new mode against it to skip repeated
     * updates.
     */
    constructor(paint: Paint?) {
        commandId = 2
        target = paint
        count = 3
    }

    /**
     * requireSource rejects a null source before delegating with a null bitmap, so the main
     * constructor's exactly-one check passes.
     */
    constructor(source: DataSource?, loadedFrom: B_2?) : this(null as Bitmap?, requireSource(source), loadedFrom, 0)

    /**
     * A bitmap with a null source passes the check. Two nulls, or both values given, throw
     * AssertionError before any field is written.
     */
    constructor(bitmap: Bitmap?, source: DataSource?, loadedFrom: B_2?, size: Int) {
        commandId = 8
        // Exactly one of bitmap and source must be given.
        if ((bitmap != null) == (source != null)) {
            throw AssertionError()
        }
        resource = bitmap
        state = source
        // loadedFrom is required in every case, but it is checked only after resource and state
        // have been written.
        if (loadedFrom == null) {
            throw NullPointerException("loadedFrom == null")
        }
        target = loadedFrom
        count = size
    }

    constructor(size: Int, overflow: OverflowPolicy?, flow: FlowSource?, context: CoroutineContext?) {
        commandId = 1
        target = flow
        count = size
        resource = overflow
        state = context
    }

    /**
     * Adds ad_id and misc to the common fields, with a null miscInfo becoming an empty string. The
     * JSON goes to the DispatchHolder in target along with a LogEventCallback, and nothing is sent
     * when target is null.
     */
    fun sendImpression(context: Context, adId: String, miscInfo: String?) {
        val eventJson = buildEventJson(context, "impression")
            .put("ad_id", adId)
            .put("misc", miscInfo ?: "")

        val dispatcher = target as DispatchHolder?
        dispatcher?.logEvent(context, eventJson, LogEventCallback(this, context, eventJson))
    }
    /**
     * Synchronized, so checking the current connection, replacing it and sending happen as one
     * step for concurrent callers. When trySend returns false, a new IpcConnection takes its place
     * in state and receives the request. Callers follow completion through the Task of the
     * request's own taskSource.
     */
    @Synchronized
    fun enqueue(request: IpcRequest): Task<*> {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            "Queueing ".plus(request.toString())
        }
        if (!(state as IpcConnection).trySend(request)) {
            val connection = IpcConnection(this)
            state = connection
            connection.trySend(request)
        }
        return request.taskSource.task
    }

    /**
     * Reloads unsent events from the EventStore only while count is positive and resends them with
     * fromUnsent set to true. Any Throwable is logged instead of thrown, and the finally block
     * posts a StartupTask on the main thread after 15,000 ms whether loading succeeded or not.
     */
    fun handleUnsentEvents(application: Application) {
        try {
            if (count > 0) {
                val events = (state as EventStore).loadUnsent(application)
                sendEvents(application, events, true)
            }
        } catch (t: Throwable) {
            Logger2.instance.error(t, "handle unsent events failed")
        } finally {
            // Check again for unsent events later.
            SdkUtils.postDelayedOnMain(StartupTask(this, application, 0), 15_000L)
        }
    }
    /**
     * Locks on the executor itself, so the shutdown check and the submit happen under one lock. On
     * a shut-down executor the call only logs. Work is wrapped in SafeRunnable, and a failed
     * submit is logged rather than thrown.
     */
    fun execute2(runnable: Runnable) {
        val executor = resource as ExecutorService
        synchronized(executor) {
            if (executor.isShutdown || executor.isTerminated) {
                Logger2.instance.debug("execute but already destroyed")
            } else {
                try {
                    executor.execute(SafeRunnable(runnable, 0))
                } catch (t: Throwable) {
                    Logger2.instance.error(t, "execute failed")
                }
            }
        }
    }

    /**
     * Each item must be a Pair of a numeric event id and a JSONObject, or the casts throw. Each
     * event is logged separately with a SendEventCallback that carries its id and the fromUnsent
     * flag, and an empty list only writes the debug line.
     */
    fun sendEvents(context: Context, events: ArrayList<*>, fromUnsent: Boolean) {
        Logger2.instance.debug("start sending events: %d, %b", events.size, fromUnsent)
        events.forEach { item ->
            val pair = item as Pair<*, *>
            val eventId = (pair.first as Number).toLong()
            val json = pair.second as JSONObject
            val dispatcher = target as DispatchHolder?
            dispatcher?.logEvent(context, json, SendEventCallback(this, context, eventId, fromUnsent))
        }
    }

    /**
     * Creates the thread and its Handler only while target is null, under the lock on state, so
     * later calls return at once. The Handler takes the looper only after start() has run.
     */
    fun openCameraThread() {
        synchronized(state!!) {
            if ((target as Handler?) == null) {
                if (count <= 0) {
                    throw IllegalStateException("CameraThread is not open")
                }
                val thread = HandlerThread("CameraThread")
                resource = thread
                thread.start()
                target = Handler((resource as HandlerThread).looper)
            }
        }
    }

    /**
     * Holds the lock across opening and posting, so closeCameraThread cannot clear target in
     * between. The nested lock in openCameraThread is reentrant.
     */
    fun postToCameraThread(task: Runnable) {
        synchronized(state!!) {
            openCameraThread()
            (target as Handler).post(task)
        }
    }

    /**
     * Quits the looper and clears both fields, so the next post starts a new thread. With no
     * thread open, resource is null and the cast throws NullPointerException.
     */
    fun closeCameraThread() {
        synchronized(state!!) {
            (resource as HandlerThread).quit()
            resource = null
            target = null
        }
    }

    /**
     * Returns the same codes setStrokeCap2 accepts: BUTT is 0, ROUND is 1 and SQUARE is 2.
     */
    fun getStrokeCapValue(): Int = when ((target as Paint).strokeCap) {
        Paint.Cap.ROUND -> 1
        Paint.Cap.SQUARE -> 2
        else -> 0
    }

    /**
     * Scales the range 0 to 1 up to 0 to 255 and rounds half to even. For example, 0.5 gives
     * 127.5, which Math.rint turns into 128.
     */
    fun setAlpha2(alpha: Float) {
        (target as Paint).alpha = Math.rint((alpha * 255.0f).toDouble()).toFloat().toInt()
    }

    /**
     * Does nothing when count already holds an equal mode. Otherwise it records the mode and
     * applies it through BlendModeSetter on API 29 and later, or as a PorterDuffXfermode converted
     * by ColorOps on older versions.
     */
    fun setBlendMode(value: Int) {
        if (!ColorOps.blendModeEquals(count, value)) {
            count = value

            Build.VERSION.SDK_INT.let { sdk ->
                (target as Paint).let { paint ->
                    if (sdk >= 29) {
                        BlendModeSetter.instance.setBlendMode(paint, value)
                    } else {
                        paint.xfermode = PorterDuffXfermode(ColorOps.toPorterDuffMode(value))
                    }
                }
            }
        }
    }

    /**
     * The Long color is packed differently from an ARGB int, so ColorOps.toArgb converts it before
     * it is set.
     */
    fun setColor2(value: Long) {
        (target as Paint).color = ColorOps.toArgb(value)
    }

    /**
     * Keeps the holder in state and gives the Paint its native filter, and null clears the filter.
     */
    fun setColorFilter2(value: ColorFilterHolder?) {
        state = value
        (target as Paint).colorFilter = value?.nativeColorFilter
    }

    /**
     * Bitmap filtering is turned on for any quality code other than 0.
     */
    fun setFilterBitmap2(value: Int) {
        (target as Paint).isFilterBitmap = !ColorOps.filterQualityEquals(value, 0)
    }

    /**
     * Also keeps the shader in resource, and null removes it from the Paint.
     */
    fun setShader2(value: Shader?) {
        resource = value
        (target as Paint).shader = value
    }

    /**
     * Unknown codes fall back to BUTT, which matches the default of 0 in getStrokeCapValue.
     */
    fun setStrokeCap2(value: Int) {
        (target as Paint).strokeCap = when {
            ColorOps.strokeCapEquals(value, 0) -> Paint.Cap.BUTT
            ColorOps.strokeCapEquals(value, 1) -> Paint.Cap.ROUND
            ColorOps.strokeCapEquals(value, 2) -> Paint.Cap.SQUARE
            else -> Paint.Cap.BUTT
        }
    }

    /**
     * Unknown codes fall back to MITER, which matches the default of 0 in getStrokeJoinValue.
     */
    fun setStrokeJoin2(value: Int) {
        (target as Paint).strokeJoin = when {
            ColorOps.strokeJoinEquals(value, 0) -> Paint.Join.MITER
            ColorOps.strokeJoinEquals(value, 1) -> Paint.Join.ROUND
            ColorOps.strokeJoinEquals(value, 2) -> Paint.Join.BEVEL
            else -> Paint.Join.MITER
        }
    }

    fun setStrokeWidth2(value: Float) {
        (target as Paint).strokeWidth = value
    }

    /**
     * Only code 1 selects STROKE, and every other value selects FILL.
     */
    fun setStyle2(value: Int) {
        (target as Paint).style = if (value == 1) Paint.Style.STROKE else Paint.Style.FILL
    }

    /**
     * Reverses setStrokeJoin2: MITER is 0, ROUND is 1 and BEVEL is 2.
     */
    fun getStrokeJoinValue(): Int = when ((target as Paint).strokeJoin) {
        Paint.Join.BEVEL -> 2
        Paint.Join.ROUND -> 1
        Paint.Join.MITER -> 0
        else -> 0
    }

    /**
     * For role 9 this writes the stroke width from count, an M with the PathPoint text of target,
     * then the builder's contents. For example, width 2 and a builder holding only 'c' give <path
     * stroke-width="2" d="M…c"/>.
     */
    override fun toString(): String = when (commandId) {
        9 -> "<path stroke-width=\"${count}\" d=\"M${target as PathPoint}" + resource as StringBuilder + "\"/>"
        else -> super.toString()
    }
    companion object {

        /**
         * Set once by getInstance and returned to every later caller.
         */
        @JvmField
        var instance: ImpressionEventLogger? = null

        @JvmField
        var cachedInstance: ImpressionEventLogger? = null

        /**
         * Fields shared by every event. When marketSource is not a Marketplace the value is null,
         * and JSONObject.put then leaves marketplace_id out.
         */
        @JvmStatic
        fun buildEventJson(context: Context, eventType: String): JSONObject = JSONObject()
            .put("event_type", eventType)
            .put("marketplace_id", (SdkCore.instance.getConfig().marketSource as? Marketplace)?.marketplaceId)
            .put("session_id", AnalyticsSdkUtils.getOrCreateUserId(context).toString())
            .put("device_type", "android")

        /**
         * Synchronized, so concurrent first calls create only one instance. That instance gets a
         * one-thread scheduled pool whose threads are labeled MessengerIpcClient, wrapped so
         * callers cannot reconfigure it.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): ImpressionEventLogger {
            if (instance == null) {
                val scheduledExecutor = Executors.unconfigurableScheduledExecutorService(
                    Executors.newScheduledThreadPool(1, LabeledThreadFactory("MessengerIpcClient"))
                )
                instance = ImpressionEventLogger(context, scheduledExecutor)
            }
            return instance!!
        }

        private fun requireSource(source: DataSource?): DataSource {
            if (source == null) {
                throw NullPointerException("source == null")
            }
            return source
        }
    }
}
