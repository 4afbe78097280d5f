package app.data

import app.util.BundleFactory
import android.content.Context
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.util.SparseIntArray
import androidx.appcompat.widget.C1_2
import androidx.camera.core.impl.c0_2
import androidx.camera.core.impl.i0_2
import androidx.camera.core.impl.j0_2
import androidx.lifecycle.Q_2
import androidx.lifecycle.viewModelScope
import androidx.work.impl.WorkDatabase_Impl
import availability.ApiAvailability
import app.callbacks2.DispatchRunnable
import camera.ObserverSwapRunnable
import app.callbacks2.OperationCancelledException
import camera.SurfaceResult
import capture.CaptureNode
import classes.ClassIds
import collections.ArrayMapCompat
import com.google.android.gms.internal.measurement.o0_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.t_2
import com.lanvoza.model.domain.Transaction
import com.lanvoza.model.domain.VipPlan
import com.lanvoza.model.payment.PaymentOperator
import concurrent.CancellableFuture
import concurrent.Completer
import app.core.AppsFlyerTracker as AnalyticsHolder
import core.ClassFinder
import core.PaymentCallback
import crash.FallbackTrimmer
import app.callbacks4.RoomDatabase
import app.callbacks4.SqlQuery
import deserialization.ClassData
import deserialization.ClassDataFinder
import dialog.ConfirmListener
import engine.PacketTransport
import engine.Transport
import enhancement.EnhancementRegistry
import enhancement.FunctionBuilder
import enhancement.FunctionInfo
import firebase.AppContext
import futures.CompletionCallback
import geometry.MatrixValues
import helpers.BundleHelper
import app.installations.PersistedInstallationEntry
import app.installations.RegistrationStatus
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.Serializable
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.analytics4.AnalyticsHolder as AnalyticsSingleton
import logging.Logger3
import lookup.KotlinClassFinder
import names.ClassId
import observers.StateObserver
import org.json.JSONException
import org.json.JSONObject
import app.socket.parser.EncodedCallback
import plans.PassPanelViewModel
import app.plans.PaymentRefreshTask
import preview.TextureListener
import preview.TextureViewHost
import processing.CaptureRequest
import registry.TypeEntry
import remote.LoadBlock
import rentals.FetchByKeyBlock
import reports.CrashController
import reports.SendReportsCallable
import app.receipt.CancelReservationAction
import reservation.ReservationFetchBlock
import reservation.ReservationReceiptFragment
import resolve.DescriptorResolver
import settings.AppSettings
import shield.CrashShield
import state.FlowWrapper
import tasks.StopWorkTask
import app.analytics.events.EventLogger
import app.analytics.events.TrackingEvent
import transport.PayloadCallback
import resolution.StackTraceTrimmer
import util.ClassValidatorRequiredKey
import app.util.CursorHelper
import app.util.DisposableSubscriber
import util.ParamsFactory
import app.util.ProductParser
import versions.MetadataVersions
import app.vip.VipSubscribeCoroutine
import app.vip.VipSubscriptionPanelFragment
import work.WorkProcessor
import work.WorkSpecId

/**
 * Multi-purpose callback and helper; [mode] selects which behaviour the shared members carry out.
 */
