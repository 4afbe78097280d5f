/*
 * Wraps one untyped value and lets a single class stand in for many unrelated callback interfaces,
 * with the integer kind recording which role the value plays. The secondary constructors build or
 * convert their argument into the stored value and fix the kind, for example 5 for a list of proto
 * fields, 14 for a content provider client and 27 for a consent map. Most interface methods just
 * cast value to the type their role expects and delegate to it, so calling a method that doesn't
 * match how the holder was built throws ClassCastException. A few methods, such as performAction,
 * toString and the notifyRange methods, branch on kind to choose behaviour. Consent maps go
 * through fromFlagString and toString as a string of the form "1" followed by one code per consent
 * type.
 */
package app.minevel.push

import android.app.ActivityManager
import android.content.ClipData
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import android.view.ContentInfo
import android.view.KeyEvent
import androidx.appcompat.widget.l0_2
import androidx.lifecycle.k0_2
import androidx.profileinstaller.ProfileInstallReceiver
import app.paging.AdapterCallback
import app.paging.FragmentHolder
import app.support3.AnalyticsContext
import app.support3.AnalyticsService
import app.support3.ConsentHolder
import app.support3.ConsentState
import app.support3.ConsentType
import app.dialog3.CacheEventSource
import app.account.AccountSettingsViewModel
import app.account.LogoutAction
import app.core.ParkingController
import app.coroutines.CoroutineLauncher
import app.mapdelegate.MarkerController
import app.ui.lambdas.DefaultKeyHandler
import app.ui.lambdas.KeyAction
import app.ui.lambdas.KeyBindings
import app.ui.lambdas.KeyHandler
import app.keyevent.MetaKeyUtil
import app.analytics3.IdPacker
import app.bitmap.BitmapUtils
import app.log.LogSink
import app.update.ipc.Provider
import ui.settings.FlowOwner
import app.base.BaseRequest
import app.memory.CacheEntry
import app.memory.Callbacks
import app.fling.FlingCallback
import app.fling.FlingContinuation
import app.fling.FlingRunner
import app.fling.Gesture
import app.profile.DataListener
import app.functions.Mapper
import app.util.Observer
import app.ui.ListenerCallback
import app.release.Releasable
import app.scroll.VelocityTracker2
import app.animation.Fling
import app.animation.Offset
import app.cache.CacheConfig
import app.state.StateSource
import app.tasks.EventTask
import app.services.ServiceHolder
import app.services.ServiceInfo2
import app.requests.RequestPair
import app.values.FirstValue
import app.checks.Checks
import app.proto.ProtoField
import app.proto.ProtoTypeTable
import app.recaptcha.RecaptchaCallback
import app.recaptcha.RecaptchaService
import app.recaptcha.RecaptchaServiceProxy
import coil.memory.MemoryCache
import com.google.android.gms.common.api.c_2
import com.google.android.gms.common.api.internal.k
import com.google.android.gms.recaptchabase.InitRequest
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.sidesheet.SideSheetBehavior
import com.squareup.picasso.p_2
import com.lanvoza.account.driverlicense.DriverLicenseVerificationActivity
import com.lanvoza.account.settings.AccountSettingsFragment
import com.lanvoza.maincontainer.MainActivity
import com.lanvoza.mainpage.keypage.OngoingRentalService
import com.lanvoza.model.domain.ParkingInfo
import java.io.Serializable
import java.util.EnumMap
import java.util.HashMap
import kotlin.math.abs
import kotlin.math.max
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException

