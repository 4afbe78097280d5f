package app.callbacks2

import android.app.Activity
import android.app.Application
import android.app.Fragment
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.C0_2
import androidx.fragment.app.H0_2
import attachments.AttachmentCallback
import attachments.AttachmentTask
import camera.SurfaceUpdateListener
import com.minevel.internal.push.PushServiceManager
import com.appsflyer.internal.AFa1dSDK
import com.appsflyer.internal.AFc1oSDK
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.skydoves.balloon.radius.RadiusLayout
import com.skydoves.balloon.vectortext.VectorTextView
import com.lanvoza.model.domain.Scooter
import compat.ImageTints
import crypto.EventCipher
import debuglog.DebugLog
import dispatch.EntryDispatcher
import emoji.FontLoaderConfig
import eventdb.EventDatabaseHelper
import eventdb.EventSender
import events.EventStore
import fontload.ExecutorLoadCallback
import fontload.FontMetadataLoader
import fontload.FontProviderLoader
import futures.SettableResultFuture
import gating.EntryTarget
import gating.Gate
import http.RequestCall
import http.RequestResponse
import http.ResponseCallback
import initcontrol.InitStateController
import initdata.InitData
import initialization.InitError
import initialization.InitState
import `j$`.util.Objects
import java.io.IOException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor
import kotlin.math.roundToInt
import listeners.InitListener
import listeners.StateListener
import logging.WorkLogger
import logs.Logs
import models.CallHolder
import models.StateHolder
import org.json.JSONArray
import org.json.JSONObject
import overlay.OverlayAnimation
import prefs.Preferences
import preview.SurfaceViewPreview
import push.PushHandler
import push.PushService
import pushtoken.TokenPushHandler
import scooter.ScooterController
import scooterstate.ScooterStatus
import switching.Toggle
import tasks.TaskCallable
import tasks.TaskContinuation
import tooltip.ArrowAlignment
import tooltip.ArrowSide
import tooltip.LambdaLayoutListener
import tooltip.Placement
import tooltip.PlacementAlign
import tooltip.PlacementType
import tooltip.PopupAnimation
import tooltip.TooltipPopup
import tooltip.TooltipRunnable
import tracking.InitRequester
import tracking.InitResponseHandler
import tracking.ScrollTracker
import tracking.StartLoggingCommand
import utils.FontProviders
import utils.LoadCallback
import utils.MainExecutors
import utils.WorkIds
import viewcompat.ViewElevations
import workexec.ExecutionListener
import workexec.TaskProcessor
import workexec.TaskWorker

/**
 * Runs one of several deferred actions, selected by [kind], on the three captured values.
 */