@Suppress("UNCHECKED_CAST")
class Dispatcher : CompletionCallback, SuccessContinuation<Any?, Any?>, ConfirmListener, StackTraceTrimmer,
    PaymentCallback, PayloadCallback, ClassDataFinder, Continuation<Any?, Any?>, j0_2 {
    /**
     * Fixed by the constructor. Each branch casts primary and secondary to the types that mode's
     * constructor stored, so a member called under another mode fails its cast.
     */
    @JvmField
    val mode: Int

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    constructor(mode: Int, primary: Any?, secondary: Any?) {
        this.mode = mode
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Same fields as the three-argument form, but secondary is passed first; flag is not stored.
     */
    constructor(mode: Int, secondary: Any?, primary: Any?, flag: Boolean) {
        this.mode = mode
        this.secondary = secondary
        this.primary = primary
    }

    constructor(secondary: Any?, mode: Int) {
        this.mode = mode
        this.secondary = secondary
    }

    /**
     * extra is not stored.
     */
    constructor(secondary: Any?, primary: Any?, extra: Any?, mode: Int) {
        this.mode = mode
        this.secondary = secondary
        this.primary = primary
    }

    constructor(holder: AnalyticsHolder) {
        this.mode = 1
        this.primary = holder
        // Lazily creates the shared analytics instance
        if (AnalyticsSingleton.analytics == null) {
            // The null check is repeated under the lock so that racing threads create only one
            // instance. start is called before the context is read.
            synchronized(AnalyticsSingleton.lock) {
                if (AnalyticsSingleton.analytics == null) {
                    AnalyticsSingleton.analytics = FirebaseAnalytics.getInstance(holder.application)
                }
            }
        }
        val analytics = AnalyticsSingleton.analytics
        this.secondary = analytics!!
    }

    constructor(resolver: DescriptorResolver, classFinder: ClassFinder) {
        this.mode = 23
        this.primary = classFinder
        this.secondary = resolver
    }

    constructor(trimmers: Array<StackTraceTrimmer>) {
        this.mode = 14
        this.primary = trimmers
        this.secondary = FallbackTrimmer(13)
    }

    constructor(database: WorkDatabase_Impl) {
        this.mode = 0
        this.primary = database
        this.secondary = EntityInserter(database, 1)
    }

    constructor(context: Context) {
        this.mode = 7
        this.primary = context
        this.secondary = null
    }

    constructor(processor: WorkProcessor, workTaskExecutor: t_2) {
        this.mode = 5
        this.primary = processor
        this.secondary = workTaskExecutor
    }

    constructor(registry: EnhancementRegistry, className: String) {
        this.mode = 22
        this.secondary = registry
        this.primary = className
    }

    /**
     * Modes without a case get immutable empty lists in both fields; mode 26 leaves both null.
     */
    constructor(mode: Int) {
        this.mode = mode
        when (mode) {
            8 -> {
                primary = ArrayList<Any?>()
                secondary = HashMap<Any?, Any?>()
            }
            10 -> {
                primary = AtomicInteger()
                secondary = AtomicInteger()
            }
            18 -> {
                val availability = ApiAvailability.instance
                primary = SparseIntArray()
                secondary = availability
            }
            25 -> {
                val flow = MutableStateFlow<Pair<Int, Boolean?>>(Pair(Int.MIN_VALUE, null))
                primary = flow
                secondary = FlowWrapper(flow, 1)
            }
            26 -> {
            }
            27 -> {
                primary = Q_2()
                secondary = HashMap<Any?, Any?>()
            }
            else -> {
                primary = Collections.emptyList<Any?>()
                secondary = Collections.emptyList<Any?>()
            }
        }
    }

    override fun onError(err: Int) {
        (primary as PassPanelViewModel).viewModelState.update { state ->
            state.copy(isLoading = false, errorRes = err)
        }
    }

    override fun b(observer: i0_2) {
        // The same map lock as in d, so a concurrent registration sees either the old wrapper or
        // none.
        synchronized(secondary as HashMap<Any?, Any?>) {
            val wrapper = (secondary as HashMap<Any?, Any?>).remove(observer) as c0_2?
            if (wrapper != null) {
                wrapper.a.set(false)
                ProductParser.executor().execute(DispatchRunnable(4, this, wrapper))
            }
        }
    }

    override fun onPayload(data: Serializable) {
        val isBytes = data is ByteArray
        val callback = secondary as EncodedCallback
        val transport = primary as Transport
        // Byte arrays and strings go to the matching receive overload; any other payload is only
        // logged.
        if (isBytes) {
            val bytes = data as ByteArray
            (transport as PacketTransport).receive(bytes, callback)
        } else if (data is String) {
            (transport as PacketTransport).receive(data, callback)
        } else {
            Transport.LOGGER.warning("Unexpected data: $data")
        }
    }

    override fun d(executor: Executor, observer: i0_2) {
        // Registering an observer again replaces its wrapper. The old one is flagged off, and the
        // old and new wrappers are handed to one runnable on the shared executor, all under the
        // map's lock.
        synchronized(secondary as HashMap<Any?, Any?>) {
            val previous = (secondary as HashMap<Any?, Any?>)[observer] as c0_2?
            if (previous != null) {
                previous.a.set(false)
            }
            val wrapper = c0_2(executor, observer as StateObserver)
            (secondary as HashMap<Any?, Any?>)[observer] = wrapper
            ProductParser.executor().execute(ObserverSwapRunnable(this, previous, wrapper, 16))
        }
    }

    override fun onTransactionResult(result: Transaction, transactionOrder: PaymentOperator.TransactionOrder) {
        (primary as PassPanelViewModel).viewModelState.update {
            it.copy(
                isLoading = false,
                paymentUrl = result.paymentUrl,
                orderId = transactionOrder.orderId
            )
        }
    }

    override fun onComplete2() {
        val vmObj = primary as PassPanelViewModel
        val planTitle = (secondary as VipPlan).title
        val tracker = vmObj.analytics
        val eventParams = BundleFactory.create(tracker, "view", "main")
        eventParams.putString("action", EventLogger.DISPLAY.getRawValue())
        val trackingEvent = TrackingEvent.DISPLAY_WEMO_PASS_PURCHASE_SUCCESS
        eventParams.putString("object", trackingEvent.getRawValue())
        eventParams.putString("description", trackingEvent.getDescription())
        eventParams.putString("vip_plan", planTitle)
        // A mask of 4 has bit 2 clear (4 and 2 = 0), so the bundle is kept.
        logEventDefault(tracker.firebaseLogger, "WeMo_PASS", eventParams, 4)
        val eventsLogger = tracker.facebookTracker.logger
        // A throwable from the third-party logger goes to CrashShield instead of propagating, and
        // the call is skipped while that logger is disabled.
        if (!CrashShield.isDisabled(eventsLogger)) {
            try {
                eventsLogger.logEvent("Subscribe", null)
            } catch (e: Throwable) {
                CrashShield.handle(e, eventsLogger)
            }
        }

        vmObj.viewModelState.update { state ->
            state.copy(isLoading = false, openWebview = true)
        }

        // Launched after the state change, so the webview flag is already set when the refresh
        // runs.
        vmObj.viewModelScope.launch(block = PaymentRefreshTask(vmObj, null))
    }

    override fun handleAction() {
        when (this.mode) {
            13 -> {
                val frag = primary as ReservationReceiptFragment
                val vm = frag.viewModel
                val reservationDetail = vm.uiState.value.reservationDetail
                // The analytics event needs both a detail and a status, but the cancellation below
                // goes ahead either way.
                if (reservationDetail != null) {
                    val status = reservationDetail.status
                    if (status != null) {
                        val analytics = vm.analytics
                        val statusName = status.name
                        val params = ParamsFactory.singleton(Pair("payment_status", statusName))
                        logEventDefault(analytics.firebaseLogger, "car_booking_cancel_order_confirm", params, 4)
                    }
                }

                val cancelVm = frag.viewModel
                // Loading is shown before the cancel coroutine starts.
                cancelVm.mutableState.update { reservation ->
                    reservation.copy(isLoading = true)
                }

                cancelVm.viewModelScope.launch(
                    block = CancelReservationAction(
                        cancelVm,
                        secondary as String,
                        null
                    )
                )
                return
            }
            else -> {
                val frag = primary as VipSubscriptionPanelFragment
                val extras = frag.userEventTracker
                val plan = secondary as VipPlan
                val planTitle = plan.title
                val eventParams = BundleHelper.of("view", "edit")
                eventParams.putString("action", EventLogger.CLICK.getRawValue())
                val trackingEvent = TrackingEvent.CLICK_WEMO_PASS_CONFIRM
                eventParams.putString("object", trackingEvent.getRawValue())
                eventParams.putString("description", trackingEvent.getDescription())
                eventParams.putString("vip_plan", planTitle)
                logEventDefault(extras.firebaseLogger, "WeMo_PASS", eventParams, 4)
                val vm = frag.viewModel
                val planId = plan.id
                val paymentType = vm.sessionRepository.paymentType
                // The subscription is launched only when a payment type is known. The dialog
                // reference is cleared in both cases.
                if (paymentType != null) {
                    vm.viewModelScope.launch(
                        block = VipSubscribeCoroutine(vm, true, planId, paymentType, null)
                    )
                }

                val dialog = frag.planChangeDialog
                dialog?.o()

                frag.planChangeDialog = null
                return
            }
        }
    }

    override fun trimStackTrace(stackTrace: Array<StackTraceElement>): Array<StackTraceElement> {
        // Traces of at most 1024 frames pass through untouched. For example, 3000 frames reduced
        // to 1500 by the first trimmer still exceed the limit and go on to the fallback.
        if (stackTrace.size <= 1024) {
            return stackTrace
        }
        val trimmers = primary as Array<StackTraceTrimmer>
        var trimmed = stackTrace
        // Only trimmers[0] is tried before the fallback.
        for (i in 0 until 1) {
            val trimmer = trimmers[i]
            if (trimmed.size <= 1024) {
                break
            }
            trimmed = trimmer.trimStackTrace(stackTrace)
        }
        return if (trimmed.size > 1024) (secondary as FallbackTrimmer).trimStackTrace(trimmed) else trimmed
    }

    fun defineMethod(name: String, block: (FunctionBuilder) -> Unit) {
        val signatures = (secondary as EnhancementRegistry).signatures
        val builder = FunctionBuilder(this, name)
        // The block fills in the builder before its name, parameters and return type are read.
        block.invoke(builder)
        val params = builder.parameters
        val paramTypes = params.map { it.first }
        val returnTypeName = builder.returnType.first
        val functionName = builder.name
        // JVM descriptor: class names longer than one character are written as L<name>;
        val desc = functionName + '(' +
            paramTypes.joinToString("") { if (it.length > 1) "L$it;" else it } +
            ')' +
            (if (returnTypeName.length > 1) "L$returnTypeName;" else returnTypeName)
        val internalName = primary as String
        // The key has the form class.name(params)return. For internal name "java/util/List", name
        // "get", parameter "I" and return type "java/lang/Object", it is
        // "java/util/List.get(I)Ljava/lang/Object;".
        val key = "$internalName.$desc"
        val returnType = builder.returnType.second
        val paramInfos = params.map { it.second }
        // A later definition with the same key replaces the earlier one.
        signatures[key] = FunctionInfo(returnType, paramInfos)
    }

    fun getInstallationFile(): File {
        // Double-checked creation, locked on this dispatcher. The file name carries the app id, so
        // each AppContext gets its own file.
        if ((primary as File?) == null) {
            synchronized(this) {
                if ((primary as File?) == null) {
                    val app = secondary as AppContext
                    app.start()
                    val filesDir = app.context.filesDir
                    val fileName = "PersistedInstallation." + (secondary as AppContext).id + ".json"
                    primary = File(filesDir, fileName)
                }
            }
        }

        return primary as File
    }

    fun getLongValue(key: String): Long? {
        val query = SqlQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?")
        query.bindString(1, key)
        val database: RoomDatabase = primary as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val cursor = CursorHelper.query(database, query)
        try {
            // Returns null both when there is no row and when the column is NULL.
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            // The cursor and query are released even if reading throws.
            cursor.close()
            query.release()
        }
    }

    override fun findClassData(classId: ClassId): ClassData? {
        val resolver = secondary as DescriptorResolver
        val metadataVersion = MetadataVersions.from(resolver.components.configuration)
        val kotlinClass = KotlinClassFinder.find(primary as ClassFinder, classId, metadataVersion)
        // An unknown class id yields null rather than an exception.
        if (kotlinClass == null) {
            return null
        }
        ClassIds.of(kotlinClass.klass).equals(classId)
        return resolver.readClassData(kotlinClass)
    }

    @Synchronized
    fun getOrCreateList(key: String): List<Any?> {
        // primary keeps each key once, in first-registration order, and findAssignableValues walks
        // the keys in that order.
        if (!(primary as ArrayList<String>).contains(key)) {
            (primary as ArrayList<String>).add(key)
        }

        var list = (secondary as HashMap<String, MutableList<Any?>>)[key]
        if (list == null) {
            list = ArrayList()
            (secondary as HashMap<String, MutableList<Any?>>)[key] = list
        }
        // The stored list itself is returned, not a copy.
        return list
    }

    @Synchronized
    fun findAssignableValues(dataClass: Class<*>, resourceClass: Class<*>): ArrayList<Any?> {
        val result = ArrayList<Any?>()
        for (key in primary as ArrayList<String>) {
            // Keys without entries are skipped. Each entry must be a TypeEntry.
            val entries = (secondary as HashMap<String, List<TypeEntry>>)[key] ?: continue
            for (entry in entries) {
                if (entry.dataClass.isAssignableFrom(dataClass) &&
                    resourceClass.isAssignableFrom(entry.resourceClass) &&
                    !result.contains(entry.resourceClass)
                ) {
                    result.add(entry.resourceClass)
                }
            }
        }
        return result
    }

    fun saveInstallation(entry: PersistedInstallationEntry) {
        try {
            val json = JSONObject()
            json.put("Fid", entry.firebaseInstallationId)
            // Status is stored as an enum ordinal and readInstallation indexes
            // RegistrationStatus.values() with it, so reordering that enum changes the meaning of
            // files already written.
            json.put("Status", entry.registrationStatus.ordinal)
            json.put("AuthToken", entry.authToken)
            json.put("RefreshToken", entry.refreshToken)
            json.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs)
            json.put("ExpiresInSecs", entry.expiresInSecs)
            json.put("FisError", entry.fisError)
            val app = secondary as AppContext
            app.start()
            // The JSON goes to a temp file in the same directory and is then renamed over the
            // target, so a reader sees either the old file or the complete new one.
            val tempFile = File.createTempFile("PersistedInstallation", "tmp", app.context.filesDir)
            val stream = FileOutputStream(tempFile)
            stream.write(json.toString().toByteArray(Charsets.UTF_8))
            stream.close()
            if (!tempFile.renameTo(getInstallationFile())) {
                throw IOException("unable to rename the tmpfile to PersistedInstallation")
            }
        } catch (e: JSONException) {
        } catch (e: IOException) {
        }
    }

    override fun onFailure(t: Throwable) {
        when (this.mode) {
            4 -> {
                if (t is OperationCancelledException) {
                    // A cancelled operation cancels the future without interrupting it; any other
                    // failure completes the completer with null.
                    DisposableSubscriber.checkState(null, (secondary as CancellableFuture).cancel(false))
                } else {
                    DisposableSubscriber.checkState(null, (primary as Completer).set(null))
                }
            }
            6 -> {
                ClassValidatorRequiredKey.checkMainThread()
                val node = secondary as CaptureNode
                val current = node.currentRequest as CaptureRequest?
                if ((primary as CaptureRequest?) === current) {
                    val requestId = current!!.requestId
                    com.bumptech.glide.d_2.c("CaptureNode")
                    val holder = node.requestHolder as RequestTracker?
                    if (holder != null) {
                        holder.pending = null
                    }
                    node.currentRequest = null
                }
            }
            else -> throw IllegalStateException("SurfaceReleaseFuture did not complete nicely.", t)
        }
    }

    override fun onSuccess(result: Any?) {
        when (this.mode) {
            4 -> {
                DisposableSubscriber.checkState(null, (primary as Completer).set(null))
            }
            6 -> {
            }
            else -> {
                // Result code 3 is rejected with the "provided twice" message, before the texture
                // is released.
                DisposableSubscriber.checkState(
                    "Unexpected result from SurfaceRequest. Surface was provided twice.",
                    (result as SurfaceResult).code != 3
                )
                com.bumptech.glide.d_2.c("TextureViewImpl")
                (primary as SurfaceTexture).release()
                val host = (secondary as TextureListener).host as TextureViewHost
                if (host.pendingFuture != null) {
                    host.pendingFuture = null
                }
            }
        }
    }

    fun insertInTransaction(preference: PreferenceEntry) {
        val database: RoomDatabase = primary as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()

        try {
            (secondary as EntityInserter).insert(preference)
            // Reached only if insert did not throw; endTransaction in finally then commits, or
            // rolls back when this was skipped.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    suspend fun runSuspendTask(): Result<Any?> {
        return coroutineScope(LoadBlock(this, null))
    }

    suspend fun runSuspendBlock(key: String): Result<Any?> {
        when (this.mode) {
            // Mode 11 fetches by key; every other mode uses the reservation fetch.
            11 -> return coroutineScope(FetchByKeyBlock(this, key, null))
            else -> return coroutineScope(ReservationFetchBlock(this, key, null))
        }
    }

    fun logEvent(name: String, rentId: String?, bundle: Bundle?) {
        val analytics = secondary as FirebaseAnalytics
        // With a rent id, a "rent_id" entry is sent before the event. User properties are
        // refreshed first on both paths.
        if (rentId != null) {
            Logger3.tree.debug("Log event name = $name, bundle is $bundle")
            setUserProperties(analytics)
            analytics.setUserProperty("rent_id", rentId)
            analytics.logEvent(name, bundle)
        } else {
            Logger3.tree.debug("Log event name = $name, bundle is $bundle")
            setUserProperties(analytics)
            analytics.logEvent(name, bundle)
        }
    }

    override fun then(task: Task<Any?>): Any? {
        val tracker = primary as RequestTracker
        val key = secondary as android.util.Pair<*, *>
        // The pending entry is removed under the tracker's lock, and the incoming task is returned
        // so the chain continues with the same result.
        synchronized(tracker) {
            (tracker.pending as ArrayMapCompat).remove(key)
            return task
        }
    }

    override fun toString(): String {
        when (this.mode) {
            15 -> {
                // A null matrix prints as "[ ] null"; otherwise its nine values are followed by
                // its own toString.
                val matrix = primary as MatrixValues?
                var text = "[ "
                if (matrix != null) {
                    for (i in 0 until 9) {
                        text = text + (primary as MatrixValues).values[i] + " "
                    }
                }
                return text + "] " + (primary as MatrixValues?)
            }
            else -> return super.toString()
        }
    }

    fun readInstallation(): PersistedInstallationEntry {
        val output = ByteArrayOutputStream()
        val buffer = ByteArray(16384)

        // A missing or unparsable file becomes an empty object, which yields the defaults below:
        // null fid, ATTEMPT_MIGRATION status and zero times.
        val json: JSONObject = try {
            FileInputStream(getInstallationFile()).use { input ->
                while (true) {
                    val read = input.read(buffer, 0, 16384)
                    if (read < 0) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                JSONObject(output.toString())
            }
        } catch (e: IOException) {
            JSONObject()
        } catch (e: JSONException) {
            JSONObject()
        }

        val fid = json.optString("Fid", null)
        val attemptMigration = RegistrationStatus.ATTEMPT_MIGRATION
        val statusOrdinal = json.optInt("Status", attemptMigration.ordinal)
        val authToken = json.optString("AuthToken", null)
        val refreshToken = json.optString("RefreshToken", null)
        val tokenCreationEpochInSecs = json.optLong("TokenCreationEpochInSecs", 0L)
        val expiresInSecs = json.optLong("ExpiresInSecs", 0L)
        val fisError = json.optString("FisError", null)
        val builder = C1_2()
        builder.f = 0L
        builder.f(attemptMigration)
        builder.e = 0L
        builder.a = fid
        // A stored ordinal outside RegistrationStatus.values() throws here rather than falling
        // back to the default.
        builder.f(RegistrationStatus.values()[statusOrdinal])
        builder.c = authToken
        builder.d = refreshToken
        builder.f = tokenCreationEpochInSecs
        builder.e = expiresInSecs
        builder.g = fisError
        return builder.b()
    }

    /**
     * The counter makes every emitted pair differ even when data repeats, so the MutableStateFlow,
     * which drops values equal to the current one, still emits each call. Starting from
     * Int.MIN_VALUE, the first call stores (-2147483647, data); the counter wraps after 2^32
     * calls.
     */
    fun emitValue(data: Boolean) {
        val state = primary as MutableStateFlow<Pair<Int, Boolean?>>
        val pair = Pair(state.value.first + 1, data)
        state.value = pair
    }

    fun scheduleWork(workSpecId: WorkSpecId, reason: Int) {
        val task = StopWorkTask(
            primary as WorkProcessor,
            workSpecId,
            false,
            reason
        )
        (secondary as t_2).h(task)
    }

    fun setUserProperties(analytics: FirebaseAnalytics) {
        val holder = primary as AnalyticsHolder
        val userId = holder.api.userId
        // A null or empty user id sends null instead.
        if (userId != null && userId.length != 0) {
            analytics.setUserId(userId)
        } else {
            analytics.setUserId(null)
        }

        // Only non-anonymous profiles get the launch id and attribution id. A missing attribution
        // id is sent as an empty string.
        if (holder.api.isLoggedIn) {
            val launchId = holder.preferences.getUserLaunchId()
            analytics.setUserProperty("launch_id", launchId)
            val appsFlyerUID = holder.appsFlyer.getAppsFlyerUID(holder.application)
            val appsFlyerId = appsFlyerUID ?: ""
            analytics.setUserProperty("appsflyer_id", appsFlyerId)
        }
    }

    override fun then(result: Any?): Task<Any?> {
        val task: Task<Any?>
        // Without settings the task completes at once with null. Otherwise it waits for both the
        // pending events and the reports sent on the given executor.
        if ((result as AppSettings?) == null) {
            task = Tasks.forResult(null)
        } else {
            val callable = secondary as SendReportsCallable
            task = Tasks.whenAll(
                CrashController.sendPendingEvents(callable.controller),
                callable.controller.reportingCoordinator.sendReports(null, primary as ExecutorService)
            ) as Task<Any?>
        }
        return task
    }

    companion object {
        // Bit 2 of the mask drops the bundle; the rent id is always left out.
        @JvmStatic
        fun logEventDefault(dispatcher: Dispatcher, name: String, bundle: Bundle?, mask: Int) {
            dispatcher.logEvent(name, null, if ((mask and 2) != 0) null else bundle)
        }
    }
}