/** `kind` selects which of the wrapped roles `value` plays. */
class TaggedHolder(firstParam: Any?, val kind: Int) :
    Callbacks, Gesture, DataListener, Mapper, Provider, Observer, l0_2,
    k, ListenerCallback, KeyHandler, Releasable, CacheEventSource, ConsentHolder {
    /**
     * Kind 24; the null check runs only after the primary constructor has already stored b.
     */
    constructor(b: BaseRequest) : this(b, 24) {
        Checks.checkNotNull(b)
    }
    
    /**
     * Stores the field list from fieldsOf, so item(index) can read entries back by position.
     */
    constructor(typeTable: ProtoTypeTable) : this(fieldsOf(typeTable), 5)
    
    /**
     * Stores a fresh copy, so later setConsent calls don't change the caller's map.
     */
    constructor(map: EnumMap<ConsentType, ConsentState>) : this(copyOf(map), 27)
    
    constructor(context: Context) : this(memoryCache(context), 8)
    
    /**
     * Picks a starting value from the kind alone; see initialValue.
     */
    constructor(kind: Int) : this(initialValue(kind), kind)
    
    /**
     * acquireUnstableContentProviderClient can return null when no provider matches the uri, which
     * is why queryProvider and close both accept a null value.
     */
    constructor(context: Context, uri: Uri) : this(
        context.contentResolver.acquireUnstableContentProviderClient(uri), 14
    )
    
    constructor(info: ContentInfo) : this(info, 20)
    
    /**
     * Mutable and shared by every role; its runtime type must match what the methods used with
     * this kind cast it to.
     */
    var value: Any? = firstParam
    companion object {
        @JvmStatic
        fun fromFlagString(string: String): TaggedHolder {
            // Holds the parsed states; it is filled only if the string passes the format check
            // below.
            val enumsMap = EnumMap<ConsentType, ConsentState>(
                ConsentType::class.java
            )
            // Needs a leading '1' plus at least one character per consent type; with 4 types,
            // "1abcd" is parsed while "1abc" or "0abcd" gives an empty consent holder. Characters
            // past the last type are ignored.
            if (string.length < ConsentType.values().size + 1 || string[0] != '1') {
                return TaggedHolder(27)
            }
            var charIndex = 1
            // Consumes characters in the same ConsentType.values() order that toString writes
            // them, so a string built by toString for kind 27 parses back to the same states.
            ConsentType.values().forEach { letter ->
                enumsMap.put(
                    letter,
                    ConsentState.fromCode(string[charIndex++])
                )
            }
            return TaggedHolder(enumsMap)
        }
        
        @JvmStatic
        private fun copyOf(map: EnumMap<ConsentType, ConsentState>): EnumMap<ConsentType, ConsentState> {
            val copy = EnumMap<ConsentType, ConsentState>(ConsentType::class.java)
            copy.putAll(map)
            return copy
        }
        
        /**
         * Kind 6 starts with null, 26 with an empty HashMap and 27 with an empty consent map; any
         * other kind gets a ConcurrentPool on API 24 and above, or LogSink(17) below that.
         */
        @JvmStatic
        private fun initialValue(kind: Int): Any? {
            when (kind) {
                6 -> return null
                26 -> return HashMap<Any?, Any?>()
                27 -> return EnumMap<ConsentType, ConsentState>(ConsentType::class.java)
            }
            return if (Build.VERSION.SDK_INT >= 24) ConcurrentPool() else LogSink(17)
        }
        
        @JvmStatic
        private fun memoryCache(context: Context): p_2 {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Uses largeMemoryClass when the app requests a large heap, otherwise memoryClass, and
            // converts megabytes to bytes; 256 MB gives 268435456.
            val memoryClassBytes =
                ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0).let { if (it) activityManager.largeMemoryClass else activityManager.memoryClass } * 1048576L
            // Target 1/7 of the available RAM on the heap.
            val memoryCacheSize = (memoryClassBytes / 7L).toInt()
            return p_2(memoryCacheSize)
        }
        
        // Entries from `threshold` on are rebuilt with the flag set.
        @JvmStatic
        private fun fieldsOf(x: ProtoTypeTable): List<ProtoField> {
            val fieldList: List<ProtoField> = x.entries
            // Only when bit 0 of bits is set are any entries rewritten; otherwise the table's list
            // is returned unchanged.
            if ((x.bits and 1) != 1) {
                return fieldList
            }
            val threshold = x.threshold
            // With threshold 2 and four entries, indices 0 and 1 are kept as they are and indices
            // 2 and 3 are rebuilt.
            return fieldList.mapIndexed { index, p0 ->
                if (index < threshold) p0
                else {
                    val build = ProtoField.toBuilder(p0)
                    // Sets the 2 bit alongside flagged so both agree on the rebuilt field.
                    build.bits = build.bits or 2
                    build.flagged = true
                    val built = build.build()
                    // A rebuilt field that fails isInitialized aborts the whole conversion and
                    // throws, instead of leaving a partial list.
                    if (!built.isInitialized()) {
                        throw UninitializedMessageException()
                    }
                    built
                }
            }
        }
    }
    
    /**
     * An empty or null event name can't be scheduled, so it is reported through the service's
     * error log instead; if there is no service, nothing happens.
     */
    override fun logEvent(str: String?, str1: String?, bundle: Bundle?) {
        val analyticsContext = value as AnalyticsContext
        if (TextUtils.isEmpty(str)) {
            val service: AnalyticsService? = analyticsContext.service
            if (service != null) {
                val analyticsLogger = service.logger
                AnalyticsService.ensureInitialized(analyticsLogger)
                analyticsLogger.errorLog.log(
                    str1, "AppId not known when logging event"
                )
                return
            }
        } else analyticsContext.getScheduler().execute(
            EventTask(
                this, str, str1, bundle, 11
            )
        )
    }
    
    override fun putInCache(key: MemoryCache.Key, bitmap: Bitmap, extras: MutableMap<String?, Any?>?) {
        // Size is computed from the bitmap before storing so the cache can account for its memory.
        val size = BitmapUtils.allocationSize(bitmap)
        val b: CacheConfig = value as CacheConfig
        b.store(key, bitmap, extras, size)
    }
    
    override fun performAction() {
         when (kind) {
            // Starts MainActivity in a new task and clears the existing one, so the verification
            // screen can't be returned to with Back.
            23 -> {
                 val b: DriverLicenseVerificationActivity = value as DriverLicenseVerificationActivity
                 val intent = Intent(b, MainActivity::class.java)
                 val flags: Int = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                 intent.setFlags(flags)
                 b.startActivity(intent)
            }
            else -> {
                 // Any other kind is treated as the account settings screen: the rental service is
                 // stopped before logout starts.
                 val b: AccountSettingsFragment = value as AccountSettingsFragment
                 val context = b.requireContext()
                 val intent1 = Intent(context, OngoingRentalService::class.java)
                 context.stopService(intent1)
                 val accountViewModel: AccountSettingsViewModel = b.viewModel
                 // Runs LogoutAction through CoroutineLauncher, using the result of k0_2.l on the
                 // view model as the first argument.
                 CoroutineLauncher.launch(
                     k0_2.l(accountViewModel),
                     null,
                     null,
                     LogoutAction(accountViewModel, null),
                     3
                 )
            }
        }
    }
    
    /**
     * Pairs the owner's first and second values, each cast to its expected type.
     */
    override fun createRequest(): Any {
        val b = value as FlowOwner
        val g = b.first as FirstValue
        val s = b.second as MarkerController
        return RequestPair(g, s)
    }
    
    override fun animateFling(
        scope: VelocityTracker2,
        distance: Float,
        velocity: Float,
        callback: FlingCallback,
        continuation: FlingContinuation
    ): Any {
        // The velocity becomes the vertical component of the start vector; the horizontal part is
        // zero.
        val vector = Offset.create(0.0f, velocity)
        // The target keeps the size of distance but takes its sign from velocity, so distance -50
        // with velocity 300 gives a target of 50.
        val vLength = abs(distance)
        return FlingRunner.run(
            scope, Math.signum(velocity) * vLength, distance, vector,
            value as Fling, callback, continuation
        )
    }
    
    override fun mapKeyEvent(event: KeyEvent): KeyAction? {
        var action: KeyAction? = null
        // Shift plus Ctrl is checked before Ctrl alone; otherwise Ctrl+Shift+Left would match the
        // plain Ctrl branch and move a word instead of selecting it.
        if (event.isShiftPressed && event.isCtrlPressed) {
            val k = IdPacker.packId(event.keyCode)
            action = if (MetaKeyUtil.matches(k, KeyBindings.directionLeft)) {
                KeyAction.SELECT_LEFT_WORD
            } else if (MetaKeyUtil.matches(k, KeyBindings.directionRight)) {
                KeyAction.SELECT_RIGHT_WORD
            } else if (MetaKeyUtil.matches(k, KeyBindings.directionUp)) {
                KeyAction.SELECT_PREV_PARAGRAPH
            } else if (MetaKeyUtil.matches(k, KeyBindings.directionDown)) {
                KeyAction.SELECT_NEXT_PARAGRAPH
            } else {
                null
            }
        } else if (event.isCtrlPressed) {
            val k = IdPacker.packId(event.keyCode)
            action = if (MetaKeyUtil.matches(k, KeyBindings.directionLeft)) {
                KeyAction.LEFT_WORD
            } else if (MetaKeyUtil.matches(k, KeyBindings.directionRight)) {
                KeyAction.RIGHT_WORD
            } else if (MetaKeyUtil.matches(k, KeyBindings.directionUp)) {
                KeyAction.PREV_PARAGRAPH
            } else if (MetaKeyUtil.matches(k, KeyBindings.directionDown)) {
                KeyAction.NEXT_PARAGRAPH
            } else if (MetaKeyUtil.matches(
                    k,
                    KeyBindings.deletePrevChar
                )
            ) {
                KeyAction.DELETE_PREV_CHAR
            } else if (MetaKeyUtil.matches(
                    k,
                    KeyBindings.delete
                )
            ) {
                KeyAction.DELETE_NEXT_WORD
            } else if (MetaKeyUtil.matches(
                    k,
                    KeyBindings.backspace
                )
            ) {
             KeyAction.DELETE_PREV_WORD
            } else if (MetaKeyUtil.matches(
                    k,
                    KeyBindings.deselect
                )
            ) {
                KeyAction.DESELECT
            } else {
                null
            }
        } else if (event.isShiftPressed) {
            val k = IdPacker.packId(event.keyCode)
            action = if (MetaKeyUtil.matches(k, KeyBindings.moveHome)) {
                KeyAction.SELECT_LINE_LEFT
            } else if (MetaKeyUtil.matches(k, KeyBindings.moveEnd)) {
                KeyAction.SELECT_LINE_RIGHT
            } else {
                null
            }
        } else if (event.isAltPressed) {
            val k = IdPacker.packId(event.keyCode)
            action = if (MetaKeyUtil.matches(k, KeyBindings.backspace)) {
                KeyAction.DELETE_FROM_LINE_START
            } else if (MetaKeyUtil.matches(k, KeyBindings.delete)) {
                KeyAction.DELETE_TO_LINE_END
            } else {
                null
            }
        }
        // Keys none of the branches recognise, including unmodified keys, go to the wrapped
        // default handler.
        return action ?: (value as DefaultKeyHandler).mapKeyEvent(event)
    }
    
    /**
     * Stores the info on the controller as a side effect, then maps it to its parking lot id.
     */
    override fun apply(parkingInfo: Any): Any? {
        val info = parkingInfo as ParkingInfo
        (value as ParkingController).parkingInfo = info
        return info.parkingLotId
    }
    
    override fun getFlags2(): Int {
        return (value as ContentInfo).flags
    }
    
    override fun getClip2(): ClipData {
        return (value as ContentInfo).clip
    }
    
    override fun getSource2(): Int {
        return (value as ContentInfo).source
    }
    
    /**
     * Valid only for kind 5 holders; an out-of-range index throws from the list.
     */
    fun item(index: Int): ProtoField {
        return (value as List<*>)[index] as ProtoField
    }
    
    override fun createHelper(): Any {
        val context = ((value as FragmentHolder).component as ServiceHolder).context
        return ServiceInfo2(context)
    }
    
    override fun setResult(resultCode: Int, resultData: Serializable?) {
        if (resultCode == 6
            || resultCode == 7
            || resultCode == 8
        ) {
            resultData as Throwable?
        }
        (value as ProfileInstallReceiver).setResultCode(resultCode)
    }
    
    fun getRemainingSpace(): Int {
        // Clamps at zero, so when l plus n exceeds m the method returns 0 rather than a negative
        // number.
        return max(
            0,
            (value as SideSheetBehavior<*>).m
            - (value as SideSheetBehavior<*>).l - (value as SideSheetBehavior<*>).n
        )
    }
    
    fun setConsentFromCode(type: ConsentType, result: Int) {
        // Both -20 and 0 map to API, and any code not listed becomes UNSET.
        val state: ConsentState = when (result) {
            -30 -> ConsentState.TCF
            -20 -> ConsentState.API
            -10 -> ConsentState.MANIFEST
            0 -> ConsentState.API
            30 -> ConsentState.INITIALIZATION
            else -> ConsentState.UNSET
        }
        setConsent(type, state)
    }
    
    override fun onStateChanged(sheet: Int) {}
    
    fun setConsent(type: ConsentType, state: ConsentState) {
        // Requires a kind 27 holder; it writes into the holder's own copy of the map.
        val consentMap = value as EnumMap<ConsentType, ConsentState>
        consentMap[type] = state
    }
    
    override fun getContentInfo(): ContentInfo {
        return value as ContentInfo
    }
    
    override fun toString(): String {
        when (kind) {
            20 -> {
                // Kind 20 wraps the platform ContentInfo's own text in ContentInfoCompat{...}.
                val sb = StringBuilder("ContentInfoCompat{")
                sb.append(value as ContentInfo)
                sb.append('}')
                return sb.toString()
            }
            27 -> {
                // Writes the format that fromFlagString reads: a leading '1', then one code per
                // consent type in enum order, with UNSET standing in for missing entries.
                val builder = StringBuilder("1")
                for (type in ConsentType.values()) {
                    val consentState = (value as EnumMap<ConsentType, ConsentState?>)[type] ?: ConsentState.UNSET
                    builder.append(ConsentState.toCode(consentState))
                }
                return builder.toString()
            }
            else -> return super.toString()
        }
    }
    
    override fun m(
        c: c_2,
        source: TaskCompletionSource<*>
    ) {
        val recaptchaService = c as RecaptchaService
        // The stored value must be the init request to send.
        val initRequest = value as InitRequest
        // The callback carries the task completion source, so the service's reply completes the
        // caller's task.
        val callback = RecaptchaCallback(1, source)
        val serviceProxy = recaptchaService.getService() as RecaptchaServiceProxy
        val parcel = Parcel.obtain()
        // The service reads the interface token, then the callback binder, then the 1 and the
        // request in this exact order, so reordering these writes would break the call.
        parcel.writeInterfaceToken("com.google.android.gms.recaptchabase.internal.IRecaptchaBaseService")
        parcel.writeStrongBinder(callback)
        parcel.writeInt(1)
        initRequest.writeToParcel(parcel, 0)
        // Sends the parcel with transaction code 1.
        serviceProxy.transact(parcel, 1)
    }
    
    fun shouldLog(): Boolean {
        val service = value as AnalyticsService
        // True only when the service has no app id and its logger accepts level 3; a set app id
        // returns false without touching the logger.
        if (TextUtils.isEmpty(service.appId)) {
            val logger = service.logger
            AnalyticsService.ensureInitialized(logger)
            if (logger.isLoggable(3)) return true
        }
        return false
    }
    
    override fun queryProvider(uri: Uri, strings: Array<String?>?, strings1: Array<String?>?): Cursor? {
        // A null client, from a provider that could not be acquired, yields a null cursor rather
        // than an exception.
        val b = value as ContentProviderClient? ?: return null
        try {
            // The selection has one placeholder, which strings1 is expected to fill.
            return b.query(uri, strings, "query = ?", strings1, null, null)
        } catch (e: RemoteException) {
            return null
        }
    }
    
    override fun lookup(key: MemoryCache.Key): CacheEntry? {
        return null
    }
    
    override fun close() {
        (value as ContentProviderClient?)?.release()
    }
    
    fun notifyRangeChanged(i: Int, j: Int) {
        when (kind) {
            // Kind 1 forwards the range to the adapter's update callback; a count j of zero or
            // below sends nothing.
            1 -> if (j > 0) {
                (value as AdapterCallback).updateCallback.onChanged(i, j, null)
            }
            else -> if (j > 0) {
                // Other kinds ignore the position and count and just refresh the state source,
                // again only when j is positive.
                StateSource.refresh(value as StateSource)
            }
        }
    }
    
    fun notifyRangeInserted(i: Int, j: Int) {
        when (kind) {
            // Same split as notifyRangeChanged: kind 1 reports the insertion with its exact range,
            // while other kinds trigger a full refresh.
            1 -> if (j > 0) {
                (value as AdapterCallback).updateCallback.onInserted(i, j)
            }
            else -> if (j > 0) {
                StateSource.refresh(value as StateSource)
            }
        }
    }
    
    fun notifyRangeRemoved(i: Int, j: Int) {
        when (kind) {
            // Removals follow the same pattern, so a kind 1 adapter sees onRemoved(i, j) only for
            // a positive count.
            1 -> if (j > 0) {
                (value as AdapterCallback).updateCallback.onRemoved(i, j)
            }
            else -> if (j > 0) {
                StateSource.refresh(value as StateSource)
            }
        }
    }
}