class DispatchRunnable(
    val owner: Any?,
    val payload: Any?,
    val extra: Any?,
    val kind: Int,
) : Runnable {

    private fun loadEmojiFont() {
        val loaderConfig = owner as FontLoaderConfig
        val callback = payload as LoadCallback
        val executor = extra as ThreadPoolExecutor
        try {
            val fontConfig = FontProviders.findFontProvider(loaderConfig.context as Context)
                ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
            val loader = fontConfig.loader as FontProviderLoader
            synchronized(loader.lock) {
                loader.executor = executor
            }
            (fontConfig.loader as FontMetadataLoader).load(ExecutorLoadCallback(callback, executor))
        } catch (e: Throwable) {
            callback.onFailed(e)
            executor.shutdown()
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                val listener = extra as StateListener
                val host = owner as ListenerHost
                val executor = payload as Executor
                // Listeners are registered on the main thread only.
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    MainExecutors.mainThreadExecutor().execute(DispatchRunnable(host, executor, listener, 0))
                } else {
                    host.addListener(executor, listener, null, null)
                }
            }
            1 -> {
                val processor = owner as TaskProcessor
                val future = payload as SettableResultFuture
                val worker = extra as TaskWorker
                var needsReschedule = true
                try {
                    needsReschedule = future.get() as Boolean
                } catch (e: InterruptedException) {
                    // keep the default
                } catch (e: ExecutionException) {
                    // keep the default
                }
                synchronized(processor.lock) {
                    val workKey = WorkIds.generationalIdOf(worker.spec)
                    val id = workKey.id
                    if (processor.findWorker(id) === worker) {
                        processor.removeWorker(id)
                    }
                    WorkLogger.get()
                    @Suppress("UNCHECKED_CAST")
                    for (listener in processor.listeners as ArrayList<ExecutionListener>) {
                        listener.onExecuted(workKey, needsReschedule)
                    }
                }
            }
            2 -> {
                loadEmojiFont()
            }
            3 -> {
                val callable = owner as TaskCallable
                val executor = payload as ExecutorService
                @Suppress("UNCHECKED_CAST")
                val taskCompletionSource = extra as TaskCompletionSource<Any?>

                try {
                    @Suppress("UNCHECKED_CAST")
                    (callable.call() as Task<Any?>).continueWith(executor, TaskContinuation(2, taskCompletionSource))
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }
            4 -> {
                if ((owner as Gate).open) {
                    (payload as Runnable).run()
                } else {
                    (extra as Runnable).run()
                }
            }
            5 -> {
                (owner as EntryDispatcher).dispatchEntry(payload as EntryTarget, extra as Map.Entry<*, *>)
            }
            6 -> {
                if ((owner as Toggle).on) {
                    (payload as Runnable).run()
                } else {
                    (extra as Runnable).run()
                }
            }
            7 -> {
                val callback = (owner as SurfaceViewPreview).surfaceCallback
                val current = callback.surfaceRequest
                if (current != null) {
                    Objects.toString(current)
                    com.bumptech.glide.d_2.c("SurfaceViewImpl")
                    current.cancel()
                }
                val skipRequest = callback.skipNextRequest
                val request = payload as PreviewSurfaceRequest
                if (skipRequest) {
                    callback.skipNextRequest = false
                    request.cancel()
                    request.cancellationCompleter.set(null)
                } else {
                    callback.surfaceRequest = request
                    callback.onSurfaceUpdated = extra as SurfaceUpdateListener?
                    val size = request.resolution
                    callback.targetSize = size
                    callback.surfaceAttached = false
                    if (!callback.tryToComplete()) {
                        com.bumptech.glide.d_2.c("SurfaceViewImpl")
                        callback.preview.surfaceView.holder.setFixedSize(size.width, size.height)
                    }
                }
            }
            8 -> {
                val newState = owner as InitState
                val controller = payload as InitStateController
                val current = controller.state.d()
                val error = extra as InitError?

                if (newState === current && InitState.lastError === error) {
                    return
                }
                val stateLiveData = controller.state
                Logs.logger.debug("initialization state: %s -> %s, %s", stateLiveData.d(), newState, error)
                InitState.lastError = error
                stateLiveData.j(newState)
            }
            9 -> {
                val controller = owner as ScrollTracker
                val fragment = payload as Fragment
                val scrollableView = extra as View
                if (controller.session == null) {
                    Logs.logger.debug("start logging (cache): %s, %s, %s", fragment, scrollableView, null)
                    controller.pendingFragments.put(fragment, Pair(scrollableView, null))
                } else {
                    Logs.logger.debug("start logging: %s, %s, %s", fragment, scrollableView, null)
                    controller.session?.post(StartLoggingCommand(fragment))
                }
            }
            10 -> {
                val controller = owner as ScrollTracker
                val activity = payload as Activity
                val scrollableView = extra as View
                if (controller.session == null) {
                    Logs.logger.debug("start logging (cache): %s, %s, %s", activity, scrollableView, null)
                    controller.pendingActivities.put(activity, Pair(scrollableView, null))
                } else {
                    Logs.logger.debug("start logging: %s, %s, %s", activity, scrollableView, null)
                    controller.session?.post(StartLoggingCommand(activity))
                }
            }
            11 -> {
                val controller = owner as ScrollTracker
                val fragment = payload as androidx.fragment.app.E_2
                val scrollableView = extra as View
                if (controller.session == null) {
                    Logs.logger.debug("start logging (cache): %s, %s, %s", fragment, scrollableView, null)
                    controller.pendingSupportFragments.put(fragment, Pair(scrollableView, null))
                } else {
                    Logs.logger.debug("start logging: %s, %s, %s", fragment, scrollableView, null)
                    controller.session?.post(StartLoggingCommand(fragment))
                }
            }
            12 -> {
                val requester = owner as InitRequester
                val initData = payload as InitData
                val listener = extra as InitListener
                requester.initializing = false
                val payloadJson = JSONObject()
                payloadJson.put("uuid", initData.uuid)
                payloadJson.put("usid", initData.usid)
                payloadJson.put("sid", initData.sid)

                payloadJson.put("page_types", JSONArray(initData.pageTypes.map { it.value }))

                payloadJson.put("is_login", initData.isLogin)
                payloadJson.put("item_price", initData.itemPrice)
                payloadJson.put("cart_price", initData.cartPrice)
                payloadJson.put("url", initData.url)
                payloadJson.put("sdk_version", initData.sdkVersion)

                val userAgentJson = JSONObject()
                val deviceJson = JSONObject().apply {
                    put("type", initData.userAgent.device.type)
                    put("model", initData.userAgent.device.model)
                    put("vendor", initData.userAgent.device.vendor)
                }
                userAgentJson.put("device", deviceJson)
                val osJson = JSONObject().apply {
                    put("version", initData.userAgent.os.version)
                    put("name", initData.userAgent.os.name)
                }
                userAgentJson.put("os", osJson)
                payloadJson.put("user_agent", userAgentJson)

                payloadJson.put("support_status", initData.supportStatus)
                payloadJson.put("device", initData.device)

                requester.request("init", payloadJson, InitResponseHandler(0, requester, listener))
            }
            13 -> {
                val pushHandler = owner as PushHandler
                val pushService = payload as PushService
                val context = extra as Context
                try {
                    val message = PushServiceManager.c.get(pushService) as Map<*, *>?
                    val token = (pushHandler as TokenPushHandler).extractToken(message)
                    if (token != null) {
                        PushServiceManager.b.put(pushService, token)
                        Preferences.getInstance(context).put(token, "gcmId")
                        Preferences.getInstance(context).put(true, "qgFcm")
                        Logs.logger.debug("logged device token [%s]: %s", pushService, token)
                    } else {
                        Logs.logger.debug("no device token [%s]", pushService)
                    }
                } catch (e: Throwable) {
                    Logs.logger.error(e, "handle message failed [%s]", pushService)
                }
            }
            14 -> {
                val store = owner as EventStore
                val context = extra as Application
                store.sender = payload as EventSender?
                val helper = store.dbHelper as EventDatabaseHelper

                try {
                    val database = helper.openDatabase(context)
                    var deleted = 0
                    if (database != null) {
                        val whereClause = "timestamp < ?"
                        val oneDayMs = 86400000L
                        val cutoffTime = System.currentTimeMillis() - oneDayMs
                        val whereArgs = arrayOf(cutoffTime.toString())
                        deleted = database.delete("events", whereClause, whereArgs)
                    }
                    Logs.logger.debug("delete expired: %d", deleted)
                } catch (e: Throwable) {
                    Logs.logger.error(e, "delete expired failed")
                }

                try {
                    val deleted = helper.deleteOverflowed(context)
                    Logs.logger.debug("delete overflowed: %d", deleted)
                } catch (e: Throwable) {
                    Logs.logger.error(e, "delete overflowed failed")
                }

                try {
                    store.eventCount = helper.countEvents(context)
                } catch (e: Throwable) {
                    Logs.logger.error(e, "get event count failed")
                }

                Logs.logger.debug("initialize: count=%d", store.eventCount)
                store.onInitialized(context)
            }
            15 -> {
                val store = owner as EventStore
                val context = payload as Context
                val json = extra as JSONObject
                val helper = store.dbHelper as EventDatabaseHelper
                var rowId = -1L
                val db = helper.openDatabase(context)
                if (db != null) {
                    val values = ContentValues()
                    values.put("timestamp", System.currentTimeMillis())
                    val jsonString = json.toString()
                    val key = EventCipher.keyFor(context)
                    val cipherText = EventCipher.encrypt(jsonString, key)
                    values.put("eventInfo", cipherText)
                    rowId = db.insert("events", null, values)
                }
                if (rowId >= 0L) {
                    store.eventCount++
                } else {
                    Logs.logger.debug("insert event failed")
                }
            }
            16 -> {
                @Suppress("UNCHECKED_CAST")
                val liveData = (owner as StateHolder).liveState as androidx.lifecycle.Q_2<Any?>
                val previousObserver = payload as androidx.camera.core.impl.c0_2?
                if (previousObserver != null) {
                    liveData.i(previousObserver)
                }
                liveData.f(extra as androidx.camera.core.impl.c0_2)
            }
            17 -> {
                val container = owner as ViewGroup
                val view = payload as View
                val anim = extra as androidx.fragment.app.d_2
                container.endViewTransition(view)
                anim.c.a.c(anim)
            }
            18 -> {
                val transitionInfo = extra as androidx.fragment.app.k
                val inFragment = (owner as H0_2).c
                val outFragment = (payload as H0_2).c
                val isPop = transitionInfo.o
                if (isPop) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
            }
            19 -> {
                C0_2.g(payload as View, extra as Rect)
            }
            20 -> {
                val call = (owner as CallHolder).call as RequestCall
                val canceled = call.delegate.isCanceled()
                val callback = payload as ResponseCallback
                if (canceled) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, extra as RequestResponse)
                }
            }
            21 -> {
                val call = (owner as CallHolder).call as RequestCall
                val callback = payload as ResponseCallback
                callback.onFailure(call, extra as Throwable)
            }
            22 -> {
                val context = payload as Context
                val intent = extra as Intent
                AFa1dSDK.a(owner as AFa1dSDK, context, intent)
            }
            23 -> {
                val safeException = payload as Throwable
                val url = extra as String
                AFc1oSDK.b(owner as AFc1oSDK, safeException, url)
            }
            24 -> {
                val task = extra as TaskCompletionSource<Any?>
                val service = owner as com.google.firebase.messaging.g_2
                try {
                    service.handleIntent(payload as Intent?)
                } finally {
                    task.setResult(null)
                }
            }
            25 -> {
                val popup = owner as TooltipPopup
                val anchor = payload as View
                val placement = extra as Placement
                if (popup.canShow(anchor)) {
                    val config = popup.config
                    popup.isShowing = true
                    val autoDismissDuration = config.autoDismissDuration
                    if (autoDismissDuration != -1L) {
                        popup.handler.postDelayed(popup.autoDismissRunnable, autoDismissDuration)
                    }

                    val binding = popup.binding
                    if (config.customLayout != null) {
                        popup.applyCustomLayout(binding.bodyLayout as RadiusLayout)
                    } else {
                        popup.applyText(binding.textView as VectorTextView, binding.bodyLayout as RadiusLayout)
                    }
                    (binding.rootLayout as FrameLayout).measure(0, 0)

                    val bodyWindow = popup.bodyWindow
                    bodyWindow.width = popup.measuredWidth()
                    bodyWindow.height = popup.measuredHeight()
                    (binding.textView as VectorTextView).layoutParams = FrameLayout.LayoutParams(-1, -1)

                    val arrowSize = config.arrowSize
                    val arrowParams = FrameLayout.LayoutParams(arrowSize, arrowSize)
                    val arrowView = binding.arrowView as ImageView
                    arrowView.layoutParams = arrowParams
                    arrowView.alpha = config.arrowAlpha
                    arrowView.setPadding(0, 0, 0, 0)

                    val arrowColor = config.arrowColor
                    if (arrowColor != Int.MIN_VALUE) {
                        ImageTints.setTint(arrowView, ColorStateList.valueOf(arrowColor))
                    } else {
                        ImageTints.setTint(arrowView, ColorStateList.valueOf(config.backgroundColor))
                    }
                    arrowView.outlineProvider = ViewOutlineProvider.BOUNDS

                    val updateRunnable = DispatchRunnable(popup, anchor, arrowView, 26)
                    (binding.bodyLayout as RadiusLayout).post(updateRunnable)
                    popup.updateLayout()

                    val overlayWindow = popup.overlayWindow
                    val balloonAnimation = config.animationStyle
                    if (config.overlayAnimationStyle == Int.MIN_VALUE) {
                        when (config.overlayAnimation) {
                            OverlayAnimation.FADE -> overlayWindow.animationStyle = 2132017162
                            else -> overlayWindow.animationStyle = 2132017164
                        }
                    } else {
                        overlayWindow.animationStyle = config.overlayAnimationStyle
                    }

                    if (balloonAnimation == Int.MIN_VALUE) {
                        when (config.animation) {
                            PopupAnimation.ELASTIC -> {
                                bodyWindow.animationStyle = 2132017161
                            }
                            PopupAnimation.CIRCULAR -> {
                                val contentView = bodyWindow.contentView
                                contentView.visibility = View.INVISIBLE
                                contentView.post(
                                    com.google.android.material.datepicker.c_2(contentView, config.circularDuration, 1)
                                )
                                bodyWindow.animationStyle = 2132017165
                            }
                            PopupAnimation.FADE -> {
                                bodyWindow.animationStyle = 2132017162
                            }
                            PopupAnimation.OVERSHOOT -> {
                                bodyWindow.animationStyle = 2132017166
                            }
                            PopupAnimation.NONE -> {
                                bodyWindow.animationStyle = 2132017163
                            }
                        }
                    } else {
                        bodyWindow.animationStyle = balloonAnimation
                    }

                    val updateSizeRunnable = TooltipRunnable(popup, 1)
                    (binding.wrapperLayout as FrameLayout).post(updateSizeRunnable)

                    val yOffset = placement.yOffset
                    val xOffset = placement.xOffset
                    val pair: Pair<Int, Int> = when (placement.type) {
                        PlacementType.DROPDOWN -> Pair(xOffset, yOffset)
                        PlacementType.ALIGNMENT -> {
                            val factor = config.directionFactor
                            val align = placement.align
                            val placementAnchor = placement.anchor
                            val halfWidth = (placementAnchor.measuredWidth * 0.5f).roundToInt()
                            val halfHeight = (placementAnchor.measuredHeight * 0.5f).roundToInt()
                            val halfPopupWidth = (popup.measuredWidth() * 0.5f).roundToInt()
                            val halfPopupHeight = (popup.measuredHeight() * 0.5f).roundToInt()

                            when (align) {
                                PlacementAlign.TOP -> {
                                    val x = (halfWidth - halfPopupWidth + xOffset) * factor
                                    val popupHeight = popup.measuredHeight()
                                    val y = -(placementAnchor.measuredHeight + popupHeight) + yOffset
                                    Pair(x, y)
                                }
                                PlacementAlign.BOTTOM -> {
                                    val x = (halfWidth - halfPopupWidth + xOffset) * factor
                                    Pair(x, yOffset)
                                }
                                PlacementAlign.START -> {
                                    val x = (-popup.measuredWidth() + xOffset) * factor
                                    val y = -(halfPopupHeight + halfHeight) + yOffset
                                    Pair(x, y)
                                }
                                PlacementAlign.END -> {
                                    val x = (placementAnchor.measuredWidth + xOffset) * factor
                                    val y = -(halfPopupHeight + halfHeight) + yOffset
                                    Pair(x, y)
                                }
                            }
                        }
                        PlacementType.CENTER -> {
                            val factor = config.directionFactor
                            val align = placement.align
                            val placementAnchor = placement.anchor
                            val halfWidth = (placementAnchor.measuredWidth * 0.5f).roundToInt()
                            val halfHeight = (placementAnchor.measuredHeight * 0.5f).roundToInt()
                            val halfPopupWidth = (popup.measuredWidth() * 0.5f).roundToInt()
                            val halfPopupHeight = (popup.measuredHeight() * 0.5f).roundToInt()

                            when (align) {
                                PlacementAlign.TOP -> {
                                    val x = (halfWidth - halfPopupWidth + xOffset) * factor
                                    val y = -(popup.measuredHeight() + halfHeight) + yOffset
                                    Pair(x, y)
                                }
                                PlacementAlign.BOTTOM -> {
                                    val x = (halfWidth - halfPopupWidth + xOffset) * factor
                                    val y = -halfHeight + yOffset
                                    Pair(x, y)
                                }
                                PlacementAlign.START -> {
                                    val x = (halfWidth - popup.measuredWidth() + xOffset) * factor
                                    val y = -halfPopupHeight - halfHeight + yOffset
                                    Pair(x, y)
                                }
                                PlacementAlign.END -> {
                                    val x = (halfWidth + xOffset) * factor
                                    val y = -halfPopupHeight - halfHeight + yOffset
                                    Pair(x, y)
                                }
                            }
                        }
                    }

                    bodyWindow.showAsDropDown(anchor, pair.first, pair.second)
                }
            }
            26 -> {
                val popup = owner as TooltipPopup
                val anchor = payload as View
                val arrowView = extra as ImageView
                val listener = popup.layoutListener
                val binding = popup.binding

                if (listener != null) {
                    (listener as LambdaLayoutListener).block.invoke(binding.bodyLayout as RadiusLayout)
                }

                val config = popup.config
                if (config.arrowAlignment != ArrowAlignment.ALIGN_FIXED) {
                    val rect = Rect()
                    anchor.getGlobalVisibleRect(rect)
                    val location = intArrayOf(0, 0)
                    popup.bodyWindow.contentView.getLocationOnScreen(location)

                    if (config.arrowSide == ArrowSide.TOP && location[1] < rect.bottom) {
                        config.arrowSide = ArrowSide.BOTTOM
                    } else if (config.arrowSide == ArrowSide.BOTTOM && location[1] > rect.top) {
                        config.arrowSide = ArrowSide.TOP
                    }

                    if (config.arrowSide == ArrowSide.START && location[0] < rect.right) {
                        config.arrowSide = ArrowSide.END
                    } else if (config.arrowSide == ArrowSide.END && location[0] > rect.left) {
                        config.arrowSide = ArrowSide.START
                    }

                    popup.updateLayout()
                }

                val arrow = binding.arrowView as ImageView
                var side = config.arrowSide
                // Start and end swap in right-to-left layouts.
                if (config.isRtl) {
                    side = when (side) {
                        ArrowSide.START -> ArrowSide.END
                        ArrowSide.END -> ArrowSide.START
                        else -> side
                    }
                }

                val bodyLayout = binding.bodyLayout as RadiusLayout
                when (side) {
                    ArrowSide.BOTTOM -> {
                        arrow.rotation = 180.0f
                        arrow.x = popup.arrowXFor(anchor)
                        arrow.y = bodyLayout.y + bodyLayout.height - 1
                        ViewElevations.setElevation(arrow, 0.0f)
                        arrow.foreground = null
                    }
                    ArrowSide.TOP -> {
                        arrow.rotation = 0.0f
                        arrow.x = popup.arrowXFor(anchor)
                        arrow.y = bodyLayout.y - config.arrowSize + 1
                        arrow.foreground = null
                    }
                    ArrowSide.START -> {
                        arrow.rotation = -90.0f
                        arrow.x = bodyLayout.x - config.arrowSize + 1
                        arrow.y = popup.arrowYFor(anchor)
                        arrow.foreground = null
                    }
                    ArrowSide.END -> {
                        arrow.rotation = 90.0f
                        arrow.x = bodyLayout.x + bodyLayout.width - 1
                        arrow.y = popup.arrowYFor(anchor)
                        arrow.foreground = null
                    }
                }

                arrowView.visibility = if (!config.isArrowVisible) View.GONE else View.VISIBLE
            }
            27 -> {
                val files = (owner as AttachmentTask).fileResolver.fetchFilesFromUris(payload as ArrayList<*>)
                val callback = extra as AttachmentCallback?
                if (callback != null) {
                    DebugLog.log("Sending to callback success")
                    callback.internalSuccess(files)
                }
            }
            28 -> {
                val context = payload as Context
                val session = extra as PerfSession
                SessionManager.b(owner as SessionManager, context, session)
            }
            else -> {
                val controller = owner as ScooterController
                val status = extra as ScooterStatus?
                controller.showScooter(payload as Scooter?, status)
            }
        }
    }
}
