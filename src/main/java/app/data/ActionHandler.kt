/*
 * Bundles many unrelated callbacks and helpers in one class: each constructor picks a type code
 * and puts the needed collaborators into target and payload. Each method casts those two fields to
 * the types it expects, so it only works on an instance built by the matching constructor;
 * otherwise the cast throws ClassCastException. The payment callbacks update a view model's state
 * flow with compare-and-set retries and report analytics events. Other methods forward HTTP
 * results, cache digests, query work dependencies, close a camera and check geofence capability.
 * The geofence check also keeps the companion's app id and user id across all instances.
 */
package app.data

import app.analytics.events.InteractionType
import app.analytics.events.PaymentChannel
import app.analytics.events.TrackingEvent
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedOutputSizeQuirk
import androidx.lifecycle.viewModelScope
import androidx.work.impl.WorkDatabase_Impl
import batch.ItemBatch
import batch.ItemFilter
import attribution.cache.AttributionCache
import cache.HexUtil
import app.image.options.Key2
import app.parkinglot.StringCallback
import camera.CameraController
import camera.SessionHandle
import com.lanvoza.model.domain.Transaction
import com.lanvoza.model.domain.TransactionStatus
import com.lanvoza.model.domain.UserActivity
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.model.domain.VipPlan
import com.lanvoza.model.payment.PaymentOperator
import com.lanvoza.receipt.ReceiptInfo
import com.lanvoza.receipt.ReceiptInfoActivity
import com.lanvoza.usercategoryinfo.UserCategoryInfoActivity
import compat.DrawableLoader
import coroutines.CoroutineLauncher
import descriptor.FieldDescriptor
import digest.DigestEntry
import equivalence.KeyEquivalence
import factories.PoolItemFactory
import futures.ResultCallback
import geofence.GeofenceClient
import geofenceservice.GeofenceServiceProxy
import geofenceservice.GeofenceServiceStub
import http.DataManager
import http.FatalErrors
import http.ResponseCallback
import keys.KeySelector
import app.lifecycle.Logger2
import maps.ActivityViewMap
import app.log.LogSink
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import outputs.OutputSizeSelector
import app.payment5.PaymentStatusListener
import app.mapdelegate.MarkerController
import poolfactory.PoolFactory
import prefs.PreferenceStore
import prefs.SdkConfig
import app.promotion.payment.LoadUserStatusTask
import app.promotion.payment.PromotionPaymentUiState
import promotion.PromotionPaymentViewModel
import quirks.QuirkRegistry
import app.receipt.ReceiptPresenter
import app.receipt.ReceiptPromotionCallbacks
import sql.QueryStatement
import support.DbQueries
import support.ExtensionType
import support.ExtensionValue
import support.ReceiptViews
import ui.UiHelper
import java.io.File
import java.io.IOException
import java.util.Collections

/**
 * Shared handler whose behaviour depends on [type]; [target] and [payload] hold the objects it works on.
 */
