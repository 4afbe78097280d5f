package app.paging

import Z2.F_2
import Z2.f0_2
import Z2.l0_2
import android.app.ActivityManager
import android.graphics.Bitmap
import android.graphics.Path
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.SystemClock
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.WindowInsetsController
import android.widget.Toast
import callbacks.ErrorCallback
import com.google.android.gms.internal.measurement.J2_2
import com.google.android.gms.tasks.OnSuccessListener
import com.lanvoza.WemoApplication
import com.lanvoza.model.domain.ScooterStyles
import com.lanvoza.model.domain.Transaction
import com.lanvoza.model.domain.TransactionStatus
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.model.entity.SingleResult
import com.lanvoza.report.problems.ReportProblemsFragment
import errors.ApiErrors
import info.mqtt.android.service.MqttService
import info.mqtt.android.service.ping.PingWorker
import java.util.ArrayList
import java.util.Collections
import java.util.Optional
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import listeners.OptionClickListener
import okhttp3.ResponseBody
import org.eclipse.paho.client.mqttv3.MqttPingSender
import org.eclipse.paho.client.mqttv3.internal.ClientComms
import payment.PaymentMethodMismatchException
import payment.TransactionStatusException
import screens.ProgressFragment
import screens.ProgressPresenter
import styles.ScooterStyleRepository

/**
 * One class serves many roles: `kind` picks the branch, and `target` holds whatever object that
 * role's constructor stored, so each method casts `target` to the type its caller set.
 */
