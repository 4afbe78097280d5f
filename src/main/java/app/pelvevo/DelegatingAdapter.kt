/*
 * Adapts one untyped delegate object to many callback interfaces. Each override casts delegate to
 * the type that callback expects and forwards to it, so an instance works only for the callbacks
 * that match what it was built with. When the delegate is a Bundle of notification data,
 * getBundleString is the shared lookup for keys with a short "gcm.n." prefix or its long
 * "gcm.notification." form. getBoolean, getInteger and getJsonArray build on that lookup, and the
 * light, vibration and localization readers build on getJsonArray. When the delegate is an
 * InputStream, readUInt8, readUInt16, readBytes and skip form a byte reader that reports end of
 * data with an end-of-file exception.
 */
package app.pelvevo

import android.content.res.Resources
import android.graphics.Color
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.J0_2
import androidx.camera.core.impl.i0_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.bumptech.glide.d_2
import com.bumptech.glide.load.resource.bitmap.`DefaultImageHeaderParser$Reader$EndOfFileException`
import com.google.android.gms.common.api.internal.i_2
import com.google.android.gms.internal.measurement.J4_2
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.gms.maps.model.VisibleRegion
import com.lanvoza.report.problems.ReportProblemsFragment

import app.accessibility.NodeInfo
import app.appevents.EventQueue
import app.callback.CallbackBase
import app.camera.CameraSession
import app.collections.ListUtils
import app.compat.activity.ActivityPermissions
import app.compat.context.ContextPermissions
import app.compat.future.FutureCompat
import app.composeview.ComposeHostView
import app.composeview.ViewDisposeStrategies
import app.composeview.ViewDisposeStrategy
import app.control.ControlFragment
import app.control.ControlPresenter
import app.core.ListLoadListener
import app.core.LocationChangedEvent
import app.core.LocationLatLngPair
import app.core.LocationTracker
import app.core.LocationUpdateListener
import app.coroutines.Resumable
import app.crash.CrashGuard
import app.dispatch.DispatchRunnable
import app.event.EventHub
import app.feedback.MessageListener
import app.function.ValueConsumer
import app.futures.ResultFutureCallback
import app.geo.GeoUtils
import app.image.ByteReader
import app.maps.ProjectionProxy
import app.measurement.MeasurementService
import app.measurement.NetworkResultListener
import app.measurement.UploadScheduler
import app.menu.CascadingPopup
import app.menu.MenuCallback
import app.menu.MenuEntry
import app.menu.MenuModel
import app.menu.PopupMenuInfo
import app.messaging.AttachmentMenuListener
import app.net.CallResultCallback
import app.net.NetCall
import app.net.NetResponse
import app.net.ResponseFuture
import app.net.result.CallResult
import app.parcel.ParcelHelper
import app.result.MediaPickRequest
import app.result.contract.ImageAndVideo
import app.rx.ResultStreamObserver
import app.rx.disposable.Disposal
import app.sdk.SdkContext
import app.selection.SideSelectionListener
import app.task.HoverRunnable
import app.update.UpdateComponent
import app.update.ipc.ComponentProvider
import app.util.ErrorHooks
import app.util.FatalErrors
import app.widget.ViewStateListener

import io.reactivex.rxjava3.exceptions.CompositeException

import java.io.IOException
import java.io.InputStream
import java.util.Arrays
import java.util.MissingFormatArgumentException
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.locks.Lock

import org.json.JSONArray
import org.json.JSONException

/**
 * Open so subclasses can override the accessibility hooks performAction, createNodeInfo, findFocus
 * and addExtraDataToNodeInfo, whose defaults here return false or null or do nothing. A delegate
 * of the wrong runtime type surfaces as a cast failure in whichever method is called.
 */