class ActionHandler(
    @JvmField val type: Int,
    @JvmField var target: Any?,
    @JvmField var payload: Any?
) : PaymentStatusListener, StringCallback, Callback, ItemFilter, KeyEquivalence, ResultCallback<Void?> {

    /**
     * Takes payload before target and passes them to the primary constructor in target, payload
     * order.
     */
    constructor(type: Int, payload: Any?, target: Any?, swapped: Boolean) : this(type, target, payload)

    /**
     * Type 1 instance: target becomes the SharedPreferences and payload an ActivityViewMap, which
     * clearAll and recordTimestamp both expect.
     */
    constructor(context: Context) : this(1, null, ActivityViewMap(0)) {
        val sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0)
        this.target = sharedPreferences
        val file: File = DrawableLoader.getNoBackupFilesDir(context)
        val file1 = File(file, "com.google.android.gms.appid-no-backup")
        // The marker file is created only when missing. createNewFile returns true only for the
        // caller that actually created it, so only that caller clears any preferences already
        // present, along with the in-memory map.
        if (!file1.exists()) {
            try {
                if (file1.createNewFile()) {
                    // Locks on this, the same monitor as the @Synchronized clearAll and
                    // recordTimestamp, so this read cannot interleave with them.
                    val isEmpty: Boolean = synchronized(this) {
                        sharedPreferences.all.isEmpty()
                    }
                    if (!isEmpty) {
                        clearAll()
                    }
                }
            } catch (e: IOException) {
                if (Log.isLoggable("FirebaseInstanceId", 3)) {
                    val msg: String = e.message.toString()
                    if (msg.length != 0) {
                        "Error creating file in no backup dir: ".plus(msg)
                    }
                }
            }
        }
    }

    /**
     * Type 14: target is the Context and payload the CapabilityChecker, the order
     * checkGeofenceCapable casts them in.
     */
    constructor(context: Context, locationManager: CapabilityChecker) : this(14, context, locationManager)

    /**
     * Only type 12 fills the fields here: the cache is target and the pool is payload, as
     * getCachedDigest and computeDigestHex expect; any other type leaves both null.
     */
    constructor(type: Int) : this(type, null, null) {
        when (type) {
            12 -> {
                target = AttributionCache(1000L)
                payload = PoolFactory.create(10, PoolItemFactory(28))
            }
        }
    }

    /**
     * Type 0: target is the database that getDependentIds queries; payload is an adapter built on
     * the same database.
     */
    constructor(database: WorkDatabase_Impl) : this(0, database, null) {
        payload = WorkEntityAdapter(database, 0)
    }

    /**
     * Type 15 stores a registered quirk (possibly null) and an OutputSizeSelector over the string.
     * Any other type stores the string as target with a null payload, which buildSnapshot later
     * uses.
     */
    constructor(b1: String, type: Int) : this(type, null, null) {
        when (type) {
            15 -> {
                target = QuirkRegistry.quirks.get(ExtraSupportedOutputSizeQuirk::class.java) as ExtraSupportedOutputSizeQuirk?
                payload = OutputSizeSelector(b1, 1)
            }
            else -> {
                payload = null
                target = b1
            }
        }
    }

    /**
     * Type 10: the selector is target and a fresh per-key counter map is payload, as
     * limitOccurrences and areKeysEqual require.
     */
    constructor(b1: KeySelector) : this(10, b1, LinkedHashMap<Any?, Int>())

    /**
     * Type 2: a File and a LogSink, which toString renders.
     */
    constructor(b1: File) : this(2, b1, LogSink(2))

    /**
     * Retries compareAndSet until no other writer changed the state between the read and the
     * write, so the cleared loading flag and the error code land on the latest state.
     */
    override fun onError(errorCode: Int) {
        val b1 = target as PromotionPaymentViewModel
        do {
            val stateFlow = b1.uiState
            val value = stateFlow.value
        } while (!stateFlow.compareAndSet(
                value,
                (value as PromotionPaymentUiState).copy(isLoading = false, errorCode = errorCode)
            )
        )
        // Only credit card and wallet selections report a failure event, and the two differ only
        // in the description; any other or null selection reports nothing.
        val f1: UserPaymentType? = b1.paymentSelection.selectedPaymentType
        val g1 = b1.analytics
        when (f1) {
            UserPaymentType.CREDIT_CARD -> {
                val bundle = Bundle()
                bundle.putString("view", "purchase")
                bundle.putString("action", InteractionType.DISPLAY.rawValue)
                bundle.putString("description", TrackingEvent.DISPLAY_CREDIT_CARD_PAYMENT_FAILED.description)
                EventReporter.report(g1.tracker, "pass_redirect_after_ride", bundle, 4)
            }
            UserPaymentType.WALLET -> {
                val bundle = Bundle()
                bundle.putString("view", "purchase")
                bundle.putString("action", InteractionType.DISPLAY.rawValue)
                bundle.putString("description", TrackingEvent.DISPLAY_WALLET_PAYMENT_FAILED.description)
                EventReporter.report(g1.tracker, "pass_redirect_after_ride", bundle, 4)
            }
            else -> {}
        }
    }

    // Drops every item whose key has already been seen seven times.
    override fun limitOccurrences(destination: ItemBatch) {
        // The counts are reset on each call, so they cover only this batch. With eight items of
        // key A, items one to seven are kept with counts 1 to 7 and the eighth is removed.
        // Removing goes through the iterator, so the list can change during the walk.
        val counts = payload as LinkedHashMap<Any?, Int>
        counts.clear()
        val iterator = destination.items.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val key = (target as KeySelector).keyOf(item)
            val previousValue: Int? = counts[key]
            var count: Int = previousValue ?: 0
            if (count == 7) {
                iterator.remove()
                continue
            }
            count++
            counts[key] = count
        }
    }

    /**
     * Hands the stored UserActivity and the new string to the presenter, then passes the activity
     * to UiHelper.dismiss.
     */
    override fun onValueChanged(s1: String) {
        val b1 = target as UserCategoryInfoActivity
        b1.requirePresenter().updateUserActivity(payload as UserActivity, s1)
        UiHelper.dismiss(b1)
    }

    /**
     * Two items match when the selector gives equal keys; == uses equals and treats two null keys
     * as equal.
     */
    override fun areKeysEqual(o: Any?, o1: Any?): Boolean {
        val b1 = target as KeySelector
        return b1.keyOf(o) == b1.keyOf(o1)
    }

    /**
     * Uses the same compare-and-set retry as onError; it clears loading and stores the payment URL
     * and order id together.
     */
    override fun onTransactionResult(transaction: Transaction, order: PaymentOperator.TransactionOrder) {
        val b1 = target as PromotionPaymentViewModel
        do {
            val stateFlow = b1.uiState
            val value = stateFlow.value
        } while (!stateFlow.compareAndSet(
                value,
                (value as PromotionPaymentUiState).copy(
                    isLoading = false,
                    paymentUrl = transaction.paymentUrl,
                    orderId = order.orderId
                )
            )
        )
    }

    /**
     * The success flag is set first. Analytics run only when a payment type is selected, but the
     * refresh and the status reload always run.
     */
    override fun onComplete2() {
        val b1 = target as PromotionPaymentViewModel
        do {
            val stateFlow = b1.uiState
            val value = stateFlow.value
        } while (!stateFlow.compareAndSet(
                value,
                (value as PromotionPaymentUiState).copy(isLoading = false, paymentSucceeded = true)
            )
        )
        val f1: UserPaymentType? = b1.paymentSelection.selectedPaymentType
        if (f1 != null) {
            val title = (payload as VipPlan).title
            val g1 = b1.analytics
            // Any selection other than credit card or wallet is reported as PaymentChannel.NONE.
            val channel: PaymentChannel = when (f1) {
                UserPaymentType.CREDIT_CARD -> PaymentChannel.CREDIT_CARD
                UserPaymentType.WALLET -> PaymentChannel.WALLET
                else -> PaymentChannel.NONE
            }
            val bundle = Bundle()
            bundle.putString("view", "purchase")
            bundle.putString("action", InteractionType.DISPLAY.rawValue)
            bundle.putString("payment", channel.rawValue)
            bundle.putString("vip_plan", title)
            bundle.putString("description", TrackingEvent.DISPLAY_WEMO_PASS_PROMOTION_PAYMENT_SUCCEED.description)
            EventReporter.report(g1.tracker, "pass_redirect_after_ride", bundle, 4)
        }
        b1.vipRepository.refresh()
        // Starts LoadUserStatusTask in the view model's scope so the user status is reloaded after
        // payment.
        CoroutineLauncher.launch(b1.viewModelScope, null, null, LoadUserStatusTask(b1, null), 3)
    }

    /**
     * Returns true only when both location permissions are held, both the gps and network
     * providers are enabled and the geofence service answers with a nonzero int. Every call then
     * stores the result in preferences.
     */
    fun checkGeofenceCapable(): Boolean {
        val c1 = payload as CapabilityChecker
        val isCapable: Boolean
        if (c1.hasPermission("android.permission.ACCESS_COARSE_LOCATION")
            && c1.hasPermission("android.permission.ACCESS_FINE_LOCATION")
            && (if (Build.VERSION.SDK_INT >= 29) {
                c1.hasPermission("android.permission.ACCESS_BACKGROUND_LOCATION")
            } else {
                c1.hasPermission("android.permission.ACCESS_COARSE_LOCATION")
                        || c1.hasPermission("android.permission.ACCESS_FINE_LOCATION")
            })
        ) {
            val locationManager = c1.locationManager as LocationManager
            if (locationManager.isProviderEnabled("gps") && locationManager.isProviderEnabled("network")) {
                val client = GeofenceClient.Companion.getInstance()
                // Asks the geofence service over its binder whether it is available.
                val serviceAvailable: Boolean = try {
                    val service = client.getService()
                    if (service != null) {
                        val proxy = service as GeofenceServiceProxy
                        // Both parcels come from Android's pool and are recycled in finally, even
                        // when transact or a read throws. The interface token must come first, and
                        // readException must precede readInt.
                        val parcel = Parcel.obtain()
                        val reply = Parcel.obtain()
                        try {
                            parcel.writeInterfaceToken("com.minevel.sdk.geofence.IGeofenceService")
                            if (!proxy.remote.transact(2, parcel, reply, 0)) {
                                GeofenceServiceStub.transactionOffset
                            }
                            reply.readException()
                            reply.readInt() != 0
                        } finally {
                            reply.recycle()
                            parcel.recycle()
                        }
                    } else {
                        false
                    }
                } catch (t: Throwable) {
                    Logger2.shared.error(t, "check play service available failed")
                    false
                }
                isCapable = serviceAvailable
            } else {
                isCapable = false
            }
        } else {
            isCapable = false
        }
        val c4 = target as Context
        // The cached ids start as null, so the first call with a non-null app id or user id takes
        // this branch. After that it runs only when the capability or either id changes, which
        // limits the SdkConfig write and the debug log to changes.
        if (PreferenceStore.getBoolean(c4, "aiq_geofencing_capable", false) != isCapable
            || SdkConfig.appId != cachedAppId
            || SdkConfig.getInstance(c4).getUserId() != cachedUserId
        ) {
            SdkConfig.getInstance(c4).putBoolean(isCapable, "aiq_geofencing_capable")
            cachedAppId = SdkConfig.appId
            cachedUserId = SdkConfig.getInstance(c4).getUserId()
            Logger2.shared.debug(
                "update geofence capability: %s=%b, %s, %s",
                "aiq_geofencing_capable",
                isCapable,
                cachedAppId,
                cachedUserId
            )
        }
        // Written on every call, whether or not anything changed.
        PreferenceStore.putBoolean(c4, "aiq_geofencing_capable", isCapable)
        return isCapable
    }

    /**
     * Copies the map before wrapping it as unmodifiable, so later putByClass calls do not alter a
     * returned snapshot; a null payload gives an empty map.
     */
    fun buildSnapshot(): FieldDescriptor {
        val map: Map<Any?, Any?> = if (payload == null) {
            Collections.emptyMap()
        } else {
            Collections.unmodifiableMap(HashMap(payload as HashMap<Any?, Any?>))
        }
        return FieldDescriptor(target as String?, map)
    }

    /**
     * Only CANCEL notifies the receipt activity, and only when the presenter has a view. The
     * callback receives false for every status.
     */
    override fun onStatusChanged(status: TransactionStatus) {
        if (status === TransactionStatus.CANCEL) {
            val b11 = (target as ReceiptPresenter).view
            if (b11 != null) {
                (b11 as ReceiptInfoActivity).onPaymentCanceled()
            }
        }
        (payload as ReceiptPromotionCallbacks).invoke(false)
    }

    // Hashes the key and returns the digest as a hex string.
    fun computeDigestHex(g: Key2): String {
        // The entry is borrowed from the pool and always returned in finally, even if hashing
        // throws.
        val e = (payload as MarkerController).acquire() as DigestEntry
        val s1: String
        try {
            g.updateDigest(e.digest)
            val bs = e.digest.digest()
            val b1 = HexUtil.HEX_BUFFER
            // HEX_BUFFER is shared by all callers, so it is filled and turned into a String under
            // its own lock. String(b1) reads the whole buffer, so the result matches the digest
            // only when the buffer is exactly twice the digest length.
            s1 = synchronized(b1) {
                for (i1 in bs.indices) {
                    val b2 = bs[i1]
                    val i2 = i1 * 2
                    val a = HexUtil.HEX_DIGITS
                    // The mask removes sign extension: byte -89 (0xA7) becomes 167, ushr 4 gives
                    // index 10 and the low mask gives index 7.
                    b1[i2] = a[(b2.toInt() and 0xff) ushr 4]
                    b1[i2 + 1] = a[b2.toInt() and 0xf]
                }
                String(b1)
            }
        } finally {
            (payload as MarkerController).releaseToPool(e)
        }
        return s1
    }

    /**
     * Shares the monitor with recordTimestamp. commit writes the cleared preferences synchronously
     * before returning.
     */
    @Synchronized
    fun clearAll() {
        (payload as ActivityViewMap).clear()
        (target as SharedPreferences).edit().clear().commit()
    }

    /**
     * Binding null gives prerequisite_id=NULL, which matches no row under SQL comparison rules.
     */
    fun getDependentIds(s1: String?): ArrayList<String?> {
        val p_ = QueryStatement.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        if (s1 == null) {
            p_.bindNull(1)
        } else {
            p_.bindString(1, s1)
        }
        val b1 = target as WorkDatabase_Impl
        b1.assertNotSuspendingTransaction()
        val cursor: Cursor = DbQueries.query(b1, p_)
        val list: ArrayList<String?>
        try {
            list = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                // Null column values are kept as null entries, so the list has one entry per row.
                list.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
        } finally {
            // The cursor is closed and the statement released even if reading a row throws.
            cursor.close()
            p_.release()
        }
        return list
    }

    /**
     * The cache is locked only around each lookup and store. On a miss the hash is computed
     * outside the lock, so two threads may compute the same key, and both then store the same
     * string.
     */
    fun getCachedDigest(g: Key2): String? {
        var s1: String?
        synchronized(target as AttributionCache) {
            s1 = (target as AttributionCache).get(g) as String?
        }
        if (s1 == null) {
            s1 = computeDigestHex(g)
        }
        synchronized(target as AttributionCache) {
            (target as AttributionCache).put(g, s1)
            return s1
        }
    }

    /**
     * Any exception from the callback is passed to FatalErrors.throwIfFatal; if that returns, the
     * trace is printed and the exception does not reach the caller.
     */
    override fun onFailure(call: Call, e: IOException) {
        try {
            (target as ResponseCallback).onFailure(payload as DataManager, e)
        } catch (e2: Throwable) {
            FatalErrors.throwIfFatal(e2)
            e2.printStackTrace()
        }
    }

    /**
     * A parse failure goes to onFailure and returns, so onResponse only ever gets a parsed result.
     * An exception thrown by onResponse itself is printed, not sent to onFailure.
     */
    override fun onResponse(call: Call, response: Response) {
        val b1 = target as ResponseCallback
        val c1 = payload as DataManager
        val parsed = try {
            c1.parseResponse(response)
        } catch (e1: Throwable) {
            FatalErrors.throwIfFatal(e1)
            try {
                b1.onFailure(c1, e1)
            } catch (e2: Throwable) {
                FatalErrors.throwIfFatal(e2)
                e2.printStackTrace()
            }
            return
        }
        try {
            b1.onResponse(c1, parsed)
        } catch (e1: Throwable) {
            FatalErrors.throwIfFatal(e1)
            e1.printStackTrace()
        }
    }

    /**
     * Drops the finished session. Ordinals 1 and 4 go straight to the close check. Ordinal 5, or 6
     * with a nonzero errorCode, logs first. Any other state returns.
     */
    override fun onSuccess(o: Void?) {
        (payload as CameraController).pendingSessions.remove(target as SessionHandle)
        val ordinal = (payload as CameraController).state.ordinal
        if (ordinal != 1 && ordinal != 4) {
            if (ordinal != 5 && (ordinal != 6 || (payload as CameraController).errorCode == 0)) {
                return
            }
            (payload as CameraController).debugLog("Camera reopen required. Checking if the current camera can be closed safely.")
        }
        // Closes the camera only when no sessions are pending and a device is open, then nulls the
        // device so it is never closed twice.
        if ((payload as CameraController).pendingSessions.isEmpty()) {
            val c1 = payload as CameraController
            if (c1.cameraDevice != null) {
                c1.debugLog("closing camera")
                (payload as CameraController).cameraDevice!!.close()
                (payload as CameraController).cameraDevice = null
            }
        }
    }

    // Stores the first time the key was seen, or reads the stored time back.
    @Synchronized
    fun recordTimestamp(s1: String) {
        // Either way the time ends up in the in-memory map; a stored value that is missing or not
        // a number gives 0.
        var ms: Long = System.currentTimeMillis()
        val s2 = createKey(s1)
        val preference: SharedPreferences = target as SharedPreferences
        if (!preference.contains(s2)) {
            val edit: SharedPreferences.Editor = preference.edit()
            edit.putString(createKey(s1), ms.toString())
            edit.commit()
        } else {
            val storedTime = (target as SharedPreferences).getString(createKey(s1), null)
            if (storedTime != null) {
                try {
                    ms = storedTime.toLong()
                } catch (e: NumberFormatException) {
                    ms = 0L
                }
            } else {
                ms = 0L
            }
        }
        (payload as ActivityViewMap).put(s1, ms)
    }

    /**
     * The key is always the ExtensionType class, so each call replaces the previous value.
     */
    fun putByClass(k_: ExtensionValue) {
        if (payload == null) {
            payload = HashMap<Any?, Any?>()
        }
        (payload as HashMap<Any?, Any?>)[ExtensionType::class.java] = k_
    }

    /**
     * Only type 2 gets the custom text; other fields print as fixed nulls, and other types use
     * Object.toString.
     */
    override fun toString(): String {
        return when (type) {
            2 -> "OutputFileOptions{mFile=" + (target as File) +
                    ", mContentResolver=null, mSaveCollection=null, mContentValues=null, mOutputStream=null, mMetadata=" +
                    (payload as LogSink) + "}"
            else -> super.toString()
        }
    }

    /**
     * Sets the discount hint only when the receipt is a ReceiptInfo that has transaction info. The
     * callback always receives true, even without a view.
     */
    override fun onTransactionPaid(transaction: Transaction) {
        val b1 = target as ReceiptPresenter
        val b11 = b1.view
        if (b11 != null) {
            ReceiptViews.notifyPaid(b11)
        }
        val receipt = b1.receipt
        val value: ReceiptInfo? = if (receipt is ReceiptInfo) receipt else null
        if (value != null) {
            val d = value.transactionInfo
            if (d != null) {
                d.showPurchasePlanDiscountHint = true
            }
        }
        (payload as ReceiptPromotionCallbacks).invoke(true)
    }

    override fun onFailure(e: Throwable) {}

    /**
     * These fields belong to the class, so every instance shares them; only checkGeofenceCapable
     * writes them.
     */
    companion object {
        @JvmField
        var cachedAppId: String? = null

        @JvmField
        var cachedUserId: String? = null

        @JvmStatic
        fun createKey(s1: String?): String {
            // For example "abc" gives "abc|S|cre"; a null argument gives "null|S|cre" through the
            // string template.
            return "$s1|S|cre"
        }

        @JvmStatic
        fun buildCompositeKey(s1: String?, s2: String?, s3: String): String {
            // For example ("a", "b", "c") gives "a|T|b|c"; null parts appear as "null".
            return "$s1|T|$s2|$s3"
        }
    }
}
