/*
 * Runs one of many small jobs picked by taskId, reading its two inputs from primary and secondary
 * and casting them to the types that job expects. The jobs wire camera surfaces into a GL
 * processor, apply refreshed access tokens, queue, persist and forward app events, report which
 * SDK classes are present, index view trees, track activities, fragments and WebViews for a
 * campaign manager, and send socket messages. Most state they touch lives in shared objects such
 * as EventQueue, EventRetryPolicy, TokenManager and the tracker or socket passed in, not in this
 * class. A taskId must be paired with matching arguments, or the cast in run throws when the task
 * runs rather than when it is built; any id above 28 falls to the custom-event branch.
 */
package app.task

import actions.ShopAction
import adapterstate.AdapterStateRestorer
import adapterstate.StatefulAdapter
import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.util.LongSparseArray
import android.util.Pair
import android.util.Size
import android.view.Surface
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.camera.view.PreviewView
import androidx.fragment.app.Fragment as SupportFragment
import androidx.work.impl.workers.ConstraintTrackingWorker
import appevents.AppIdPair
import appevents.EventLogger
import appevents.EventPersistence
import appevents.EventQueue
import appevents.FlushMode
import app.analytics.FlushReason
import appevents.LoggedEvent
import appevents.SessionEvents
import behavior.BehaviorTracker
import behavior.SocketClient
import aideal.TrackTarget
import aideal.WebViewBridge
import billing.BillingClientBridge
import camera.OutputEvent
import app.callbacks2.SurfaceRequestHolder
import codeless.CodelessEventLogger
import codeless.ViewIndexer
import com.facebook.AccessToken
import app.layout4.ListenableFuture
import consumer.EventConsumer
import crashguard.CrashGuard
import eventconfig.EventSettings
import eventloop.EventLoop
import eventretry.EventRetryPolicy
import fbcore.GraphResponse
import fbcore.RefreshBatchCallback
import fbcore.RequestCallback
import fbcore.SdkSettings
import fbcore.TextureHolder
import fbcore.TokenManager
import foreground.ForegroundInfoTask
import future.CancelledState
import future.SettableResult
import gateway.GatewayEventType
import gateway.GatewayEvents
import gateway.GatewayForwarder
import glutil.GlChecks
import app.receipt.ViewHierarchyCaptureTask
import listener.OutputSurfaceListener
import listutil.ListUtils
import logging.Logs
import org.json.JSONArray
import org.json.JSONObject
import preview.ConnectionListener
import preview.PreviewHost
import priority.DeliveryPriority
import processing.SurfaceProcessor
import processing.SurfaceReleaseListener
import purchasehistory.PurchaseHistoryQuery
import reports.ReportQueue
import results.RetryResult
import sdkcore.SdkCore
import sdkutil.CurrentAccessToken
import sdkutil.IndexRequestFactory
import app.util.SdkUtils
import session.SessionTracker
import socket.ConnectAction
import socket.SocketEventListener
import suggestion.InputViewObserver
import surfacereq.SurfaceRequestSlot
import transport.DeliveryRuntime
import webtasks.WebViewTask
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.Timer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * A single Runnable type covers every job, so the caller picks the job by number and passes both
 * inputs untyped; nothing is checked until run executes, and a wrong pairing fails there with a
 * ClassCastException.
 */