open class DelegatingAdapter : CallbackBase, InstallReferrerStateListener, SideSelectionListener, i0_2,
    CallResultCallback, ResultStreamObserver, LocationUpdateListener, i_2, ComponentProvider, MenuCallback,
    AttachmentMenuListener, ViewDisposeStrategy, J0_2, MessageListener, NetworkResultListener, ListLoadListener,
    ResultFutureCallback, ByteReader {

    @JvmField
    var delegate: Any? = null

    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    /**
     * Rejects a null bundle with a NullPointerException naming "data". It stores a copy, so later
     * changes to the caller's bundle mapping do not change what the getters read.
     */
    constructor(bundle: Bundle?) {
        if (bundle == null) {
            throw NullPointerException("data")
        }
        delegate = Bundle(bundle)
    }

    /**
     * Stores the owner's Lifecycle as delegate, which installFor later casts back.
     */
    constructor(owner: LifecycleOwner) : this(owner.lifecycle)

    /**
     * Leaves delegate null. Any method that casts delegate to a non-nullable type then fails,
     * while onLocationUpdated, which casts to a nullable type, just does nothing.
     */
    constructor()

    companion object {
        @JvmStatic
        fun isNotificationEvent(bundle: Bundle): Boolean {
            // True when either the short key "gcm.n.e" or its long form "gcm.notification.e" holds
            // exactly "1". Any other value, or no value at all, gives false.
            return "1" == bundle.getString("gcm.n.e") ||
                "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        @JvmStatic
        fun stripNotificationPrefix(key: String) {
            if (key.startsWith("gcm.n.")) {
                key.substring(6)
            }
        }
    }

    /**
     * Reads the array under "gcm.n.light_settings" as [color string, int, int]. Returns null when
     * the key is missing or unparsable, when the array does not have exactly three entries, when
     * Color.parseColor rejects the string, or when the color equals -16777216. Non-numeric second
     * or third entries become 0 through optInt. Example: ["#FF0000", 500, 1000] gives [-65536,
     * 500, 1000].
     */
    fun getLightSettings(): IntArray? {
        val jSONArray = getJsonArray("gcm.n.light_settings") ?: return null
        val iArr = IntArray(3)
        try {
            if (jSONArray.length() != 3) {
                throw JSONException("lightSettings don't have all three fields")
            }
            val parseColor = Color.parseColor(jSONArray.optString(0))
            if (parseColor == -16777216) {
                throw IllegalArgumentException("Transparent color is invalid")
            }
            iArr[0] = parseColor
            iArr[1] = jSONArray.optInt(1)
            iArr[2] = jSONArray.optInt(2)
            return iArr
        } catch (e: JSONException) {
            jSONArray.toString()
        } catch (e: IllegalArgumentException) {
            jSONArray.toString()
            e.message
        }
        return null
    }

    /**
     * Every element becomes a string through optString, so numbers arrive as text: [3, "x"] gives
     * ["3", "x"]. An empty array gives an empty result, while a missing or invalid array gives
     * null.
     */
    fun getLocalizationArgs(key: String): Array<out Any?>? {
        val jSONArray = getJsonArray(key + "_loc_args") ?: return null
        val length = jSONArray.length()
        val args = arrayOfNulls<String>(length)
        for (i in 0 until length) {
            args[i] = jSONArray.optString(i)
        }
        return args
    }

    fun getLocalizationKey(s: String): String? = getBundleString(s + "_loc_key")

    /**
     * A literal value stored under str2 wins. Otherwise the name under str2 + "_loc_key" is looked
     * up as a string resource in package str and formatted with the "_loc_args" values. The result
     * is null when neither is present, when getIdentifier returns 0 because no such resource
     * exists, or when the arguments cannot fill the format's placeholders.
     */
    fun getLocalizedString(resources: Resources, str: String?, str2: String): String? {
        val string = getBundleString(str2)
        if (!TextUtils.isEmpty(string)) {
            return string
        }
        val localizationKey = getLocalizationKey(str2)
        var result: String? = null
        if (!TextUtils.isEmpty(localizationKey)) {
            val identifier = resources.getIdentifier(localizationKey, "string", str)
            if (identifier == 0) {
                stripNotificationPrefix(str2 + "_loc_key")
            } else {
                val args = getLocalizationArgs(str2)
                if (args == null) {
                    // With no args array, the resource text is returned unformatted, so any
                    // placeholders stay as written.
                    result = resources.getString(identifier)
                } else {
                    try {
                        result = resources.getString(identifier, *args)
                    } catch (e: MissingFormatArgumentException) {
                        stripNotificationPrefix(str2)
                        Arrays.toString(args)
                    }
                }
            }
        }
        return result
    }

    /** Reads [key], falling back to its "gcm.notification." form when only that one is present. */
    fun getBundleString(key: String): String? {
        // The cast assumes the Bundle constructor was used.
        val bundle = delegate as Bundle
        var lookupKey = key
        // The fallback applies only to short-prefix keys that are missing. For example, with
        // "gcm.n.title" absent and "gcm.notification.title" present, the long form is read. If
        // both are absent, the original key is kept and getString returns null.
        if (!bundle.containsKey(lookupKey) && lookupKey.startsWith("gcm.n.")) {
            val alternateKey = if (!lookupKey.startsWith("gcm.n.")) {
                lookupKey
            } else {
                lookupKey.replace("gcm.n.", "gcm.notification.")
            }
            if (bundle.containsKey(alternateKey)) {
                lookupKey = alternateKey
            }
        }
        return bundle.getString(lookupKey)
    }

    /**
     * Arrays with fewer than two entries are rejected as null, and non-numeric entries become 0
     * through optLong. Example: [0, 250, 100] gives [0, 250, 100], while [500] gives null.
     */
    fun getVibrateTimings(): LongArray? {
        val jSONArray = getJsonArray("gcm.n.vibrate_timings") ?: return null
        return try {
            if (jSONArray.length() <= 1) {
                throw JSONException("vibrateTimings have invalid length")
            }
            val length = jSONArray.length()
            val jArr = LongArray(length)
            for (i in 0 until length) {
                jArr[i] = jSONArray.optLong(i)
            }
            jArr
        } catch (e: JSONException) {
            jSONArray.toString()
            null
        } catch (e: NumberFormatException) {
            jSONArray.toString()
            null
        }
    }

    /**
     * Reads a VisibleRegion, possibly null, from the parcel returned by proxy.J and recycles the
     * parcel before returning. A RemoteException is rethrown unchecked as RuntimeRemoteException.
     */
    fun getVisibleRegion(): VisibleRegion? {
        try {
            val proxy = delegate as ProjectionProxy
            val parcel = proxy.J(proxy.K(), 3)
            val region = ParcelHelper.readParcelable(parcel, VisibleRegion.CREATOR) as VisibleRegion?
            parcel.recycle()
            return region
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * Only a view that has a parent is hidden, but the ViewStateListener delegate is told state 0
     * in every case.
     */
    fun hideViewAndNotify(view: View) {
        if (view.parent != null) {
            view.visibility = View.GONE
        }
        (delegate as ViewStateListener).onStateChanged(0)
    }

    /** Copies the bundle, keeping only the "google.c.a." keys and "from". */
    fun copyAnalyticsParams(): Bundle {
        val source = delegate as Bundle
        val bundle = Bundle(source)
        // Iterates the source's keys while removing from the copy, so the removals never disturb
        // the iteration.
        for (key in source.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                bundle.remove(key)
            }
        }
        return bundle
    }

    /**
     * The default refuses every accessibility action.
     */
    open fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    /**
     * Picks a channel of the MeasurementService logger by the level's ordinal: 0 is debug, 3 is
     * info, and 2 and anything else unlisted are verbose. For 1 (error) and 4 (warning), isService
     * selects the service channel first, and otherwise isInternal chooses the internal or the
     * plain channel. Example: ordinal 4 with isService false and isInternal true logs to
     * internalWarning.
     */
    fun logMessageByLevel(
        level: J4_2,
        message: String,
        args: List<*>,
        isService: Boolean,
        isInternal: Boolean,
    ) {
        val ordinal = level.ordinal
        val service = delegate as MeasurementService
        val channel = when (ordinal) {
            0 -> service.logger.debugLog
            1 -> if (isService) {
                service.logger.serviceError
            } else if (!isInternal) {
                service.logger.error
            } else {
                service.logger.internalError
            }
            4 -> if (isService) {
                service.logger.serviceWarning
            } else if (!isInternal) {
                service.logger.warning
            } else {
                service.logger.internalWarning
            }
            3 -> service.logger.infoLog
            else -> service.logger.verboseLog
        }
        // Only one to three arguments are passed on. With zero or four or more arguments, the
        // message is logged alone. The one- and two-argument calls put the arguments before the
        // message, while the three-argument call puts the message first.
        val size = args.size
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    channel.logMessage(message)
                    return
                }
                channel.logWithThreeArgs(message, args[0], args[1], args[2])
                return
            }
            channel.logWithTwoArgs(args[0], args[1], message)
            return
        }
        channel.logWithArg(args[0], message)
    }

    override fun onSubscribe(disposal: Disposal) {
        (delegate as ResultStreamObserver).onSubscribe(disposal)
    }

    /**
     * Records a "front" event and deselects the previously selected button, if any. It then moves
     * the pager to page 1 without animation and makes the front button both selected and the
     * stored selection, so the next switch can deselect it.
     */
    override fun onFrontSelected() {
        val fragment = delegate as ReportProblemsFragment
        val tracker = fragment.userEventTracker
        tracker.trackEvent("front")
        val selected = fragment.selectedImageButton
        selected?.setIsSelected(false)
        fragment.binding.viewPager.setCurrentItem(1, false)
        fragment.binding.frontButton.setIsSelected(true)
        fragment.selectedImageButton = fragment.binding.frontButton
    }

    /**
     * Hands the Lifecycle held as delegate, such as the one stored by the LifecycleOwner
     * constructor, to installForLifecycle, and returns the function it gives back.
     */
    override fun installFor(view: ComposeHostView): () -> Unit {
        return ViewDisposeStrategies.installForLifecycle(view, delegate as Lifecycle)
    }

    /**
     * A null response throws. A non-null response is not passed on; the observer receives a new
     * CallResult(0) instead.
     */
    override fun onNext(response: Any?) {
        if (response == null) {
            throw NullPointerException("response == null")
        }
        val result = CallResult(0)
        (delegate as ResultStreamObserver).onNext(result)
    }

    /**
     * Removes pending handler work posted with this menu as its token, such as the delayed
     * HoverRunnable that r schedules.
     */
    override fun e(menu: MenuModel, item: MenuEntry) {
        (delegate as CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    override fun f() {
        d_2.c("ObserverToConsumerAdapter")
    }

    override fun g(value: Any?) {
        (delegate as ValueConsumer).accept(value)
    }

    override fun onNetworkResult(name: String?, status: Int, error: IOException?, response: ByteArray?, headers: Map<*, *>?) {
        (delegate as UploadScheduler).onUploadResult(name, status, error, response, headers)
    }

    /**
     * Completes the ResponseFuture with t as its failure; onCallResponse is the success
     * counterpart.
     */
    override fun onCallFailure(call: NetCall, t: Throwable) {
        FutureCompat.completeExceptionally(delegate as ResponseFuture, t)
    }

    @Throws(IOException::class)
    override fun readUInt16(): Int {
        // Big-endian: the first byte read becomes the high byte, so bytes 0x12 then 0x34 give
        // 0x1234 (4660). End of data on either byte throws from readUInt8.
        return (readUInt8().toInt() shl 8) or readUInt8().toInt()
    }

    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        return false
    }

    /**
     * A null delegate makes the call a no-op. Otherwise the same location goes first to the
     * tracker, then to EventHub subscribers as a LocationChangedEvent with its LatLng, and then to
     * a DispatchRunnable with code 14 on the tracker's handler when one exists.
     */
    override fun onLocationUpdated(result: LocationLatLngPair) {
        val locationResult = delegate as LocationResult?
        if (locationResult != null) {
            val location = ListUtils.last(locationResult.a) as Location?
            val tracker = result.tracker as LocationTracker
            tracker.onNewLocation(location)
            EventHub.getDefault().post(LocationChangedEvent(location, GeoUtils.toLatLng(location)))
            val handler = tracker.handler
            if (handler != null) {
                handler.post(DispatchRunnable(14, location, tracker))
            }
        }
    }

    /**
     * lock and unlock both go to the same Lock delegate, so each lock through this adapter must be
     * paired with an unlock on it or on that Lock.
     */
    override fun lock() {
        (delegate as Lock).lock()
    }

    /**
     * Success and failure both resume with Unit, so the waiting coroutine continues the same way
     * and cannot tell the outcome from this resumption.
     */
    override fun onLoadSucceeded() {
        (delegate as Resumable).resumeWith(Unit)
    }

    override fun onLoadFailed() {
        (delegate as Resumable).resumeWith(Unit)
    }

    override fun onCallResponse(call: NetCall, response: NetResponse) {
        FutureCompat.complete(delegate as ResponseFuture, response)
    }

    override fun onComplete() {
        (delegate as ResultStreamObserver).onComplete()
    }

    /**
     * A non-null error becomes a normal emission: the observer gets onNext(CallResult(0)) and then
     * onComplete. Only a null error, or an exception thrown by onNext, reaches observer.onError,
     * and onComplete is then skipped. If onError itself throws, the inner throwable passes through
     * FatalErrors.throwIfFatal, and the pair is then reported as a CompositeException to
     * ErrorHooks.onError.
     */
    override fun onError(error: Throwable?) {
        val observer = delegate as ResultStreamObserver
        try {
            if (error == null) {
                throw NullPointerException("error == null")
            }
            observer.onNext(CallResult(0))
        } catch (t: Throwable) {
            try {
                observer.onError(t)
            } catch (inner: Throwable) {
                FatalErrors.throwIfFatal(inner)
                ErrorHooks.onError(CompositeException(t, inner))
            }
            return
        }
        observer.onComplete()
    }

    /**
     * Closes this session and notifies its state callback. It then does the same for each session
     * the repository lists before this one, or for all listed sessions if this one is absent.
     * Sessions after it are left alone. Finally it removes this session from the active set while
     * holding the repository lock.
     */
    override fun onFailure(t: Throwable) {
        val session = delegate as CameraSession
        session.finishClose()
        session.stateCallback.onSessionFinished()
        val repository = session.repository
        for (other in repository.getSessions()) {
            if (other === session) {
                break
            }
            other.finishClose()
            other.stateCallback.onSessionFinished()
        }
        synchronized(repository.lock) {
            repository.activeSessions.remove(session)
        }
    }

    override fun onInstallReferrerServiceDisconnected() {}

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Does nothing when CrashGuard reports this instance as crashing. Any throwable from the
        // branches below goes to CrashGuard.handleThrowable.
        if (CrashGuard.isCrashing(this)) {
            return
        }
        val error: Throwable
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                val referrerDetails: ReferrerDetails
                try {
                    referrerDetails = (delegate as InstallReferrerClient).installReferrer
                } catch (e: RemoteException) {
                    return
                }
                val referrer = referrerDetails.installReferrer
                // Only a referrer that passes the check for "fb" or "facebook" is stored as
                // install_referrer. is_referrer_updated is set to true either way.
                if (referrer != null && (kotlin.text.u_2.n(referrer, "fb", false) ||
                        kotlin.text.u_2.n(referrer, "facebook", false))
                ) {
                    val executor: ScheduledThreadPoolExecutor = EventQueue.executor
                    SdkContext.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                        .putString("install_referrer", referrer).apply()
                }
                SdkContext.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                    .putBoolean("is_referrer_updated", true).apply()
                return
            } catch (t: Throwable) {
                error = t
            }
        } else {
            // FEATURE_NOT_SUPPORTED also marks the referrer as updated. Every other response code
            // returns without writing anything.
            if (responseCode != InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED) {
                return
            }
            try {
                SdkContext.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                    .putBoolean("is_referrer_updated", true).apply()
                return
            } catch (t: Throwable) {
                error = t
            }
        }
        CrashGuard.handleThrowable(error, this)
    }

    override fun onSelectDocumentClicked() {
        val pickers = (delegate as MessagingActivity).k
        val mimeTypes = MessagingActivity.l
        pickers.documentPicker.launch(mimeTypes)
    }

    override fun onSelectMediaClicked() {
        val galleryPicker = (delegate as MessagingActivity).k.galleryPicker
        val mediaType = ImageAndVideo
        val request = MediaPickRequest()
        request.mediaType = mediaType
        request.mediaType = mediaType
        galleryPicker.launch(request)
    }

    override fun onSuccess(result: Any?) {}

    override fun onTakePhotoClicked(uri: Uri) {
        val activity = delegate as MessagingActivity
        // Assigns uri to activity.a first, whichever branch follows.
        activity.a = uri
        val permissionHelper = activity.i
        // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the camera is allowed. Otherwise
        // the permission is requested with request code 1001 and no photo is taken here.
        if (ContextPermissions.checkSelfPermission(permissionHelper.activity, "android.permission.CAMERA") == 0) {
            activity.k.takePhoto(uri)
        } else {
            val requester = activity.i
            val permissions = arrayOf("android.permission.CAMERA")
            ActivityPermissions.requestPermissions(requester.activity, permissions, 1001)
        }
    }

    /**
     * When the toolbar overflow is showing, panel 108 is reported closed. Otherwise panel 0 is
     * prepared with this menu, and panel 108 is reported open only if that preparation succeeds.
     */
    override fun onMenuModeChange(menu: MenuModel) {
        val callback = delegate as ToolbarMenuCallback
        val overflowShowing = callback.toolbarWrapper.toolbar.isOverflowMenuShowing()
        val windowCallback = callback.windowCallback
        if (overflowShowing) {
            windowCallback.onPanelClosed(108, menu)
        } else if (windowCallback.onPreparePanel(0, null, menu)) {
            windowCallback.onMenuOpened(108, menu)
        }
    }

    @Throws(IOException::class)
    override fun readUInt8(): Short {
        // Returns the next byte as 0 to 255. A -1 from the stream means end of data and becomes
        // the end-of-file exception instead of being returned.
        val read = (delegate as InputStream).read()
        if (read == -1) {
            throw `DefaultImageHeaderParser$Reader$EndOfFileException`()
        }
        return read.toShort()
    }

    /**
     * Clears all pending handler work, then finds menu among the showing popups by identity and
     * returns if it is absent. Otherwise it takes the popup after it and posts a HoverRunnable 200
     * ms from now, tokened with menu so e can cancel it. Example: with three showing menus and
     * menu at index 1, the next info is index 2; with menu at index 2, it is null.
     */
    override fun r(menu: MenuModel, item: MenuEntry) {
        val popup = delegate as CascadingPopup
        val handler = popup.handler
        handler.removeCallbacksAndMessages(null)
        val showingMenus = popup.showingMenus
        val size = showingMenus.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (showingMenus.get(index) as PopupMenuInfo).menu) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        index++
        val nextInfo: PopupMenuInfo? = if (index < showingMenus.size) showingMenus.get(index) as PopupMenuInfo else null
        val runnable = HoverRunnable(this, nextInfo, item, menu, 5)
        val uptime = SystemClock.uptimeMillis() + 200L
        popup.handler.postAtTime(runnable, menu, uptime)
    }

    open fun addExtraDataToNodeInfo(virtualViewId: Int, info: NodeInfo?, extraDataKey: String?, arguments: Bundle?) {}

    @Throws(IOException::class)
    override fun skip(count: Long): Long {
        // A negative count skips nothing.
        if (count < 0L) {
            return 0L
        }
        var remaining = count
        while (remaining > 0L) {
            val stream = delegate as InputStream
            val skipped = stream.skip(remaining)
            if (skipped > 0L) {
                remaining -= skipped
                continue
            }
            // When skip makes no progress, one byte is read to tell a stall from the end. A -1
            // stops the loop; otherwise that byte counts as skipped. The return is the number
            // actually skipped, so asking for 10 with 4 bytes left gives 4.
            if (stream.read() == -1) {
                break
            }
            remaining -= 1L
        }
        return count - remaining
    }

    /**
     * Hides the loading indicator, then shows the message text if one is given and the string
     * resource messageRes otherwise. Each step rechecks presenter.view, so a detached view just
     * skips the UI work.
     */
    override fun onMessage(messageRes: Int, message: String?) {
        val presenter = delegate as ControlPresenter
        val fragment = presenter.view as ControlFragment?
        if (fragment != null) {
            fragment.hideLoading()
        }
        if (message != null) {
            val view = presenter.view as ControlFragment?
            if (view != null) {
                Toast.makeText(view.requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        } else {
            val view = presenter.view as ControlFragment?
            if (view != null) {
                Toast.makeText(view.requireContext(), messageRes, Toast.LENGTH_SHORT).show()
            }
        }
    }

    open fun createNodeInfo(virtualViewId: Int): NodeInfo? {
        return null
    }

    override fun unlock() {
        (delegate as Lock).unlock()
    }

    open fun findFocus(focus: Int): NodeInfo? {
        return null
    }

    @Throws(IOException::class)
    override fun readBytes(length: Int, buffer: ByteArray): Int {
        var total = 0
        var read = 0
        // Loops because a single read may return fewer bytes than asked, and stops at length or at
        // end of data. Only a stream that is already at its end throws; a short read, such as 3 of
        // 8 bytes, returns 3. A length of 0 returns 0 without reading.
        while (total < length) {
            read = (delegate as InputStream).read(buffer, total, length - total)
            if (read == -1) {
                break
            }
            total += read
        }
        if (total == 0 && read == -1) {
            throw `DefaultImageHeaderParser$Reader$EndOfFileException`()
        }
        return total
    }

    fun getBoolean(key: String): Boolean {
        val value = getBundleString(key)
        // True for "1" or "true" in any letter case. Anything else, including a missing key, is
        // false.
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    /**
     * Null for a missing or empty value, or one that is not a decimal Int: "12" gives 12, while
     * "1.5" and "99999999999" give null.
     */
    fun getInteger(key: String): Int? {
        val value = getBundleString(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value)
            } catch (e: NumberFormatException) {
                stripNotificationPrefix(key)
                return null
            }
        }
        return null
    }

    /**
     * Null for a missing, empty or invalid JSON array string. The light, vibration and
     * localization readers rely on this null to return early.
     */
    fun getJsonArray(key: String): JSONArray? {
        val value = getBundleString(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return JSONArray(value)
            } catch (e: JSONException) {
                stripNotificationPrefix(key)
                return null
            }
        }
        return null
    }

    /**
     * Unwraps the UpdateComponent from the inner provider and throws a NullPointerException
     * instead of returning null.
     */
    override fun provideValue(): Any {
        val component = (delegate as ComponentProvider).provideValue() as UpdateComponent?
        if (component == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return component
    }
}
