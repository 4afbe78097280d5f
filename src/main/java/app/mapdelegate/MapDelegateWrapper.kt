/*
 * Routes calls for several unrelated roles through one class, with the role fixed by the
 * constructor that built the instance. It can act as a Maps binder client that packs marker,
 * shape, camera, projection, traffic and info-window requests into parcels for the wrapped
 * delegate. It can also act as a CameraX state publisher, a surface-processing future callback, a
 * checkout callback, an Rx observer bridge to a channel, or a string-resource lookup. Each
 * constructor puts role-specific objects in first and second, and each method casts them back to
 * the types it expects, so calling a method meant for another role throws ClassCastException.
 */
package app.mapdelegate

import G3.g_2
import kotlinx.coroutines.BuildersKt
import Jf.k
import Jf.n_2
import Jf.r_2
import Jf.u_2
import K3.q_2
import androidx.camera.core.processing.SurfaceEdge
import androidx.camera.core.processing.SurfaceOutputImpl
import androidx.camera.core.processing.SurfaceProcessorNode
import Z2.g0_2
import Za.q0_2
import android.content.Context
import android.content.res.Resources
import android.os.IBinder
import android.os.IInterface
import android.os.RemoteException
import androidx.camera.core.ProcessingException
import androidx.camera.core.impl.CameraInternal.State
import androidx.camera.core.impl.CameraStateRegistry.CameraRegistration
import androidx.camera.core.impl.CameraStateRegistry
import androidx.lifecycle.LiveData
import androidx.compose.foundation.MutatePriority
import checkout.CheckoutCallback
import com.google.android.gms.internal.measurement.A_2
import com.google.android.gms.internal.measurement.E_2
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.t_2
import com.lanvoza.model.domain.Transaction
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.model.domain.VipPurchase
import com.lanvoza.model.payment.PaymentOperator.TransactionOrder
import d0.M_2
import d0.P_2
import d0.U_2
import h7.h_2
import com.google.android.gms.maps.model.internal.IPolylineDelegate
import app.util.Z5_2
import app.util.m7_2
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import androidx.camera.core.impl.utils.Threads
import io.reactivex.rxjava3.core.Observer
import purchase.PurchaseFlow
import purchase.PurchaseView
import q7.f_2

/**
 * Multi-purpose delegate; [kind] selects which role an instance plays and
 * how [first] and [second] are interpreted.
 */
class MapDelegateWrapper : androidx.camera.core.impl.utils.futures.FutureCallback<Any?>, Observer<Any?>, OnSuccessListener<Any?>, A_2, CheckoutCallback, U_2 {
    /**
     * Role tag set by every constructor; among the methods only onSuccess reads it, sending kind 3
     * to the surface-output branch and every other kind to the token branch.
     */
    @JvmField
    val kind: Int

    /**
     * Primary role object, for example the map delegate, PurchaseView, Resources, SurfaceEdge or
     * CameraStateRegistry, depending on the constructor used.
     */
    @JvmField
    var first: Any? = null

    /**
     * Secondary role object, such as PurchaseFlow, the package name, the state LiveData, the
     * ArrayMap cache or the q_2 source; it stays null for constructors that never assign it.
     */
    @JvmField
    var second: Any? = null

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Keeps only the first Disposable in the AtomicReference held by second; when the slot is
     * already filled, the loop ends because get() is non-null and the new disposable is disposed.
     * If the CAS fails but the slot reads null again, the loop retries.
     */
    override fun a(disposable: io.reactivex.rxjava3.disposables.Disposable) {
        do {
            val reference = second as AtomicReference<Any?>
            if (reference.compareAndSet(null, disposable)) {
                return
            }
        } while (reference.get() == null)
        disposable.dispose()
    }