class MultiTypeWrapper : a0.t0_2<a0.r_2>, ErrorCallback, G.c_2<Any?>, n2.v_2, cg.l_2<ResponseBody, Any?>,
    OptionClickListener, MqttPingSender, androidx.appcompat.widget.u1_2, OnSuccessListener<Any?>, t2.i_2,
    qd.d_2<Any?, Any?> {

    @JvmField
    val kind: Int

    @JvmField
    var target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 24: `target` is left null until `R6.t_2.i` has been called on the request.
     */
    constructor(request: a7.a_2) : this(null, 24) {
        R6.t_2.i(request)
        this.target = request
    }

    constructor(application: WemoApplication) : this(null, 13) {
        // API 24 and above read the locale list; older releases only expose the single
        // `configuration.locale`.
        target = if (Build.VERSION.SDK_INT >= 24)
            com.google.android.material.datepicker.C_2.p(application.resources.configuration.locales)
        else application.resources.configuration.locale
    }

    constructor(service: MqttService) : this(null, 14) {
        target = C3.q_2.d(service)
    }

    constructor(packageFragmentProvider: Re.e_2) : this(null, 19) {
        val javaResolverCache = Pe.h_2.b
        target = packageFragmentProvider
    }

    constructor(view: View) : this(null, 21) {
        // API 30 and above wrap the view in `n2.C_2` with the view stored in `c`; older releases
        // use `f0_2` instead.
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = n2.C_2(view, 21)
            controller.c = view
            target = controller
        } else {
            target = f0_2(view, 21)
        }
    }

    /**
     * Same kind 21 as the view constructor, but this controller holds the window insets controller
     * in `d` and has no view.
     */
    constructor(insetsController: WindowInsetsController) : this(null, 21) {
        val controller = n2.C_2(null, 21)
        controller.d = insetsController
        target = controller
    }

    constructor(kind: Int) : this(null, kind) {
        // Kind 16 starts with an empty list, kind 20 with null, and every other kind with
        // `X.n_2(null)`.
        this.target = when (kind) {
            16 -> ArrayList<Any?>()
            20 -> null
            else -> X.n_2(null)
        }
    }

    constructor(snapshot: l0_2, retryEventBus: K3.e_2) : this(snapshot, 0)

    constructor(dampingRatio: Float, stiffness: Float, visibilityThreshold: a0.r_2?) : this(null, 2) {
        val spec: a0.s_2 = if (visibilityThreshold != null) B5.d_2(dampingRatio, stiffness, visibilityThreshold)
        else F_2(dampingRatio, stiffness)
        target = com.google.firebase.messaging.t_2(spec)
    }

    override fun a(): Boolean {
        return false
    }

    override fun apply_2(o: Any?): Any? {
        when (kind) {
            // Kind 25. A failed response is reported and becomes an UNKNOWN status error. A
            // missing body or transaction fails with `NullPointerException`.
            25 -> {
                // Turns a transaction response into a payment result or a payment error.
                val response = o as cg.O_2<*>
                val single: nd.h_2<Transaction>
                if (response.a.isSuccessful) {
                    val result = response.b as SingleResult<*>?
                    val transaction: Transaction? = if (result != null) result.data as Transaction? else null
                    if (transaction == null) {
                        single = nd.h_2.e(NullPointerException())
                    } else {
                        val paymentType = target as UserPaymentType?
                        single = if (transaction.transactionStatus != TransactionStatus.CANCEL &&
                            (transaction.transactionStatus != TransactionStatus.PAID ||
                                !transaction.isPaidByCredit && transaction.containsPaymentMethod(paymentType))
                        ) {
                            if (transaction.transactionStatus == TransactionStatus.UNPAID) {
                                nd.h_2.e(TransactionStatusException(transaction.transactionStatus))
                            } else {
                                nd.h_2.g(transaction)
                            }
                        } else {
                            nd.h_2.e(PaymentMethodMismatchException(paymentType, transaction.payways))
                        }
                    }
                } else {
                    ApiErrors.report(response.c)
                    single = nd.h_2.e(TransactionStatusException(TransactionStatus.UNKNOWN))
                }
                return single
            }
            else -> {
                // Any other kind: loads the pin at the repository's size, saves it, and returns
                // the same styles object with `fileUri` set.
                val scooterStyles = o as ScooterStyles
                val repository = target as ScooterStyleRepository
                val imageLoader = repository.imageLoader
                val pinImage = scooterStyles.pinImage
                val bitmap: Bitmap? = imageLoader.loadBitmap(repository.pinWidth, repository.pinHeight, pinImage)
                val pinImageTitle = scooterStyles.pinImageTitle
                // Without a title, a random UUID becomes the file name, so untitled pins get
                // distinct files.
                val fileName = pinImageTitle ?: UUID.randomUUID().toString()
                scooterStyles.fileUri = repository.bitmapStore.save(bitmap, fileName)
                return scooterStyles
            }
        }
    }

    override fun onOptionClick() {
        val fragment = target as ReportProblemsFragment
        val tracker = fragment.userEventTracker
        tracker.trackEvent("accessoy")
        fragment.showAccessoryProblems()
    }

    override fun c(startVector: a0.r_2, endVector: a0.r_2, velocityVector: a0.r_2): Long {
        return (target as com.google.firebase.messaging.t_2).c(startVector, endVector, velocityVector)
    }

    /**
     * Walks the list from last to first and skips null entries and those whose `a` is true.
     */
    fun applyTransformsToPath(path: Path) {
        val contents = target as ArrayList<*>
        var index: Int = contents.size - 1
        while (index >= 0) {
            val trimPath = contents[index] as j4.v_2?
            if (trimPath != null && !trimPath.a) {
                // The first two values are divided by 100 and the third by 360, e.g. 50, 75, 90
                // pass 0.5, 0.75, 0.25.
                t4.f_2.a(path, trimPath.d.l() / 100.0f, trimPath.e.l() / 100.0f, trimPath.f.l() / 360.0f)
            }
            index--
        }
    }

    fun writeByte2(value: Byte) {
        (target as Parcel).writeByte(value)
    }

    fun writeFloat2(value: Float) {
        (target as Parcel).writeFloat(value)
    }

    override fun g(time: Long, startVector: a0.r_2, endVector: a0.r_2, velocityVector: a0.r_2): a0.r_2 {
        return (target as com.google.firebase.messaging.t_2).g(time, startVector, endVector, velocityVector)
    }

    /**
     * Writes a flag byte of 1 for type 1 shl 32 (4294967296), 2 for 2 shl 32 (8589934592) and 0
     * otherwise.
     */
    fun writeFlagAndValue(packedValue: Long) {
        val type: Long = J1.m_2.b(packedValue)
        var flag = 0
        if (!J1.n_2.a(type, 0L)) {
            if (J1.n_2.a(type, 4294967296L)) {
                flag = 1
            } else if (J1.n_2.a(type, 8589934592L)) {
                flag = 2
            }
        }
        writeByte2(flag.toByte())
        // The float follows the flag only for a nonzero type, so type 0 writes just the flag byte.
        if (!J1.n_2.a(J1.m_2.b(packedValue), 0L)) {
            writeFloat2(J1.m_2.c(packedValue))
        }
    }

    override fun i(startVector: a0.r_2, endVector: a0.r_2, velocityVector: a0.r_2): a0.r_2 {
        return (target as com.google.firebase.messaging.t_2).i(startVector, endVector, velocityVector)
    }

    override fun init(comms: ClientComms) {
        // `clientComms` lives in the companion, so every instance shares the last comms passed
        // here.
        clientComms = comms
    }

    fun clearState() {}

    /**
     * Builds one change per pointer, pairing its current state with the state stored for its id by
     * an earlier call.
     */
    fun mergeSnapshots(event: Y8.f_2, positionCalculator: n1.u_2): C5.w_2 {
        val pointers = event.b as ArrayList<*>
        val changes = X.n_2(pointers.size)
        for (item in pointers) {
            val pointer = item as g1.p_2
            val previousPointers = target as X.n_2
            val previous = previousPointers.d(pointer.a) as g1.o_2?
            val previousTime: Long
            val previousPosition: Long
            val previousDown: Boolean
            // A pointer with no stored state uses its own time and position as the previous values
            // and counts as previously up.
            if (previous == null) {
                previousTime = pointer.b
                previousPosition = pointer.d
                previousDown = false
            } else {
                previousPosition = positionCalculator.F(previous.b)
                previousTime = previous.a
                previousDown = previous.c
            }
            changes.i(
                g1.n_2(
                    pointer.a,
                    pointer.b,
                    pointer.d,
                    pointer.e,
                    pointer.f,
                    previousTime,
                    previousPosition,
                    previousDown,
                    pointer.g,
                    pointer.i,
                    pointer.j,
                    pointer.k
                ), pointer.a
            )
            val pointerId = pointer.a
            // The store is updated only after the change is built, so the change always sees the
            // earlier state. Entries whose `e` is false are removed, so only pointers with `e`
            // true carry over.
            if (pointer.e) {
                previousPointers.i(g1.o_2(pointer.b, pointer.c, pointer.e), pointerId)
            } else {
                previousPointers.j(pointerId)
            }
        }
        return C5.w_2(changes, event)
    }

    override fun l(time: Long, startVector: a0.r_2, endVector: a0.r_2, velocityVector: a0.r_2): a0.r_2 {
        return (target as com.google.firebase.messaging.t_2).l(time, startVector, endVector, velocityVector)
    }

    /**
     * A nested class resolves through its outer class's scope by recursion. A top-level class is
     * looked up in its package fragment. Null means not found.
     */
    fun resolveJavaClass(javaClass: Le.n_2): Fe.f_2? {
        val fqName: df.c_2 = javaClass.c()
        val originKind: Ue.f_2? = Ue.f_2.SOURCE
        var result: Fe.f_2? = null
        if (originKind == null) {
            return null
        }
        val declaringClass: Class<*>? = javaClass.a.declaringClass
        val outerClass: Le.n_2? = if (declaringClass != null) Le.n_2(declaringClass) else null
        if (outerClass != null) {
            val outerDescriptor: Fe.f_2? = resolveJavaClass(outerClass)
            val scope: nf.q_2? = outerDescriptor?.J0()
            val classifier: Fe.i_2? =
                scope?.a(df.g_2.e(javaClass.a.simpleName), Ne.d_2.FROM_JAVA_LOADER)
            return classifier as? Fe.f_2
        }
        val packageFragment = de.H_2.I((target as Re.e_2).d(fqName.e())) as Se.t_2?
        if (packageFragment != null) {
            val javaScope: Se.y_2 = packageFragment.k_2.d
            result = javaScope.w(df.g_2.e(javaClass.a.simpleName), javaClass)
        }
        return result
    }

    fun updateSelectionMode(
        selection: B1.C_2,
        position: Long,
        isStartHandle: Boolean,
        adjustment: com.google.firebase.messaging.i_2?
    ) {
        val mode: app.ui.lambdas.M_2 = if (text.style.M_2.b(
                t0.M_2.a(target as t0.M_2, selection, position, isStartHandle, false, adjustment, false)
            )
        ) {
            app.ui.lambdas.M_2.Cursor
        } else {
            app.ui.lambdas.M_2.Selection
        }
        (target as t0.M_2).n(mode)
    }

    override fun onFailure(error: Throwable) {
        // A timeout fails the completer. Every other error completes it with an empty list.
        val isTimeout: Boolean = error is TimeoutException
        val completer = target as O1.h_2<Any?>
        if (isTimeout) {
            completer.b(error)
        } else {
            completer.a(Collections.emptyList<Any>())
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return (target as j.E_2).b.a.onMenuItemSelected(0, item)
    }

    override fun onSuccess(o: Any?) {
        when (kind) {
            // Kind 5 hands over a fresh copy of the list. Every other kind resumes the
            // continuation with the value.
            5 -> (target as O1.h_2<Any?>).a(ArrayList(o as List<*>))
            else -> (target as Hf.m_2<Any?>).resumeWith(Result.success(o))
        }
    }

    /**
     * Stores the three values in the holder and calls `f()`. The insets are returned unchanged.
     */
    override fun p(view: View, insets: n2.E0_2): n2.E0_2 {
        val inset = insets.a()
        val insetsHolder = target as b8.h_2
        insetsHolder.m = inset
        insetsHolder.n = insets.b()
        insetsHolder.o = insets.c()
        insetsHolder.f()
        return insets
    }

    fun prepare() {
        val tracker = target as u7.g1_2
        tracker.m1()
        val state: app.support3.V_2 = tracker.k1()
        // Only a timed-out session is marked and can be restarted here, and only while the process
        // is in the foreground.
        if (state.s1(System.currentTimeMillis())) {
            tracker.k1().s.a(true)
            val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(runningAppProcessInfo)
            // 100 is the foreground importance level.
            if (runningAppProcessInfo.importance == 100) {
                tracker.zzj().A.c("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    override fun r(body: ResponseBody): Any? {
        return Optional.ofNullable((target as cg.l_2<ResponseBody, Any?>).r(body))
    }

    override fun schedule(delayInMilliseconds: Long) {
        // The delay is in milliseconds. Scheduling throws if now plus the delay would overflow
        // `Long`.
        kg.c_2.a.a(J2_2.A(System.currentTimeMillis() + delayInMilliseconds, "Schedule next alarm at "))
        val policy = B3.j_2.REPLACE
        val builder = K3.m_2(PingWorker::class.java)
        val unit: TimeUnit = TimeUnit.MILLISECONDS
        (builder.c as K3.o_2).g = unit.toMillis(delayInMilliseconds)
        if (Long.MAX_VALUE - System.currentTimeMillis() <= (builder.c as K3.o_2).g) {
            throw IllegalArgumentException("The given initial delay is too large and will cause an overflow!")
        }
        val request: B3.v_2 = builder.g()
        val workManager = target as C3.q_2
        val requests = Collections.singletonList(request)
        // The unique name "PING_JOB" with REPLACE keeps at most one pending ping. `stop()` cancels
        // by the same name.
        C3.l_2(workManager, "PING_JOB", policy, requests).d()
    }

    override fun start() {
        val comms = clientComms
        // `init` must run first; otherwise `clientComms` is null and `!!` throws. The keep-alive
        // value is the delay.
        schedule(comms!!.keepAlive)
    }

    override fun stop() {
        val workManager = target as C3.q_2
        val cancelWork = L3.c_2(workManager, "PING_JOB", true)
        workManager.d.h(cancelWork)
    }

    /**
     * The progress view is hidden first. The message text is shown when present, else the
     * resource. 0 is `Toast.LENGTH_SHORT`.
     */
    override fun onError(messageRes: Int, message: String?) {
        val presenter = target as ProgressPresenter
        val fragment = presenter.view as ProgressFragment?
        fragment?.hideProgress()
        if (message != null) {
            val host = presenter.view as ProgressFragment?
            if (host != null) {
                Toast.makeText(host.requireContext(), message, 0).show()
            }
        } else {
            val host = presenter.view as ProgressFragment?
            if (host != null) {
                Toast.makeText(host.requireContext(), messageRes, 0).show()
            }
        }
    }

    /**
     * Marks the session when this timestamp times it out and calls `v1()`, stores the timestamp,
     * then starts a new session if the mark is set.
     */
    fun checkSessionTimeout(timestamp: Long, immediate: Boolean) {
        val tracker = target as u7.g1_2
        tracker.m1()
        tracker.t1()
        if (tracker.k1().s1(timestamp)) {
            tracker.k1().s.a(true)
            (tracker.b as u7.i0_2).j().v1()
        }
        tracker.k1().I.b(timestamp)
        if (tracker.k1().s.b()) {
            startSession(timestamp)
        }
    }

    fun startSession(timestamp: Long) {
        val tracker = target as u7.g1_2
        tracker.m1()
        val service = tracker.b as u7.i0_2
        // Does nothing, and stores no timestamp, when `service.e()` is false.
        if (!service.e()) {
            return
        }
        tracker.k1().I.b(timestamp)
        val elapsedRealtime: Long = SystemClock.elapsedRealtime()
        val logger = tracker.zzj()
        logger.A.b(elapsedRealtime, "Session started, time")
        // Session id is the timestamp in whole seconds, e.g. 5000999 ms gives 5000.
        val sessionId: Long = timestamp / 1000L
        tracker.n1().u1(timestamp, sessionId, "auto", "_sid")
        tracker.k1().L.b(sessionId)
        // Clears the mark so later checks do not start a second session for the same timeout.
        tracker.k1().s.a(false)
        val bundle = Bundle()
        bundle.putLong("_sid", sessionId)
        tracker.n1().t1(timestamp, bundle, "auto", "_s")
        val referrer: String? = tracker.k1().X.p()
        // The "_ssr" event is logged only when a stored referrer is non-empty.
        if (!TextUtils.isEmpty(referrer)) {
            val referrerBundle: Bundle = B0.n_2.o("_ffr", referrer)
            tracker.n1().t1(timestamp, referrerBundle, "auto", "_ssr")
        }
    }

    companion object {
        @JvmField
        var clientComms: ClientComms? = null
    }
}