class InAppWebViewClient(
    val taskId: Int,
    val primary: Any?,
    val secondary: Any?
) : Runnable {

    /**
     * Fixes taskId to 3 and swaps the argument order, so the output becomes primary and the
     * processor secondary, which is the order case 3 casts them in.
     */
    constructor(processor: SurfaceProcessor, output: OutputSurface) : this(3, output, processor)

    /**
     * Each branch reads only primary, secondary and shared state and returns nothing; several
     * branches route throwables to CrashGuard rather than letting them escape, while the others
     * let exceptions propagate to whoever runs the task.
     */
    override fun run() {
        when (taskId) {
            0 -> {
                // hand an event for the output surface to the stored consumer
                val output = primary as OutputSurface
                // The reference is read when the task runs, not when it is built, so the consumer
                // stored at that moment receives the event; an empty reference makes the cast
                // throw before accept is reached.
                val consumer = (secondary as AtomicReference<*>).get() as EventConsumer
                consumer.accept(OutputEvent(output))
            }

            1 -> {
                // forward the worker's foreground info unless the pending result was cancelled
                val task = primary as ForegroundInfoTask
                val resultFuture = secondary as SettableResult
                val state = task.pendingResult
                val info = state.value
                // A cancelled pending result cancels resultFuture with the interrupt flag set;
                // otherwise resultFuture is chained to the worker's foreground-info future and
                // completes when that one does.
                if (info !is CancelledState) {
                    val resultValue = task.worker.requestForegroundInfo()
                    resultFuture.setFuture(resultValue)
                } else {
                    resultFuture.cancel(true)
                }
            }

            2 -> {
                // create an input surface on the GL thread and provide it to the request
                val glSurfaceView = primary as SurfaceProcessor
                // The count is raised before the GL checks below, so it stands even if one of
                // those checks throws.
                glSurfaceView.inputSurfaceCount += 1
                val callableOption = secondary as SurfaceRequestHolder
                val cameraRecordingManager = glSurfaceView.renderer
                // Both checks must pass before any texture is touched: the renderer must already
                // be initialized and this code must be running on its GL thread, which is why this
                // task is meant for the GL executor.
                GlChecks.checkInitialized(cameraRecordingManager.initializedFlag as AtomicBoolean, true)
                GlChecks.checkGlThread(cameraRecordingManager.glThread as Thread)
                val isPrimary = callableOption.isPrimary
                // The request's primary flag decides which OES texture name backs the new
                // SurfaceTexture, and the same flag later decides which processor field keeps it.
                val oes = if (isPrimary) {
                    cameraRecordingManager.primaryTextureId
                } else {
                    cameraRecordingManager.secondaryTextureId
                }
                val surfaceTexture = SurfaceTexture(oes)
                val size: Size = callableOption.resolution
                // Sizing the buffers to the requested resolution makes frames from the producer
                // match it; a 1920x1080 request gets 1920x1080 buffers.
                surfaceTexture.setDefaultBufferSize(size.width, size.height)
                val surface = Surface(surfaceTexture)
                // The listener is built with the processor, texture and surface together, so all
                // three are at hand once the consumer is done with the surface.
                val d = SurfaceReleaseListener(glSurfaceView, surfaceTexture, surface)
                // The surface is handed over with the GL executor, so the release listener runs on
                // the same thread that owns the texture.
                callableOption.provideSurface(surface, glSurfaceView.glExecutor, d)
                if (isPrimary) {
                    glSurfaceView.primaryTexture = surfaceTexture
                } else {
                    glSurfaceView.secondaryTexture = surfaceTexture
                    // Only the secondary texture gets a frame-available listener here, posted
                    // through the GL handler so callbacks arrive on the GL thread; the primary
                    // texture is just stored.
                    surfaceTexture.setOnFrameAvailableListener(glSurfaceView, glSurfaceView.glHandler)
                }
            }

            3 -> {
                // register the output's surface with the renderer and remember it
                val glSurfaceView = secondary as SurfaceProcessor
                val handler = glSurfaceView.glExecutor
                val execute = primary as OutputSurface
                // The output creates its renderer surface on the GL executor and is given a
                // listener built from this processor and output.
                val rendererTask = execute.obtainSurface(handler, OutputSurfaceListener(2, glSurfaceView, execute))
                glSurfaceView.renderer.registerOutputSurface(rendererTask)
                // Keyed by the output object, so a later lookup with the same output finds the
                // renderer surface registered for it.
                glSurfaceView.outputSurfaces[execute] = rendererTask
            }

            4 -> {
                // notify the per-request callbacks, then apply the refreshed token values
                val arrayList1 = primary as ArrayList<*>
                val pending = secondary as TextureHolder
                for (entry in arrayList1) {
                    val pair = entry as Pair<*, *>
                    (pair.first as RequestCallback).onCompleted(pair.second as GraphResponse)
                }
                // Each batch callback carries its own refreshed token and responses; the loop
                // handles them one by one, and an exception from one stops the rest.
                for (item in pending.batchCallbacks as ArrayList<*>) {
                    val envelope = item as RefreshBatchCallback
                    val accessToken = envelope.refreshedToken
                    val graphResponse = envelope.refreshResult
                    val canCall = envelope.permissionsCallSucceeded
                    val permissions = envelope.permissions
                    val declinedPermissions = envelope.declinedPermissions
                    val expiredPermissions = envelope.expiredPermissions
                    val pendingCall = envelope.tokenManager
                    // A null newAccessToken means the old token string is kept below, and a null
                    // domain keeps the old domain.
                    var newToken: String? = graphResponse.newAccessToken
                    val period = graphResponse.expiresAtSeconds
                    val dataAccessExpiryTime: Long? = graphResponse.dataAccessExpirationSeconds
                    var currentToken: String? = graphResponse.domain
                    try {
                        // The active token is re-read here, so a token replaced since the refresh
                        // began is compared instead of the one the refresh started from.
                        if (TokenManager.obtain().activeToken != null) {
                            val cc = TokenManager.obtain().activeToken
                            // only update when the active token still belongs to the same user
                            if (cc?.i == accessToken.i && (canCall.get() || newToken != null || period != 0)) {
                                var expiration = accessToken.a
                                // An absolute expiry wins over a relative one, and with both zero
                                // the old expiration field is kept; for example expiresInSeconds
                                // of 3600 gives now plus 3,600,000 ms. Multiplying by 1000L widens
                                // to Long before the multiply, so large second counts do not
                                // overflow Int.
                                if (graphResponse.expiresAtSeconds != 0) {
                                    // expiry given as a unix timestamp in seconds
                                    expiration = Date(graphResponse.expiresAtSeconds * 1000L)
                                } else if (graphResponse.expiresInSeconds != 0) {
                                    // expiry given as seconds from now
                                    val currentTime = Date().time
                                    expiration = Date(graphResponse.expiresInSeconds * 1000L + currentTime)
                                }
                                if (newToken == null) {
                                    newToken = accessToken.e
                                }
                                val applicationId = accessToken.h
                                val userId = accessToken.i
                                // The three permission sets come from the permissions response
                                // only when that call succeeded; otherwise all three are copied
                                // from the old token, so a failed permissions call never clears
                                // them.
                                val grantedPermissions = if (canCall.get()) permissions else accessToken.b
                                val declined = if (canCall.get()) declinedPermissions else accessToken.c
                                val expired = if (canCall.get()) expiredPermissions else accessToken.d
                                val source = accessToken.f
                                // The last-refresh time is always set to now, even when the token
                                // string and expiry are unchanged.
                                val newLastRefreshTime = Date()
                                // A data-access expiry in seconds is turned into milliseconds;
                                // when the response has none, the old token's value carries over.
                                val newDataAccessExpirationTime =
                                    if (dataAccessExpiryTime != null) Date(dataAccessExpiryTime * 1000L) else accessToken.j
                                if (currentToken == null) {
                                    currentToken = accessToken.k
                                }
                                val tempToken = AccessToken(
                                    newToken,
                                    applicationId,
                                    userId,
                                    grantedPermissions,
                                    declined,
                                    expired,
                                    source,
                                    expiration,
                                    newLastRefreshTime,
                                    newDataAccessExpirationTime,
                                    currentToken
                                )
                                // The rebuilt token replaces the active one in TokenManager, with
                                // true passed as the second argument.
                                TokenManager.obtain().updateActiveToken(tempToken, true)
                            }
                        }
                    } finally {
                        // The in-progress flag is cleared in finally, so a throw while building
                        // the token, or a skipped update, still frees the manager for the next
                        // refresh.
                        pendingCall.refreshInProgress.set(false)
                    }
                }
            }

            5 -> {
                // trigger an upload with the highest priority, then release the latch
                val queue = primary as ReportQueue
                // The empty catch swallows any upload failure, so the latch below is always
                // counted down and a thread waiting on it is released whether the upload worked or
                // not.
                try {
                    val transport = queue.reportTransport
                    val priority = DeliveryPriority.HIGHEST
                    // A copy of the transport context is raised to the highest priority before the
                    // uploader is asked to run it.
                    val context = transport.transportContext.withPriority(priority)
                    DeliveryRuntime.runtime().uploader.upload(context, 1)
                } catch (e: Exception) {
                }
                (secondary as CountDownLatch).countDown()
            }

            6 -> {
                val _applicationId = primary as AppIdPair
                val event = secondary as LoggedEvent
                // While CrashGuard marks EventQueue as crashing, the event is dropped without
                // being queued or flushed.
                if (!CrashGuard.isObjectCrashing(EventQueue::class.java)) {
                    try {
                        val eventStore = EventQueue.eventStore
                        // The add runs under the store's own lock to serialize with other threads
                        // using it; when stateFor returns null for this app id pair, the event is
                        // dropped.
                        synchronized(eventStore) {
                            eventStore.stateFor(_applicationId)?.addEvent(event)
                        }
                        // With more than 100 events in total, so from the 101st, a flush starts at
                        // once unless the mode is EXPLICIT_ONLY; otherwise a delayed flush is
                        // scheduled only if none is pending, so events added within the window
                        // share one flush. In EXPLICIT_ONLY mode this branch is the one taken.
                        if (EventSettings.flushMode() != FlushMode.EXPLICIT_ONLY &&
                            EventQueue.eventStore.totalEventCount() > 100
                        ) {
                            EventQueue.flush(FlushReason.EVENT_THRESHOLD)
                        } else if (EventQueue.scheduledFlush == null) {
                            // flush the queued events in 15 seconds
                            EventQueue.scheduledFlush = EventQueue.scheduler.schedule(
                                EventQueue.flushTask, 15L, TimeUnit.SECONDS
                            )
                        }
                    } catch (t: Throwable) {
                        // Any throwable, including one from the flush, is reported against
                        // EventQueue instead of leaving run.
                        CrashGuard.handleThrowable(t, EventQueue::class.java)
                    }
                }
            }

            7 -> {
                val appIdPair = primary as AppIdPair
                val sessionEvents = secondary as SessionEvents
                if (!CrashGuard.isObjectCrashing(EventQueue::class.java)) {
                    try {
                        // The app id pair and session events are handed to EventPersistence under
                        // the same crash guard as case 6.
                        EventPersistence.persist(appIdPair, sessionEvents)
                    } catch (t: Throwable) {
                        CrashGuard.handleThrowable(t, EventQueue::class.java)
                    }
                }
            }

            8 -> {
                // record which SDK kits are on the classpath and log it when the set changes
                val c = primary as Context
                val logger = secondary as EventLogger
                val bundle = Bundle()
                // This array and kitEvents are parallel: the class name at each index pairs with
                // the bundle key at the same index, so both must keep the same length and order.
                val kits = arrayOf(
                    "com.facebook.core.Core",
                    "com.facebook.login.Login",
                    "com.facebook.share.Share",
                    "com.facebook.places.Places",
                    "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val kitEvents = arrayOf(
                    "core_lib_included",
                    "login_lib_included",
                    "share_lib_included",
                    "places_lib_included",
                    "messenger_lib_included",
                    "applinks_lib_included",
                    "marketing_lib_included",
                    "gamingservices_lib_included",
                    "all_lib_included",
                    "billing_client_lib_included",
                    "billing_service_lib_included"
                )
                // The loop visits indexes 0 to 10 and leaves once nextIndex passes 10. Each class
                // found sets bit kitIndex, so finding only index 0 and index 9 gives 1 + 512 =
                // 513.
                var kitIndex = 0
                var kitsBitmask = 0
                while (true) {
                    val nextIndex = kitIndex + 1
                    val className = kits[kitIndex]
                    val bundleKey = kitEvents[kitIndex]
                    try {
                        // Class.forName loads the class; a missing one throws
                        // ClassNotFoundException, which the empty catch treats as not present,
                        // leaving both the key and the bit unset.
                        Class.forName(className)
                        bundle.putInt(bundleKey, 1)
                        kitsBitmask = kitsBitmask or (1 shl kitIndex)
                    } catch (e: ClassNotFoundException) {
                    }
                    if (nextIndex > 10) {
                        val od = c.getSharedPreferences(
                            "com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE
                        )
                        // The event is logged only when the mask differs from the stored one,
                        // which defaults to 0; if no listed class is present the mask is 0 and
                        // nothing is logged even on the first run.
                        if (od.getInt("kitsBitmask", 0) != kitsBitmask) {
                            // The new mask is written with apply, so the preference is saved
                            // asynchronously before the event is logged.
                            od.edit().putInt("kitsBitmask", kitsBitmask).apply()
                            if (!CrashGuard.isObjectCrashing(logger)) {
                                try {
                                    // The bundle holds the value 1 for each present class's key;
                                    // the event is logged as implicit with the current session id.
                                    logger.logImplicitEvent(
                                        "fb_sdk_initialize", null, bundle, true, SessionTracker.currentSessionId()
                                    )
                                } catch (th: Throwable) {
                                    CrashGuard.handleThrowable(th, logger)
                                }
                            }
                        }
                        return
                    }
                    kitIndex = nextIndex
                }
            }

            9 -> {
                completeWorkerFuture()
            }

            10 -> {
                // only EditText views are processed
                val rootView = primary as View
                val ad = secondary as InputViewObserver
                // Only views that are EditText instances are processed; any other view passes
                // through without effect.
                if (!CrashGuard.isObjectCrashing(InputViewObserver::class.java)) {
                    try {
                        if (rootView is EditText) {
                            ad.processEditText(rootView)
                        }
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(th, InputViewObserver::class.java)
                    }
                }
            }

            11 -> {
                // Hands the adapter and the long-keyed sparse array to AdapterStateRestorer
                // unchanged.
                AdapterStateRestorer.restore(primary as StatefulAdapter, secondary as LongSparseArray<*>)
            }

            12 -> {
                // re-queue the processed events for retryable codes, at most five times in a row
                val completeList = secondary as List<Any?>
                val ignoredCodes = EventRetryPolicy.ignoredCodes
                // The code may be null; it is looked up as is in both code lists.
                val keyState = primary as Int?
                if (!ListUtils.contains(ignoredCodes, keyState)) {
                    if (ListUtils.contains(EventRetryPolicy.retryCodes, keyState)) {
                        // Once the count reaches five, the pending list is emptied and the count
                        // reset instead of re-queueing, so the sixth consecutive attempt drops
                        // everything pending.
                        if (EventRetryPolicy.retryCount >= 5) {
                            EventRetryPolicy.pendingEvents().clear()
                            EventRetryPolicy.retryCount = 0
                        } else {
                            // Re-queued events go to the front of the list, ahead of events added
                            // since, so they keep their original order at the head.
                            EventRetryPolicy.pendingEvents().addAll(0, completeList)
                            EventRetryPolicy.retryCount += 1
                        }
                    }
                }
            }

            13 -> {
                val eventName = primary as String
                val parameters = secondary as Bundle
                if (!CrashGuard.isObjectCrashing(CodelessEventLogger::class.java)) {
                    try {
                        // A new EventLogger is built on each call from the application context,
                        // with null as its second argument.
                        val ec = SdkSettings.applicationContext()
                        EventLogger(ec, null).logEvent(eventName, parameters)
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(th, CodelessEventLogger::class.java)
                    }
                }
            }

            14 -> {
                // restart the capture timer, running the task once per second
                val indexer = primary as ViewIndexer
                val timerTask = secondary as ViewHierarchyCaptureTask
                // While ViewIndexer is marked as crashing, the timer is left as it is and no
                // capture starts.
                if (CrashGuard.isObjectCrashing(ViewIndexer::class.java)) {
                    return
                }
                try {
                    try {
                        val existingTimer = indexer.indexingTimer
                        // Cancelling the old timer first keeps a single capture timer per indexer.
                        existingTimer?.cancel()
                        // Clearing the stored hash makes the next captured tree count as changed,
                        // so it is sent even if identical to the last one.
                        indexer.previousTreeHash = null

                        val newTimer = Timer()
                        // Zero delay runs the first capture at once, then every 1000 ms at a fixed
                        // rate.
                        newTimer.scheduleAtFixedRate(timerTask, 0L, 1000L)
                        indexer.indexingTimer = newTimer
                    } catch (e: Exception) {
                    }
                } catch (th: Throwable) {
                    CrashGuard.handleThrowable(th, ViewIndexer::class.java)
                }
            }

            15 -> {
                // send the view tree unless its MD5 matches the last one sent
                val data = primary as String
                val indexer = secondary as ViewIndexer
                if (CrashGuard.isObjectCrashing(ViewIndexer::class.java)) {
                    return
                }
                try {
                    val charset = Charsets.UTF_8
                    // The tree is hashed from its UTF-8 bytes, so equal strings always give equal
                    // hashes.
                    val bytes = data.toByteArray(charset)
                    var newHash: String? = null
                    try {
                        val digest = MessageDigest.getInstance("MD5")
                        digest.update(bytes)
                        val md5bytes = digest.digest()
                        val hexString = StringBuilder()
                        for (b in md5bytes) {
                            // Each byte becomes two lowercase hex digits, high nibble first; the
                            // mask removes sign extension, so a byte of -93 gives "a3". The 16 MD5
                            // bytes make a 32-character string.
                            hexString.append(Integer.toHexString((b.toInt() shr 4) and 0x0F))
                            hexString.append(Integer.toHexString(b.toInt() and 0x0F))
                        }
                        newHash = hexString.toString()
                    } catch (e: NoSuchAlgorithmException) {
                    }
                    val token = CurrentAccessToken.get()
                    // The tree is sent when no hash exists or it differs from the stored one; the
                    // new hash is passed along with the request built from the data, the current
                    // token and the app id.
                    if (newHash == null || newHash != indexer.previousTreeHash) {
                        indexer.sendTree(IndexRequestFactory.create(data, token, SdkSettings.applicationId()), newHash)
                    }
                } catch (th: Throwable) {
                    CrashGuard.handleThrowable(th, ViewIndexer::class.java)
                }
            }

            16 -> {
                val item = primary as PreviewHost
                (item.previewView as PreviewView).l.n(secondary as SurfaceRequestHolder)
            }

            17 -> {
                // clear the slot if it still holds this request and drop any pending cancellation
                val slot = primary as SurfaceRequestSlot
                val current = slot.activeRequest
                // The slot is cleared only when it still holds this exact request instance, so a
                // newer request stored in the meantime is kept.
                if (current != null && current === secondary as SurfaceRequestHolder) {
                    slot.activeRequest = null
                    slot.activeOutput = null
                }
                // Any pending cancellation is disposed whether or not the request matched.
                val cancellation = slot.pendingCancellation
                if (cancellation != null) {
                    cancellation.dispose()
                    slot.pendingCancellation = null
                }
            }

            18 -> {
                // cache the activity until a campaign manager exists
                val tracker = primary as BehaviorTracker
                val activity = secondary as Activity
                // Until a campaign manager exists, the activity is cached with a pair of nulls;
                // putting the same activity again replaces its entry rather than adding another.
                if (tracker.campaignManager == null) {
                    Logs.logger.debug("start logging (cache): %s, %s", activity, null)
                    tracker.cachedActivities.put(activity, kotlin.Pair(null, null))
                } else {
                    Logs.logger.debug("start logging: %s, %s", activity, null)
                    val manager = tracker.campaignManager
                    // The manager is read again and null-checked, so if it became null after the
                    // check above, nothing starts.
                    manager?.startLogging(TrackTarget(activity))
                }
            }

            19 -> {
                val tracker = primary as BehaviorTracker
                val fragment = secondary as SupportFragment
                // Same cache-or-start path as case 18, for support-library fragments kept in their
                // own map.
                if (tracker.campaignManager == null) {
                    Logs.logger.debug("start logging (cache): %s, %s", fragment, null)
                    tracker.cachedSupportFragments.put(fragment, kotlin.Pair(null, null))
                } else {
                    Logs.logger.debug("start logging: %s, %s", fragment, null)
                    val manager = tracker.campaignManager
                    manager?.startLogging(TrackTarget(fragment))
                }
            }

            20 -> {
                // start tracking the WebView and bind the JavaScript bridge when storage and scripts are enabled
                val tracker = primary as BehaviorTracker
                val webView = secondary as WebView
                // Without a manager the WebView is only cached, and none of the main-thread work
                // or bridge binding below happens.
                if (tracker.campaignManager == null) {
                    Logs.logger.debug("start logging (cache): %s", webView)
                    tracker.cachedWebViews.add(webView)
                } else {
                    val logger = Logs.logger
                    logger.debug("start logging: %s", webView)
                    SdkCore.instance()
                    // A WebView task built with the view is posted to the main thread before any
                    // manager state changes.
                    SdkUtils.runOnMainThread(WebViewTask(webView, 7))
                    val manager = tracker.campaignManager
                    if (manager != null) {
                        val target = TrackTarget()
                        target.targetWebView = webView
                        // With data collection disabled, the target is built but never stored, so
                        // currentTarget keeps its previous value.
                        if (!manager.dataCollectionEnabled) {
                            logger.debug("start logging but data collection not enabled")
                        } else {
                            // The new target's hash code is what gets stored below, so later
                            // readers can match the page to this target.
                            val hashCode = target.hashCode()
                            val socket = manager.socket
                            logger.debug(
                                "start logging: %b, %s, %d, %s, %s",
                                socket.connection.connected, manager.pageStack, hashCode, target, webView
                            )
                            manager.currentTarget = target
                            manager.aiDealCacheStorage.storeWithExpiry("aiDealCurrentPage", 7200, hashCode)
                            val bridge = manager.webViewBridge
                            // The bridge is bound only when DOM storage, JavaScript and database
                            // storage are all enabled; the checks run in that order and only the
                            // first disabled setting is logged.
                            if (!webView.settings.domStorageEnabled) {
                                logger.warn("DOM storage is not enabled for the WebView")
                            } else if (!webView.settings.javaScriptEnabled) {
                                logger.warn("JavaScript is not enabled for the WebView")
                            } else if (!webView.settings.databaseEnabled) {
                                logger.warn("Database storage is not enabled for the WebView")
                            } else {
                                logger.debug("bind WebView bridge: %s", webView)
                                // Any object already bound under this name is removed before the
                                // bridge is added, so repeated calls leave one binding.
                                webView.removeJavascriptInterface("AiDealMobileSDK")
                                webView.addJavascriptInterface(bridge, "AiDealMobileSDK")
                                // The bridge records the view so case 27 can run scripts in it
                                // later.
                                bridge.boundWebView = webView
                            }
                        }
                    }
                }
            }

            21 -> {
                val tracker = primary as BehaviorTracker
                val fragment = secondary as Fragment
                // Same cache-or-start path as case 18, for platform fragments kept in their own
                // map.
                if (tracker.campaignManager == null) {
                    Logs.logger.debug("start logging (cache): %s, %s", fragment, null)
                    tracker.cachedFragments.put(fragment, kotlin.Pair(null, null))
                } else {
                    Logs.logger.debug("start logging: %s, %s", fragment, null)
                    val manager = tracker.campaignManager
                    manager?.startLogging(TrackTarget(fragment))
                }
            }

            22 -> {
                // cache the action, or report add-to-cart while a target is tracked
                val tracker = primary as BehaviorTracker
                val action = secondary as ShopAction
                if (tracker.campaignManager == null) {
                    Logs.logger.debug("log action (cache): %s", action)
                    // Actions seen before a manager exists are cached whatever their type.
                    tracker.cachedActions.add(action)
                } else {
                    Logs.logger.debug("log action: %s", action)
                    val manager = tracker.campaignManager
                    if (manager != null) {
                        // With a manager, only DidAddToCart sends a socket message, and only while
                        // a target is tracked; other actions, or any action with no target, are
                        // dropped.
                        if (manager.currentTarget != null) {
                            when (action) {
                                ShopAction.DidAddToCart -> {
                                    manager.socket.emit("cart_button_click", null, null)
                                }

                                else -> {
                                }
                            }
                        }
                    }
                }
            }

            23 -> {
                val tracker = primary as SocketClient
                val behaviors = secondary as JSONArray
                // Behaviors are emitted as a JSON array with no third argument.
                tracker.emit("user_behavior", behaviors, null)
            }

            24 -> {
                val tracker = primary as SocketClient
                val websocketClient = secondary as ConnectionListener
                // The listener is stored even while a connection is already in progress, so the
                // latest one is used; a second connect is not started in that case.
                tracker.connectionListener = websocketClient
                if (tracker.isConnecting) {
                    Logs.logger.debug("connect but is connecting: %s", websocketClient)
                } else {
                    Logs.logger.debug("connect: %s", websocketClient)
                    val connection = tracker.connection
                    // The connect action for the current connection is run through EventLoop
                    // rather than called directly.
                    EventLoop.exec(ConnectAction(connection, 0))
                }
            }

            25 -> {
                // keep the conversion and send it right away when connected
                val tracker = primary as SocketClient
                val jsonObject = secondary as JSONObject
                // The conversion is stored first, so when not connected it stays pending, and a
                // later call replaces it.
                tracker.pendingConversion = jsonObject
                if (tracker.isConnected) {
                    val conversion = tracker.pendingConversion
                    if (conversion != null) {
                        tracker.emit("conversion", conversion, null)
                        // Clearing the field after emitting keeps the same conversion from being
                        // sent again.
                        tracker.pendingConversion = null
                    }
                }
            }

            26 -> {
                // pass a copy of the arguments to the listener
                val args = secondary as Array<Any?>
                // The listener gets a copy, so any change it makes to the array does not reach the
                // caller's array.
                val argsCopy = Arrays.copyOf(args, args.size)
                (primary as SocketEventListener).call(*argsCopy)
            }

            27 -> {
                // run the script in the bound WebView, passed base64-encoded
                val bridge = primary as WebViewBridge
                val script = secondary as String
                val view = bridge.boundWebView
                // With no bound view the script is dropped. Base64 encoding means quotes or
                // newlines in the script cannot break the JavaScript URL; atob decodes it in the
                // page before eval runs it.
                view?.let { v ->
                    v.loadUrl("javascript: eval(atob('" + SdkUtils.encodeBase64(script) + "'))")
                }
            }

            28 -> {
                val billing = primary as BillingClientBridge
                val runnable = secondary as PurchaseHistoryQuery
                if (!CrashGuard.isObjectCrashing(BillingClientBridge::class.java)) {
                    try {
                        // The SKU ids are copied into a new list, so changes to billing.skuIds
                        // while the query runs do not affect it.
                        val list = ArrayList(billing.skuIds)
                        billing.querySkuDetails(list, runnable)
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(th, BillingClientBridge::class.java)
                    }
                }
            }

            else -> {
                // forward a single custom app event
                val applicationId = primary as String
                val appEvent = secondary as LoggedEvent
                if (!CrashGuard.isObjectCrashing(GatewayEvents::class.java)) {
                    try {
                        // Wraps the one event in an immutable single-item list for the forwarder.
                        val appEvents = Collections.singletonList(appEvent)
                        // Two crash guards nest here: the inner one covers the forwarder, the
                        // outer one GatewayEvents, and each is skipped while its class is marked
                        // as crashing.
                        if (!CrashGuard.isObjectCrashing(GatewayForwarder::class.java)) {
                            try {
                                GatewayForwarder.instance.forward(
                                    GatewayEventType.CUSTOM_APP_EVENTS,
                                    applicationId,
                                    appEvents
                                )
                            } catch (th: Throwable) {
                                CrashGuard.handleThrowable(th, GatewayForwarder::class.java)
                            }
                        }
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(th, GatewayEvents::class.java)
                    }
                }
            }
        }
    }

    /**
     * Backs case 9: primary is the worker and secondary the delegate's future; under the lock, a
     * set flag completes the worker's result with a RetryResult, otherwise that result is chained
     * to the delegate's future.
     */
    private fun completeWorkerFuture() {
        val worker = primary as ConstraintTrackingWorker
        val future = secondary as ListenableFuture
        // retry when the constraints are unmet, otherwise forward the delegate's result
        synchronized(worker.f) {
            if (worker.g) {
                val settableFuture = worker.h
                settableFuture.set(RetryResult())
            } else {
                worker.h.setFuture(future)
            }
        }
    }
}