    /**
     * Runs a g_2 block built from this instance and value through the q_2 in second; a suspension
     * marker is passed up unchanged, and any other result is replaced by Unit.
     */
    override fun b(scope: MutatePriority, value: P_2, continuation: M_2): Any? {
        val block = g_2(this, value, null, 2)
        val result = (second as q_2).c(scope, block, continuation)
        if (result === kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    /**
     * Writes the options into a fresh parcel from K(), sends it with transaction code 11 through
     * J, and turns the strong binder in the reply into a marker delegate.
     */
    fun addMarker(markerOptions: MarkerOptions): com.google.android.gms.maps.model.Marker? {
        try {
            val delegate: E_2 = first as f_2
            val parcel = delegate.K()
            h7.j_2.c(parcel, markerOptions)
            val reply = delegate.J(parcel, 11)
            val binder: IBinder? = reply.readStrongBinder()
            h7.b_2.b
            val markerDelegate: com.google.android.gms.maps.model.internal.IMarkerDelegate?
            if (binder == null) {
                markerDelegate = null
            } else {
                // A binder from the same process gives its local implementation directly;
                // otherwise the binder is wrapped in a Stub.Proxy.
                val local: IInterface? = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate")
                markerDelegate = if (local is com.google.android.gms.maps.model.internal.IMarkerDelegate) {
                    local
                } else {
                    com.google.android.gms.maps.model.internal.IMarkerDelegate.Stub.Proxy(binder, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 4)
                }
            }
            // The reply is recycled once the binder has been read, because nothing else is read
            // from it.
            reply.recycle()
            if (markerDelegate != null) {
                // H equal to 1 selects AdvancedMarker; any other value gives a plain Marker on the
                // same delegate.
                return if (markerOptions.H == 1) com.google.android.gms.maps.model.AdvancedMarker(markerDelegate) else com.google.android.gms.maps.model.Marker(markerDelegate)
            }
            // A null binder in the reply gives a null marker, whereas addPolygon and addPolyline
            // still wrap a null delegate.
            return null
        } catch (e: RemoteException) {
            // The checked RemoteException is rethrown as the unchecked RuntimeRemoteException, as
            // every Maps call in this class does.
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * Offers value to the channel in first through j without blocking; if j returns a k, the send
     * is retried through BuildersKt.x with an n_2 block on the empty coroutine context.
     */
    override fun d(value: Any?) {
        try {
            val channel: u_2 = first as r_2
            val result = channel.j(value)
            if (result is k) {
                BuildersKt.x(kotlin.coroutines.EmptyCoroutineContext.a, n_2(channel, value, null))
            }
        } catch (e: InterruptedException) {
            // Interrupted while blocking on the send; the element is dropped.
        }
    }

    /**
     * Uses the same parcel protocol as addMarker with code 10, but always returns a Polygon, even
     * when the reply binder was null.
     */
    fun addPolygon(polygonOptions: PolygonOptions): com.google.android.gms.maps.model.Polygon {
        try {
            val delegate: E_2 = first as f_2
            val parcel = delegate.K()
            h7.j_2.c(parcel, polygonOptions)
            val reply = delegate.J(parcel, 10)
            val binder: IBinder? = reply.readStrongBinder()
            h7.e_2.b
            val polygonDelegate: com.google.android.gms.maps.model.internal.IPolygonDelegate?
            if (binder == null) {
                polygonDelegate = null
            } else {
                val local: IInterface? = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolygonDelegate")
                polygonDelegate = if (local is com.google.android.gms.maps.model.internal.IPolygonDelegate) local
                else com.google.android.gms.maps.model.internal.IPolygonDelegate.Stub.Proxy(binder, "com.google.android.gms.maps.model.internal.IPolygonDelegate", 4)
            }
            reply.recycle()
            return com.google.android.gms.maps.model.Polygon(polygonDelegate)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * Does nothing for any role.
     */
    override fun f() {
    }

    /**
     * Uses the same protocol as addPolygon with code 9 and wraps the resulting delegate, which may
     * be null, in a Polyline.
     */
    fun addPolyline(polylineOptions: PolylineOptions): com.google.android.gms.maps.model.Polyline {
        try {
            val delegate: E_2 = first as f_2
            val parcel = delegate.K()
            h7.j_2.c(parcel, polylineOptions)
            val reply = delegate.J(parcel, 9)
            val binder: IBinder? = reply.readStrongBinder()
            h_2.b
            val polylineDelegate: IPolylineDelegate?
            if (binder == null) {
                polylineDelegate = null
            } else {
                val local: IInterface? = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate")
                polylineDelegate = if (local is IPolylineDelegate) local
                else com.google.android.gms.maps.model.internal.IPolylineDelegate.Stub.Proxy(binder, "com.google.android.gms.maps.model.internal.IPolylineDelegate", 4)
            }
            reply.recycle()
            return com.google.android.gms.maps.model.Polyline(polylineDelegate)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * A null transaction returns before flow.complete(), so the flow is not completed on that
     * path.
     */
    override fun onCheckoutSuccess(userPaymentType: UserPaymentType, transactionOrder: TransactionOrder, transaction: Transaction?) {
        if (transaction == null) {
            return
        }
        val shouldPerformThirdPartyPayment = transaction.shouldPerformThirdPartyPayment()
        val view = first as PurchaseView
        val flow = second as PurchaseFlow
        // Third-party payments go to the credit-card screen only for CREDIT_CARD; every other
        // payment type calls e_2.b with 0 and 3 instead.
        if (shouldPerformThirdPartyPayment) {
            if (userPaymentType == UserPaymentType.CREDIT_CARD) {
                view.startCreditCardPayment(transaction, transactionOrder)
            } else {
                com.bumptech.glide.e_2.b(view, 0, 3)
            }
        } else {
            view.onPaymentCompleted()
            // pendingPayment is cleared only when the payment is already done; for third-party
            // payments it stays set.
            flow.pendingPayment = null
        }
        flow.complete()
    }

    /**
     * Takes the a_2 wrapper from update.b, writes it with j_2.d and sends code 4 through O, which
     * returns no reply parcel.
     */
    fun moveCamera(update: g0_2) {
        try {
            val delegate: E_2 = first as f_2
            val wrapper = update.b as a7.a_2
            val parcel = delegate.K()
            h7.j_2.d(parcel, wrapper)
            delegate.O(parcel, 4)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * Sends an empty request with code 1 and reads a CameraPosition from the reply through its
     * CREATOR; the result may be null.
     */
    fun getCameraPosition(): CameraPosition? {
        try {
            val delegate: E_2 = first as f_2
            val parcel = delegate.J(delegate.K(), 1)
            val position = h7.j_2.a(parcel, CameraPosition.CREATOR) as CameraPosition?
            parcel.recycle()
            return position
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * Sends code 26 and wraps the reply's binder, or null, in q0_2.
     */
    fun getProjection(): q0_2 {
        try {
            val delegate: E_2 = first as f_2
            val parcel = delegate.J(delegate.K(), 26)
            val binder: IBinder? = parcel.readStrongBinder()
            val projectionDelegate: com.google.android.gms.maps.internal.IProjectionDelegate.Stub.Proxy?
            if (binder == null) {
                projectionDelegate = null
            } else {
                val local: IInterface? = binder.queryLocalInterface("com.google.android.gms.maps.internal.IProjectionDelegate")
                projectionDelegate = if (local is com.google.android.gms.maps.internal.IProjectionDelegate.Stub.Proxy) local
                else com.google.android.gms.maps.internal.IProjectionDelegate.Stub.Proxy(binder, "com.google.android.gms.maps.internal.IProjectionDelegate", 4)
            }
            parcel.recycle()
            return q0_2(projectionDelegate)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * Calls I() on the t_2 in first, stores value under the key from second, then records the same
     * key as TRUE in the result's e map and returns that result.
     */
    override fun l(value: com.google.android.gms.internal.measurement.n_2): t_2 {
        val copy = (first as t_2).I()
        val key = second as String
        copy.K(key, value)
        (copy.e as HashMap<Any?, Any?>).put(key, java.lang.Boolean.TRUE)
        return copy
    }

    /**
     * Ignores all three arguments, calls e_2.b with a fixed string resource and 2, then completes
     * the flow.
     */
    override fun getReminderMessagesProvider(message: String?, userPaymentType: UserPaymentType?, code: Int?) {
        com.bumptech.glide.e_2.b(first as PurchaseView, 2131952154, 2)
        (second as PurchaseFlow).complete()
    }

    /**
     * getIdentifier returns 0 for a name missing from the package, so an unknown name such as
     * "no_such_key" gives null here instead of an exception from getString.
     */
    fun getStringResourceByName(str: String?): String? {
        val packageName = second as String
        val resources = first as Resources
        val identifier = resources.getIdentifier(str, "string", packageName)
        if (identifier == 0) {
            return null
        }
        return resources.getString(identifier)
    }

    /**
     * Same as moveCamera, but sent with code 5.
     */
    fun animateCamera(update: g0_2) {
        try {
            val delegate: E_2 = first as f_2
            val wrapper = update.b as a7.a_2
            val parcel = delegate.K()
            h7.j_2.d(parcel, wrapper)
            delegate.O(parcel, 5)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * Closes the channel in first with a null cause, which separates normal completion from
     * onError.
     */
    override fun onComplete() {
        (first as r_2).e(null)
    }

    /**
     * Closes the same channel with the stream's error as the cause.
     */
    override fun onError(throwable: Throwable) {
        (first as r_2).e(throwable)
    }

    /**
     * Reads the edge state f; when it is 2 and the failure is a cancellation, only a log call
     * runs, while any other combination first passes the state to Z5_2.c.
     */
    override fun onFailure(throwable: Throwable) {
        val state = (first as SurfaceEdge).f
        if (state == 2 && throwable is CancellationException) {
            com.bumptech.glide.d_2.c("SurfaceProcessorNode")
        } else {
            Z5_2.c(state)
            com.bumptech.glide.d_2.c("SurfaceProcessorNode")
        }
    }

    /**
     * Kind 3 passes the surface output to the DefaultSurfaceProcessor held by the node; every
     * other kind is treated as a token result.
     */
    override fun onSuccess(value: Any?) {
        when (kind) {
            3 -> {
                val imageProxy = value as SurfaceOutputImpl
                try {
                    ((second as SurfaceProcessorNode).b as androidx.camera.core.processing.DefaultSurfaceProcessor).b(imageProxy)
                } catch (exception: ProcessingException) {
                    // ProcessingException is logged and swallowed, so the future chain sees no
                    // error.
                    com.bumptech.glide.d_2.c("SurfaceProcessorNode")
                }
            }
            else -> {
                // Listeners are notified only when there is no previous result or the token has
                // changed. For example, if previous.a and result.a are both "t1", nothing is sent.
                val result = value as Y8.b_2
                val instanceId = first as FirebaseInstanceId
                val token = result.a
                val previous = second as Y8.g_2?
                if (previous == null || !token.equals(previous.a)) {
                    for (listener in instanceId.h as ArrayList<com.google.firebase.messaging.k>) {
                        FirebaseMessaging.l
                        listener.a.i(token)
                    }
                }
            }
        }
    }

    /**
     * Locks the ArrayMap itself so concurrent puts do not corrupt it; the three classes form one
     * MultiClassKey, and a repeated key replaces the stored list.
     */
    fun put(firstClass: Class<*>?, secondClass: Class<*>?, thirdClass: Class<*>?, classes: List<*>?) {
        synchronized(second as androidx.collection.ArrayMap<Any?, Any?>) {
            (second as androidx.collection.ArrayMap<Any?, Any?>).put(com.bumptech.glide.util.MultiClassKey(firstClass, secondClass, thirdClass), classes)
        }
    }

    /**
     * The boolean is sent as the int 1 or 0 under code 22.
     */
    fun setTrafficEnabled(input: Boolean) {
        try {
            val delegate: E_2 = first as f_2
            val parcel = delegate.K()
            h7.j_2.a
            parcel.writeInt(if (input) 1 else 0)
            delegate.O(parcel, 22)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * Shows the error's own string resource when the error asks for a local string; otherwise,
     * including a null error, it calls e_2.b with 0 and 3. In both cases the flow is then
     * completed.
     */
    override fun getAnimations(error: com.lanvoza.model.domain.Error?, message: String?, doNotRetryTransactionOrder: Boolean, userPaymentType: UserPaymentType?) {
        val view = first as PurchaseView
        if (error != null && error.shouldUseLocalResourceString()) {
            com.bumptech.glide.e_2.b(view, error.stringResource, 2)
        } else {
            com.bumptech.glide.e_2.b(view, 0, 3)
        }
        (second as PurchaseFlow).complete()
    }

    /**
     * The cast sits outside the try, so a wrong role throws ClassCastException rather than
     * RuntimeRemoteException.
     */
    fun setInfoWindowAdapter(adapter: com.google.android.gms.maps.GoogleMap.InfoWindowAdapter?) {
        val delegate: E_2 = first as f_2
        try {
            // A null adapter sends a null wrapper under the same code 30 instead of failing.
            if (adapter == null) {
                val parcel = delegate.K()
                h7.j_2.d(parcel, null)
                delegate.O(parcel, 30)
                return
            }
            val wrapper = p7.g_2(adapter)
            val parcel = delegate.K()
            h7.j_2.d(parcel, wrapper)
            delegate.O(parcel, 30)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * Maps each internal camera state to a public CameraState type, with OPEN and CONFIGURED both
     * becoming OPEN, and RELEASED becoming CLOSED.
     */
    fun onCameraStateChanged(state: State, error: androidx.camera.core.CameraState.StateError?) {
        val cameraState: androidx.camera.core.AutoValue_CameraState
        when (state) {
            State.PENDING_OPEN -> {
                val registry = first as CameraStateRegistry
                // The registry lock is held while its registrations are scanned, so the map is not
                // changed during iteration.
                val lock = registry.b
                var cameraClosing = false
                synchronized(lock) {
                    val iterator = (registry.e as Map<*, *>).entries.iterator()
                    while (iterator.hasNext()) {
                        if ((iterator.next().value as CameraRegistration).a == State.CLOSING) {
                            cameraClosing = true
                            break
                        }
                    }
                }
                // Another camera still closing keeps this one waiting in OPENING.
                cameraState = if (cameraClosing) {
                    // In the PENDING_OPEN branch the error argument is dropped, and both outcomes
                    // carry a null error.
                    androidx.camera.core.AutoValue_CameraState(androidx.camera.core.CameraState.Type.OPENING, null)
                } else {
                    androidx.camera.core.AutoValue_CameraState(androidx.camera.core.CameraState.Type.PENDING_OPEN, null)
                }
            }
            State.OPENING -> {
                cameraState = androidx.camera.core.AutoValue_CameraState(androidx.camera.core.CameraState.Type.OPENING, error)
            }
            State.OPEN, State.CONFIGURED -> {
                cameraState = androidx.camera.core.AutoValue_CameraState(androidx.camera.core.CameraState.Type.OPEN, error)
            }
            State.CLOSING, State.RELEASING -> {
                cameraState = androidx.camera.core.AutoValue_CameraState(androidx.camera.core.CameraState.Type.CLOSING, error)
            }
            State.CLOSED, State.RELEASED -> {
                cameraState = androidx.camera.core.AutoValue_CameraState(androidx.camera.core.CameraState.Type.CLOSED, error)
            }
            else -> {
                throw IllegalStateException("Unknown internal camera state: $state")
            }
        }
        // These toString calls build log text whose results are discarded.
        cameraState.toString()
        state.toString()
        Objects.toString(error)
        com.bumptech.glide.d_2.c("CameraStateMachine")
        // A value is posted only when it differs from the current one, so repeating the same state
        // does not wake observers.
        if (!Objects.equals((second as LiveData<androidx.camera.core.AutoValue_CameraState>).d() as androidx.camera.core.AutoValue_CameraState?, cameraState)) {
            cameraState.toString()
            com.bumptech.glide.d_2.c("CameraStateMachine")
            (second as LiveData<androidx.camera.core.AutoValue_CameraState>).k(cameraState)
        }
    }

    /**
     * The flag is ignored, and first and second stay null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Builds the log tag prefix from the configurator tag and this class name, so tag "Map" gives
     * "MapMapDelegateWrapper_"; a null tag gives "nullMapDelegateWrapper_".
     */
    constructor(mapConfigurator: MapConfigurator) {
        this.kind = 0
        this.first = mapConfigurator
        val tagBuilder = K3.l_2(0)
        val simpleName = MapDelegateWrapper::class.java.simpleName
        val prefix = (mapConfigurator.tag as String?) + simpleName
        tagBuilder.c = prefix + "_"
        this.second = tagBuilder
    }

    /**
     * Sets kind 10 and a fresh m7_2 in second, and calls Threads.b() only after both fields are
     * assigned.
     */
    constructor(node: SurfaceProcessorNode) {
        this.kind = 10
        this.second = m7_2()
        this.first = node
        Threads.b()
    }

    /**
     * Checks the context before use, then keeps the package name that owns a fixed resource id,
     * which getStringResourceByName later uses as its lookup package.
     */
    constructor(context: Context) {
        this.kind = 5
        com.google.android.gms.common.internal.Preconditions.i(context)
        val resources = context.resources
        this.first = resources
        this.second = resources.getResourcePackageName(2131951889)
    }

    /**
     * Kind 12 stores the map delegate in first for the Maps methods; second stays null, and the
     * two maps built here are not kept.
     */
    constructor(mapDelegate: f_2) {
        this.kind = 12
        HashMap<Any, Any>()
        HashMap<Any, Any>()
        com.google.android.gms.common.internal.Preconditions.i(mapDelegate)
        this.first = mapDelegate
    }

    /**
     * Kind 11 gets a 16-slot MutableVector of references and a ReferenceQueue; any other kind gets
     * an AtomicReference in first and an empty ArrayMap in second for put.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            11 -> {
                this.first = androidx.compose.runtime.collection.MutableVector(arrayOfNulls<Reference<Any>>(16))
                this.second = ReferenceQueue<Any>()
            }
            else -> {
                this.first = AtomicReference<Any>()
                this.second = androidx.collection.ArrayMap<Any, Any>(0)
            }
        }
    }

    /**
     * The LiveData starts at CLOSED with no error, so the first comparison in onCameraStateChanged
     * already has a current value.
     */
    constructor(registry: CameraStateRegistry) {
        this.kind = 14
        this.first = registry
        val liveData = LiveData<androidx.camera.core.AutoValue_CameraState>()
        this.second = liveData
        liveData.k(androidx.camera.core.AutoValue_CameraState(androidx.camera.core.CameraState.Type.CLOSED, null))
    }

    /**
     * Kind 3 routes onSuccess to the surface branch, and onFailure reads the state of this edge.
     */
    constructor(node: SurfaceProcessorNode, surfaceEdge: SurfaceEdge) {
        this.kind = 3
        this.second = node
        this.first = surfaceEdge
    }

    /**
     * The VipPurchase argument is not stored.
     */
    constructor(view: PurchaseView, flow: PurchaseFlow, vipPurchase: VipPurchase) {
        this.kind = 9
        this.first = view
        this.second = flow
    }

    /**
     * Kind 13 keeps the source in second for b and stores u0.q_2 built from it in first.
     */
    constructor(source: q_2) {
        this.kind = 13
        this.second = source
        this.first = u0.q_2(source, 0)
    }
}
