package app.paging

import android.content.Context
import android.content.IntentFilter
import android.content.res.Resources
import android.os.BadParcelableException
import android.os.Handler
import android.os.Looper
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.util.TypedValue
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.InputMethodManager
import ble.ScanListener
import cache.BoundedCache
import app.core.ResultCallback
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.lanvoza.authentication.AuthenticationActivity
import com.lanvoza.model.domain.EolInfo
import com.lanvoza.model.domain.NewsRepeat
import com.lanvoza.model.domain.PopupNews
import com.lanvoza.model.domain.SwitchSetting
import com.lanvoza.rideplan.TimePlanPurchaseResult
import com.lanvoza.ticket.TicketContainerActivity
import app.analytics.events.EventLogger
import common.LockedHintState
import compat.DelegateImpl
import compat.PanelState
import coroutine.ResumableContinuation
import dfu.ScanHandle
import dfu.UpdateSession
import event.PointerEventState
import flow.FlowLaunch
import futures.Completions
import handlers.EventErrorHandler
import hit.HitNode
import http.ApiCall
import http.ApiResponse
import http.PendingResult
import http.ResponseCallback
import index.Entry
import index.EntryLookup
import inject.InstanceProvider
import insets.InsetsListener
import insets.InsetsSnapshot
import insets.ViewTask
import lambdas.EventParams
import lambdas.HintUpdate
import layout.NodeCoordinates
import logging.RmnLogger
import lru.EvictingMap
import matcher.OptionVisitor
import measurement.EventListener
import menu.MenuCallback
import menu.MenuModel
import org.json.JSONObject
import planstate.PlanUiState
import planstate.PlanViewModel
import plans.PlanPurchase
import plans.PopupNewsEntry
import plans.PurchaseDoneListener
import playcore.ContextHolder
import playcore.UpdateListenerRegistry
import pointer.PointerChanges
import pool.PooledBuffer
import prefs.Preferences
import reactive.ItemMapper
import reactive.PairMapper
import retrofit2.HttpException
import rmn.CallbackTask
import rmn.EventSuccessHandler
import rmn.GuardedRunnable
import remoteconfig.RmnConfig
import scanner.DecodeListener
import scanner.DecodeResult
import scanner.ScanSession
import sdk.RmnCore
import shared.ConfigDefaults
import tasks.BoundTask
import tickethost.TicketHost
import tickets.TicketPageFragment
import tracking.Anchor
import util.Bundles
import util.FlowBridge
import util.HttpRequests
import vector.ObjectVector
import java.util.ArrayDeque
import java.util.HashMap
import java.util.HashSet
import java.util.Optional
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern

// Holds one captured object; `kind` selects which role that object plays.
open class DispatchHolder : EntryLookup, DecodeListener, androidx.camera.core.impl.v_2, ResponseCallback,
    InsetsListener, PurchaseDoneListener, ItemMapper, InstanceProvider, ScanListener, MenuCallback {

    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * The marker byte is not read. The target is chosen from kind: kind 27 leaves it null, and any
     * kind not listed gets a main-looper Handler, which postOnMainThread casts the target to.
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        when (kind) {
            4 -> {
                val lock = Any()
                target = androidx.camera.core.impl.d_2(lock)
            }
            5 -> target = ConcurrentHashMap<Any, Any>()
            11 -> target = ObjectVector(arrayOfNulls<HitNode>(16))
            24 -> {
                target = HashMap<Any?, Any?>()
                HashMap<Any?, Any?>()
            }
            26 -> target = ArrayDeque<Any?>()
            27 -> {
            }
            else -> target = Handler(Looper.getMainLooper())
        }
    }

    /**
     * The map starts at size * 4 / 3 + 1 slots so that size entries stay under a 0.75 load factor.
     * For example, size 100 gives 134, and 100 / 134 is about 0.746.
     */
    constructor(size: Int) {
        kind = 19
        val cache = BoundedCache()
        cache.capacity = size
        cache.map = EvictingMap<String, Pattern>(size * 4 / 3 + 1, cache)
        target = cache
    }

    constructor(activity: AuthenticationActivity) {
        kind = 17
        target = activity
    }

    constructor(pageFetcherSnapshot: PageFetcherSnapshot) {
        kind = 0
        target = pageFetcherSnapshot
    }

    companion object {

        @JvmStatic
        fun collectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): DispatchHolder =
            DispatchHolder(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode), 22)

        /**
         * Both tasks go through the holder's main-thread path in this order: first the result
         * task, then the follow-up callback task.
         */
        @JvmStatic
        fun notifySuccess(holder: DispatchHolder, callback: ResultCallback?, value: Any?) {
            holder.postOnMainThread(BoundTask(1, callback, value))
            holder.postOnMainThread(CallbackTask(callback, 4))
        }
    }

    /**
     * The preview is paused before the beep and before the result is posted to the session
     * handler.
     */
    override fun onDecoded(result: DecodeResult) {
        val session = target as ScanSession
        session.scannerView.previewView.pause()
        session.beepManager.playBeepSoundAndVibrate()
        session.handler.post(BoundTask(3, this, result))
    }

    override fun D(option: androidx.camera.core.impl.c_2): Set<*> = ConfigDefaults.getPriorities(this, option)

    override fun openSubMenu(menu: MenuModel): Boolean {
        // Only the root menu reports onMenuOpened, and only when there is an action bar, a window
        // callback, and the delegate is not destroyed. The method always returns true.
        if (menu === menu.rootMenu()) {
            val delegate = target as DelegateImpl
            if (delegate.hasActionBar) {
                val callback = delegate.window.callback
                if (callback != null && !delegate.isDestroyed) {
                    callback.onMenuOpened(108, menu)
                }
            }
        }
        return true
    }

    /**
     * Without a stored config, the callback gets two tasks and no request is sent.
     */
    fun logEvent(context: Context, event: JSONObject, callback: ResultCallback?) {
        val headers = mutableMapOf("Content-Type" to "application/json")
        // Stored RMN configuration; unreadable JSON counts as missing
        val stored = Preferences.getString(context, "rmn_config", null)
        val config: RmnConfig? = if (stored != null) {
            try {
                val json = JSONObject(stored)
                RmnConfig(json.optInt("marketPlaceId"), json.optString("api", ""), json.optString("event", ""))
            } catch (e: Throwable) {
                null
            }
        } else {
            null
        }
        val eventHost = config?.event
        if (eventHost == null) {
            postOnMainThread(CallbackTask(callback, 0))
            postOnMainThread(CallbackTask(callback, 3))
            return
        }
        RmnLogger.shared.log("logEvent: %s", event)
        HttpRequests.post(
            RmnCore.instance.services().httpClient, eventHost.plus("/v0/proxy/events"), headers, event,
            EventSuccessHandler(event, this, callback, 0), EventErrorHandler(event, this, callback, 15), null, 96,
        )
    }

    /**
     * Runs inline on the main thread and otherwise posts through the target Handler. Either way,
     * calls from one thread keep their order.
     */
    fun postOnMainThread(runnable: Runnable) {
        val guarded = GuardedRunnable(runnable, 1)
        if (Looper.getMainLooper() == Looper.myLooper()) {
            guarded.run()
        } else {
            (target as Handler).post(guarded)
        }
    }

    /**
     * Only an AccessHint is passed on as such, and any other hint passes null in that slot.
     */
    fun processHint(viewportHint: ViewportHint) {
        val snapshot = target as PageFetcherSnapshot
        val tracker = snapshot.hintTracker
        val accessHint = viewportHint as? AccessHint
        val update = HintUpdate(viewportHint, 7)
        (tracker.state as LockedHintState).modify(accessHint, update)
    }

    fun buildCache(
        changes: PointerChanges,
        coordinates: NodeCoordinates,
        event: PointerEventState,
        isInBounds: Boolean,
    ): Boolean {
        val children = target as ObjectVector
        val size = children.size
        var changed = false
        if (size > 0) {
            val content = children.content
            var i = 0
            // Every child rebuilds its cache, even once a change was found
            do {
                // The child call sits left of || so that it runs for every child. With changed on
                // the left, short-circuiting would skip rebuilds once any child reported a change.
                changed = (content[i] as HitNode).buildCache(changes, coordinates, event, isInBounds) || changed
            } while (++i < size)
        }
        return changed
    }

    override fun W(option: androidx.camera.core.impl.c_2): androidx.camera.core.impl.M_2 =
        ConfigDefaults.getOptionPriority(this, option)

    override fun X(visitor: OptionVisitor) {
        ConfigDefaults.findOptions(this, visitor)
    }

    override fun Y(option: androidx.camera.core.impl.c_2, defaultValue: Any?): Any? =
        ConfigDefaults.retrieveOptionOrDefault(this, option, defaultValue)

    fun cleanUpHits(event: PointerEventState) {
        val children = target as ObjectVector
        // Walks backwards so that removeAt only shifts entries that have already been visited.
        for (i in children.size - 1 downTo 0) {
            if ((children.content[i] as HitNode).pointerIds.size == 0) {
                children.removeAt(i)
            }
        }
    }

    /**
     * Returns null after posting two failure tasks to the callback, so callers must stop when they
     * get null.
     */
    fun getApiHost(context: Context, callback: ResultCallback?): String? {
        // Stored RMN configuration; unreadable JSON counts as missing
        val stored = Preferences.getString(context, "rmn_config", null)
        val config: RmnConfig? = if (stored != null) {
            try {
                val json = JSONObject(stored)
                RmnConfig(json.optInt("marketPlaceId"), json.optString("api", ""), json.optString("event", ""))
            } catch (e: Throwable) {
                null
            }
        } else {
            null
        }
        val apiHost = config?.api
        if (apiHost == null) {
            postOnMainThread(CallbackTask(callback, 1))
            postOnMainThread(CallbackTask(callback, 2))
        }
        return apiHost
    }

    fun getPattern(regex: String): Pattern {
        val cache = target as BoundedCache
        // Only the lookup holds the lock, and compiling happens outside it. Two threads that miss
        // on the same regex may both compile it and both store it.
        val cached = synchronized(cache) {
            (cache.map as EvictingMap<String, Pattern>)[regex]
        }
        var pattern = cached as Pattern?
        if (pattern == null) {
            pattern = Pattern.compile(regex)
            (target as BoundedCache).put(regex, pattern)
        }
        return pattern
    }

    /**
     * Kind 12 maps EolInfo to a popup entry, kind 13 maps a response to the held setting, and
     * every other kind unpacks a two-element array for the PairMapper.
     */
    override fun apply(value: Any?): Any? {
        when (kind) {
            12 -> {
                val info = value as EolInfo
                val optional: Optional<PopupNewsEntry>
                // A popup is built only when the OS is at end of support and its version is not
                // marked fresh. Otherwise the result is an empty Optional.
                if (!info.isOsVersionFresh && info.isOsEndOfSupport) {
                    val news = PopupNews()
                    news.webUrl = info.eolUrl
                    news.priority = 2
                    news.repeatMode = NewsRepeat.EVERY_TIME_APP_IS_OPENED
                    news.beginAt = info.announceStartTime
                    news.endAt = info.announceEndTime
                    val localOSEndOfSupportPage = EolInfo.getLocalOSEndOfSupportPage()
                    optional = Optional.of(PopupNewsEntry(news, localOSEndOfSupportPage))
                } else {
                    optional = Optional.empty()
                }
                return optional
            }
            13 -> {
                // An unsuccessful response throws IllegalStateException instead of returning the
                // setting.
                check((value as ApiResponse).raw.isSuccessful)
                return target as SwitchSetting
            }
            else -> {
                val values = value as Array<Any?>
                if (values.size != 2) {
                    throw IllegalArgumentException("Array of size 2 expected but got " + values.size)
                }
                val first = values[0]
                val second = values[1]
                return (target as PairMapper).apply(first, second)
            }
        }
    }

    override fun onPurchaseDone() {
        val activity = (target as TicketPageFragment).requireActivity()
        val host = activity as? TicketHost
        if (host != null) {
            val anchor = Anchor.BOTTOM
            (host as TicketContainerActivity).openAt(anchor)
        }
    }

    /**
     * Throws ClassCastException when the config from l() holds any value for option C.
     */
    fun checkNoTargetOption() {
        if ((l() as androidx.camera.core.impl.k0_2).Y(androidx.camera.core.impl.v_2.C, null) != null) {
            throw ClassCastException()
        }
    }

    /**
     * A submenu closes the panel that owns its root menu, reports the close first, and forces
     * closing all menus. A root menu passes the caller's flag through. Null panels count as zero.
     */
    override fun closeMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        var closedMenu = menu
        val rootMenu = menu.rootMenu()
        val isSubMenu = rootMenu !== menu
        if (isSubMenu) {
            closedMenu = rootMenu
        }
        val delegate = target as DelegateImpl
        val panels = delegate.panels
        val count = panels?.size ?: 0
        var panel: PanelState? = null
        for (index in 0 until count) {
            val candidate = panels!![index]
            if (candidate != null && candidate.menu === closedMenu) {
                panel = candidate
                break
            }
        }
        if (panel != null) {
            if (isSubMenu) {
                delegate.callOnPanelClosed(panel.featureId, panel, rootMenu)
                delegate.closePanel(panel, true)
            } else {
                delegate.closePanel(panel, allMenusAreClosing)
            }
        }
    }

    fun hideKeyboard() {
        // A null target makes this a no-op.
        val view = target as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Nothing is posted for a null callback.
     */
    fun notifyFailure(callback: ResultCallback?, error: Throwable) {
        if (callback == null) {
            return
        }
        postOnMainThread(BoundTask(2, error, callback))
        postOnMainThread(CallbackTask(callback, 5))
    }

    fun applyAuthTheme() {
        val value = TypedValue()
        val theme = (target as AuthenticationActivity).theme
        theme.resolveAttribute(2130970076, value, true)
        if (theme.resolveAttribute(2130970074, value, true)) {
            theme.getDrawable(value.resourceId)
        }
        theme.resolveAttribute(2130969791, value, true)
        applyThemeOverlay(theme, value)
    }

    override fun e(option: androidx.camera.core.impl.c_2): Boolean = ConfigDefaults.containsOption(this, option)

    fun acquire(): PooledBuffer {
        val buffer = synchronized(target as ArrayDeque<Any?>) {
            (target as ArrayDeque<Any?>).poll() as PooledBuffer?
        }
        // An empty pool yields a new buffer.
        return buffer ?: PooledBuffer()
    }

    /**
     * Buffers past the tenth are dropped instead of pooled.
     */
    fun release(buffer: PooledBuffer) {
        synchronized(target as ArrayDeque<Any?>) {
            // Keeps at most ten pooled buffers
            if ((target as ArrayDeque<Any?>).size < 10) {
                (target as ArrayDeque<Any?>).offer(buffer)
            }
        }
    }

    /**
     * The index is ignored, and the held entry is always returned.
     */
    override fun get(i: Int): Entry = target as Entry

    override fun h(option: androidx.camera.core.impl.c_2, priority: androidx.camera.core.impl.M_2): Any? =
        ConfigDefaults.retrieveOptionWithPriority(this, option, priority)

    /**
     * Compare-and-set loop: it retries until no other writer changed uiState between the read and
     * the write, so a concurrent update is never overwritten.
     */
    fun handlePurchaseError(error: Throwable) {
        val viewModel = target as PlanViewModel
        viewModel.onError(error)
        val state = viewModel.uiState
        var value: Any?
        do {
            value = state.value
        } while (!state.compareAndSet(
                value,
                PlanUiState.copyWithMask(value as PlanUiState, null, null, null, null, null, null, null, null, 239),
            )
        )
    }

    /**
     * Kind 6 fails the pending result, and every other kind resumes the held continuation with the
     * failure.
     */
    override fun onCallFailed(call: ApiCall, t: Throwable) {
        when (kind) {
            6 -> Completions.fail(target as PendingResult, t)
            else -> (target as ResumableContinuation<Any?>).resumeWith(Result.failure(t))
        }
    }

    /**
     * Logs the success, restarts plan observation in the view model's scope, refreshes, then
     * publishes the result through the same compare-and-set loop as the error path.
     */
    fun handlePurchaseSuccess(purchase: PlanPurchase) {
        val plan = purchase.plan
        val title = plan.title
        val viewModel = target as PlanViewModel
        val tracker = viewModel.tracker
        val bundle = Bundles.bundleOf(EventParams.forScreen(tracker, "rental_plans", title))
        EventLogger.log(tracker.logger, "rental_plans_pay_success", bundle, 4)
        FlowLaunch.launchIn(
            FlowBridge.asFlow(viewModel.repository.observePlans()),
            androidx.lifecycle.k0_2.l(viewModel),
        )
        viewModel.refresher.refresh()
        val freeDistInMeters = plan.freeDistInMeters
        val result = TimePlanPurchaseResult(
            plan.title,
            if (freeDistInMeters != null) freeDistInMeters.toInt() / 1000 else 0,
            purchase.order.useEndAt,
        )
        val state = viewModel.uiState
        var value: Any?
        do {
            value = state.value
        } while (!state.compareAndSet(
                value,
                PlanUiState.copyWithMask(value as PlanUiState, null, null, null, null, null, null, result, null, 175),
            )
        )
    }

    /**
     * A listener that is already registered is ignored. The proxy is created and stored under the
     * list lock, while the service call happens outside it.
     */
    fun registerListener(listener: EventListener) {
        val api = target as com.google.android.gms.internal.measurement.h0_2
        val listeners = api.e
        val proxy: com.google.android.gms.internal.measurement.g0_2
        synchronized(listeners) {
            for (i in 0 until api.e.size) {
                if (listener == (api.e[i] as android.util.Pair<*, *>).first) {
                    return
                }
            }
            proxy = com.google.android.gms.internal.measurement.g0_2(listener)
            api.e.add(android.util.Pair(listener, proxy))
        }
        val service = api.h
        if (service != null) {
            try {
                service.registerOnMeasurementEventListener(proxy)
                return
            } catch (e: RemoteException) {
            } catch (e: BadParcelableException) {
            } catch (e: IllegalArgumentException) {
            } catch (e: IllegalStateException) {
            } catch (e: NetworkOnMainThreadException) {
            } catch (e: NullPointerException) {
            } catch (e: SecurityException) {
            } catch (e: UnsupportedOperationException) {
            }
        }
        // Reached when there is no service or the service call threw one of the caught exceptions.
        // The proxy is then handed to api.e wrapped in an n0_2.
        api.e(com.google.android.gms.internal.measurement.n0_2(api, proxy, 2))
    }

    /**
     * The target is re-read on every pass. A detached child is cancelled and removed without
     * advancing i, because the next child has moved into slot i. An attached child advances i
     * before recursing into its own children.
     */
    fun removeDetachedNodes() {
        var i = 0
        while (true) {
            val children = target as ObjectVector
            if (i >= children.size) {
                return
            }
            val child = children.content[i] as HitNode
            if (!child.modifierNode.isAttached) {
                child.dispatchCancel()
                children.removeAt(i)
                continue
            }
            i++
            child.removeDetachedNodes()
        }
    }

    override fun l(): androidx.camera.core.impl.N_2 = androidx.camera.core.impl.k0_2.c

    fun applyThemeOverlay(currentTheme: Resources.Theme, typedValue: TypedValue) {
        if (currentTheme.resolveAttribute(2130969682, typedValue, true)) {
            val resourceId = typedValue.resourceId
            // A zero resource id means the attribute names no theme, so the current theme is kept.
            if (resourceId != 0) {
                (target as AuthenticationActivity).setTheme(resourceId)
            }
        }
    }

    /**
     * A non-editor anchor uses whatever view already has focus in its window, while an editor
     * takes focus itself. The content view is the fallback. The task is posted only once the view
     * has window focus.
     */
    fun showKeyboard() {
        val anchor = target as View? ?: return
        var view: View?
        if (!anchor.isInEditMode && !anchor.onCheckIsTextEditor()) {
            view = anchor.rootView.findFocus()
        } else {
            anchor.requestFocus()
            view = anchor
        }
        if (view == null) {
            view = anchor.rootView.findViewById<View>(android.R.id.content)
        }
        if (view != null && view.hasWindowFocus()) {
            view.post(ViewTask(view, 0))
        }
    }

    /**
     * Kind 6 completes with the body only for a successful response and otherwise fails with an
     * HttpException. Other kinds resume with the raw response whatever its status.
     */
    override fun onCallResponse(call: ApiCall, response: ApiResponse) {
        when (kind) {
            6 -> {
                val successful = response.raw.isSuccessful
                val pending = target as PendingResult
                if (successful) {
                    Completions.complete(pending, response.body)
                } else {
                    Completions.failHttp(pending, HttpException(response))
                }
            }
            else -> (target as ResumableContinuation<Any?>).resumeWith(Result.success(response))
        }
    }

    /**
     * Insets are kept only when the layout fits system windows, and a relayout is requested only
     * when the kept value changes. The returned insets have their system insets consumed.
     */
    override fun onApplyInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        val layout = target as CollapsingToolbarLayout
        val appliedInsets = if (layout.fitsSystemWindows) insets else null
        if (layout.A0 != appliedInsets) {
            layout.A0 = appliedInsets
            layout.requestLayout()
        }
        return insets.impl.consumeSystemInsets()
    }

    override fun onScanResults(results: List<*>) {
    }

    override fun s(option: androidx.camera.core.impl.c_2): Any? = ConfigDefaults.retrieveOption(this, option)

    override fun onScanFailed(errorCode: Int, message: String) {
        // Stops scanning only if a scan handle exists.
        val handle = (target as UpdateSession).scanHandle as ScanHandle?
        handle?.stop()
    }

    override fun u(): Set<*> = ConfigDefaults.listOptions(this)

    override fun provide(): Any? {
        val context = ((target as UpdateRegistrySource).contextHolder as ContextHolder).context
        ConfigDefaults.formatProcessTag(
            "UID: [", android.os.Process.myUid(), "]  PID: [", "] ", android.os.Process.myPid(),
        ).plus("AppUpdateListenerRegistry")
        IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS")
        val registry = UpdateListenerRegistry()
        HashSet<Any>()
        context.applicationContext
        return registry
    }
}
