/*
 * Runs one of sixteen deferred actions, selected by taskType, on a target and up to three
 * arguments; each branch casts them to the types it needs. The branches take pictures, reschedule
 * work, queue transport events, submit request options, release preview surfaces, apply page data
 * from a web view, emit on a socket, predict app events, resolve web-bridge promises in
 * JavaScript, forward camera2 capture callbacks and arrange campaign display. Each taskType must
 * be paired with arguments of the matching types, because a mismatch fails with ClassCastException
 * only when run executes.
 */
package app.callbacks2

import ack.AckCallback
import ads.Ad
import ads.BannersResponse
import ads.SponsoredProductsResponse
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.os.CountDownTimer
import android.view.Surface
import android.webkit.WebView
import androidx.work.impl.WorkDatabase
import appinfo.AppInfo
import bridge.BridgeController
import bridge.BridgeHandler
import bridge.ContextTask
import ads.webbridge.WebBridge
import callbacks.ScheduleCallback
import camera.CaptureCallbackAdapter
import campaign.CampaignManager
import configuration.WorkConfiguration
import control.ControlRequestHandler
import core.RmnApis
import coroutines.CoroutineLauncher
import coroutines.DispatcherHolder
import crashshield.CrashShield
import decorators.DecoratingBackend
import dispatch.DispatchTask
import dispatch.EventScheduler
import display.DisplayCampaignTask
import display.DisplayCountDownTimer
import display.MetricEventWorkManager
import errors.ErrorCode
import escaping.JsEscaper
import futures.Completer
import futures.SurfaceReleaseFuture
import holders.SdkHolder
import inapp.Campaign
import interop.InteropRequestHandler
import interop.Runnable2
import listeners.PageListener
import logging.SdkLog
import metrics.MetricsSender
import ml.ModelManager
import ml.ModelTask
import options.OutputOptions
import options.WorkId
import org.json.JSONArray
import org.json.JSONObject
import pageinfo.PageInfo
import pages.PageType
import preview.TextureViewImpl
import schedulers.Scheduler
import schedulers.Schedulers
import sdkcontext.SdkContext
import socket.AckHandler
import socket.ConnectionTracker
import socket.PageEvent
import socket.SdkSocket
import socket.WebViewHolder
import store.EventStore
import suggested.FeatureExtractor
import suggested.PredictionCache
import suggested.SuggestedEventHandler
import tasks.SocketTask
import transport.TransportContext
import transport.TransportEvent
import workers.MetricWorkRequest
import java.util.Locale
import java.util.concurrent.Executor

class DispatchRunnable2(
    val target: Any?,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val taskType: Int,
) : Runnable {
    /**
     * Values 0 to 14 have their own branches, and every other value falls through to the
     * campaign-display branch.
     */
    override fun run() {
        when (taskType) {
            // Calls takePicture on the DirectionSwitchMap target with the output options, the
            // callback executor and the CreativeWebViewClient.
            0 -> {
                (target as DirectionSwitchMap).takePicture(
                    first as OutputOptions,
                    second as Executor,
                    third as CreativeWebViewClient
                )
            }

            1 -> {
                val schedulers = target as List<Scheduler>
                // Every scheduler cancels the work spec id before Schedulers.schedule runs over
                // the same list, so cancellation always comes before rescheduling.
                for (scheduler in schedulers) {
                    scheduler.cancel((first as WorkId).workSpecId)
                }

                Schedulers.schedule(second as WorkConfiguration, third as WorkDatabase, schedulers)
            }

            // Queues a transport event for the backend named by the context and reports through
            // callback.onScheduled instead of throwing. An unregistered backend gives an
            // IllegalArgumentException, a queued event gives null, and any caught exception is
            // passed on as is.
            2 -> {
                val transportContext = first as TransportContext
                val callback = second as ScheduleCallback
                val event = third as TransportEvent
                val scheduler = target as EventScheduler
                val logger = EventScheduler.LOGGER
                try {
                    val backend = scheduler.backendRegistry.get(transportContext.backendName)
                    if (backend == null) {
                        val message = "Transport backend '" + transportContext.backendName + "' is not registered"
                        logger.warning(message)
                        callback.onScheduled(IllegalArgumentException(message))
                    } else {
                        // The backend decorates the event before the store's critical section
                        // runs, so the DispatchTask carries the decorated form.
                        val decoratedEvent = (backend as DecoratingBackend).decorate(event)
                        (scheduler.guard as EventStore).runCriticalSection(
                            DispatchTask(scheduler, transportContext, decoratedEvent, 0)
                        )
                        callback.onScheduled(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                    callback.onScheduled(e)
                }
            }

            // Submits the request options and map through the handler's target and completes the
            // Completer with null. Only a RuntimeException becomes an exceptional completion; any
            // other throwable leaves run and leaves the completer unset.
            3 -> {
                val requestOptions = first as RequestOptions
                val options = second as Map<String, Any?>
                val completer = third as Completer<Any?>
                val handler = target as InteropRequestHandler

                try {
                    handler.target.submit(requestOptions, options)
                    completer.set(null)
                } catch (e: RuntimeException) {
                    completer.setException(e)
                }
            }

            // Same flow as case 3, with a ControlRequestHandler as the target.
            4 -> {
                val requestOptions = first as RequestOptions
                val options = second as Map<String, Any?>
                val completer = third as Completer<Any?>
                val handler = target as ControlRequestHandler

                try {
                    handler.target.submit(requestOptions, options)
                    completer.set(null)
                } catch (e: RuntimeException) {
                    completer.setException(e)
                }
            }

            // Tears down a preview surface. It runs and clears any pending surfaceNotInUseTask,
            // releases the Surface, then drops the stored future and request only when they match
            // the ones passed in.
            5 -> {
                val textureView = target as TextureViewImpl
                com.bumptech.glide.d_2.c("TextureViewImpl")
                val surfaceNotInUseTask = textureView.surfaceNotInUseTask
                if (surfaceNotInUseTask != null) {
                    surfaceNotInUseTask.execute()
                    // Cleared after running so this path executes the task at most once.
                    textureView.surfaceNotInUseTask = null
                }
                (first as Surface).release()
                // Identity comparison keeps any newer releaseFuture or surfaceRequest installed
                // since this task was built; only the exact instance passed in is cleared.
                if (textureView.releaseFuture === second as SurfaceReleaseFuture?) textureView.releaseFuture = null
                if (textureView.surfaceRequest === third as SurfaceRequest?) textureView.surfaceRequest = null
            }

            // Applies page data reported by a web view to the campaign manager, tracks the screen
            // view and notifies the socket.
            6 -> {
                val campaignManager = target as CampaignManager
                val initDataString = second as String
                val webViewHolder = campaignManager.webViewHolder as WebViewHolder?

                if (webViewHolder?.webView() == first as WebView?) {
                    val dataCollectionEnabled = campaignManager.dataCollectionEnabled
                    val pageEvent = third as PageEvent?

                    if (!dataCollectionEnabled) {
                        SdkLog.logger.debug("onPage but data collection disabled: %s, %s", initDataString, pageEvent)
                    } else {
                        // Malformed JSON makes JSONObject throw JSONException, which is not caught
                        // here and leaves run.
                        val jSONObject = JSONObject(initDataString)
                        val jSONArray = jSONObject.optJSONArray("page_types")

                        val list = ArrayList<PageType>()

                        // Each page_types entry is matched against the value of PageType's sealed
                        // object subclasses. An unmatched string such as "foo" becomes
                        // PageType("foo"). A missing array leaves the list empty.
                        if (jSONArray != null) {
                            val length = jSONArray.length()
                            var i = 0

                            while (i < length) {
                                val typeString = jSONArray[i].toString()

                                // Known page types are sealed objects; anything else becomes a custom type
                                val pageType = PageType::class.sealedSubclasses
                                    .firstOrNull { it.objectInstance?.value == typeString }
                                    ?.objectInstance ?: PageType(typeString)

                                list.add(
                                    pageType
                                )

                                i++
                            }
                        }

                        // getDouble throws when the key is absent or not numeric, so a missing
                        // item_price becomes null. A numeric string such as "12.5" is coerced to
                        // 12.5f. cart_price is handled the same way.
                        val itemPrice: Float? = try {
                            jSONObject.getDouble("item_price").toFloat()
                        } catch (e: Throwable) {
                            null
                        }
                        val cartPrice: Float? = try {
                            jSONObject.getDouble("cart_price").toFloat()
                        } catch (e: Throwable) {
                            null
                        }

                        // The other fields use opt getters, so absent keys do not throw.
                        val pageInfo = PageInfo(
                            jSONObject.optString("uuid"),
                            jSONObject.optString("usid"),
                            jSONObject.optString("sid"),
                            list,
                            jSONObject.optBoolean("is_login"),
                            itemPrice,
                            cartPrice,
                            jSONObject.optString("url")
                        )

                        // Page info, event and types are stored before tracking, so the later
                        // steps and the debug log see the new values.
                        campaignManager.pageInfo = pageInfo
                        campaignManager.pageEvent = pageEvent
                        val pageTypes = pageInfo.pageTypes
                        campaignManager.pageTypes = pageTypes

                        // The screen-view event carries the types' string values. For example,
                        // types with values a and b give {"screen_types":["a","b"]}.
                        if (pageTypes != null) {
                            val screenTypes = JSONObject().put(
                                "screen_types",
                                JSONArray(pageTypes.map { it.value })
                            )

                            val sdkHolder = RmnApis.holder
                            sdkHolder.instance().eventTracker.track("mobile_screen_viewed", screenTypes)

                            // When the SDK has no context yet, ensureInitialized is called. The
                            // application context is then read from the same instance, and the
                            // metric work request is enqueued only if that context is non-null.
                            val sdk = sdkHolder.instance()
                            if (sdk.context == null) {
                                SdkHolder.ensureInitialized()
                            }

                            val applicationContext = sdk.context?.applicationContext

                            if (applicationContext != null) {
                                MetricEventWorkManager.enqueue(MetricWorkRequest(applicationContext, 4))
                            }

                            // The metrics worker starts, and the bridge task is queued, only when
                            // those SDK members have the expected types. The bridge task also
                            // needs the controller to report a context.
                            val metricsSender = sdk.metrics as? MetricsSender
                            if (metricsSender != null) {
                                (metricsSender.holder.instance as MetricsSender).worker.start()
                            }

                            val bridgeController = sdk.bridge as? BridgeController
                            if (bridgeController != null) {
                                val controller = bridgeController.holder.instance as BridgeController
                                val context = controller.context()
                                if (context != null) {
                                    val taskQueue = controller.taskQueue
                                    taskQueue.enqueue(ContextTask(taskQueue, context, 0))
                                }
                            }

                            val isConnectionTracker = sdk.tracker is ConnectionTracker
                        }

                        SdkLog.logger.debug(
                            "onPage: %s %s, %s",
                            campaignManager.pageTypes as ArrayList<*>?,
                            initDataString,
                            pageEvent
                        )

                        // Each socket read throws UninitializedPropertyAccessException if the
                        // manager has no socket. The SocketTask is posted before the page-listener
                        // Runnable2.
                        val socket = campaignManager.socket as SdkSocket?
                            ?: throw UninitializedPropertyAccessException("lateinit property socket has not been initialized")
                        socket.post(SocketTask(socket, 9))

                        val socket2 = campaignManager.socket as SdkSocket?
                            ?: throw UninitializedPropertyAccessException("lateinit property socket has not been initialized")
                        val listener = campaignManager.pageListener as PageListener
                        socket2.post(Runnable2(24, socket2, listener))
                    }
                }
            }

            // Emits the event with the raw data on the socket's client. An AckHandler is attached
            // only when a completion callback was supplied.
            7 -> {
                val event = target as String
                val socket = third as SdkSocket
                val onComplete = second as AckCallback?
                val data = first

                SdkLog.logger.debug("send emit: %s, %s, %s", event, data, onComplete)

                if (onComplete == null) {
                    socket.client.emit(event, data)
                } else {
                    socket.client.emit(
                        event,
                        data,
                        AckHandler(socket, onComplete)
                    )
                }
            }

            // Predicts an app event for a clicked view with the on-device model and caches it
            // under pathId. The whole step is skipped while CrashShield marks
            // SuggestedEventHandler as crashing.
            8 -> {
                val viewData = target as JSONObject
                val buttonText = first as String
                val handler = second as SuggestedEventHandler
                val pathId = third as String

                if (!CrashShield.isObjectCrashing(SuggestedEventHandler::class.java)) {
                    try {
                        try {
                            // A null app name raises NullPointerException. The inner catch drops
                            // it, like every other Exception, so only throwables that are not
                            // Exceptions reach CrashShield.
                            val appName =
                                (AppInfo.appName(SdkContext.applicationContext()) ?: throw NullPointerException("null cannot be cast to non-null type java.lang.String"))
                                    .lowercase(Locale.getDefault())

                            val features = FeatureExtractor.featureVector(appName, viewData)

                            val textFeature = FeatureExtractor.textFeature(
                                buttonText,
                                handler.screenName,
                                appName
                            )

                            // Without a feature vector, no prediction is made and nothing is
                            // cached.
                            if (features != null) {
                                val predictions = ModelManager.predict(
                                    ModelTask.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(features),
                                    arrayOf(textFeature)
                                )
                                if (predictions != null) {
                                    // Only the first prediction is read, because one feature row
                                    // was passed. A result of "other" is cached but not processed
                                    // further.
                                    val predictedEvent = predictions[0]
                                    PredictionCache.put(pathId, predictedEvent)

                                    if (predictedEvent != "other") {
                                        FeatureExtractor.processPrediction(
                                            predictedEvent,
                                            buttonText,
                                            features
                                        )
                                    }
                                }
                            }
                        } catch (_: Exception) {
                        }
                    } catch (th: Throwable) {
                        CrashShield.handleThrowable(th, SuggestedEventHandler::class.java)
                    }
                }
            }

            // Resolves a getBanners promise in the page. Nothing happens when the bridge has no
            // WebView. A null response fails through the BridgeHandler; otherwise the response is
            // serialized and handed to JavaScript.
            9 -> {
                val webBridge = target as WebBridge
                val bridgeHandler = second as BridgeHandler
                val promiseId = third as String
                val webView = WebBridge.webViewOf(webBridge)
                if (webView != null) {
                    val response = first as BannersResponse?
                    SdkLog.logger.debug("get banners success: %s", response)

                    if (response == null) {
                        bridgeHandler.fail(ErrorCode.Unknown, null, null)
                    } else {
                        // Builds
                        // {"placements":[{"placement_id":…,"ads":[…]}],"request_id":…,"response_id":…},
                        // with one object per placement that holds each Ad's own JSON.
                        val placements = JSONArray()
                        for (placement in response.placements) {
                            val placementJson = JSONObject().put("placement_id", placement.placementId)
                            val ads = JSONArray()
                            for (ad in placement.ads as Iterable<*>) {
                                ads.put((ad as Ad).toJson())
                            }
                            placements.put(placementJson.put("ads", ads))
                        }
                        val json = JSONObject().put("placements", placements)
                            .put("request_id", response.requestId)
                            .put("response_id", response.responseId)
                            .toString()
                        // The JSON text is escaped because it sits inside a double-quoted
                        // JavaScript string literal. trimIndent strips the blank first and last
                        // lines and the shared indentation.
                        webView.evaluateJavascript(
                            ("\n                            window.rmnMobileSdk.resolveGetBanners(\n                                \"" + promiseId + "\",\n                                \"" + JsEscaper.escape(json) + "\"\n                            );\n                        ").trimIndent(),
                            null
                        )
                    }
                }
            }

            // Same promise flow as case 9 for sponsored product recommendations, passing the
            // response's own JSON.
            10 -> {
                val webBridge = target as WebBridge
                val bridgeHandler = second as BridgeHandler
                val promiseId = third as String
                val webView = WebBridge.webViewOf(webBridge)
                if (webView != null) {
                    val response = first as SponsoredProductsResponse?
                    SdkLog.logger.debug("recommend sponsored products success: %s", response)

                    if (response == null) {
                        bridgeHandler.fail(ErrorCode.Unknown, null, null)
                    } else {
                        webView.evaluateJavascript(
                            ("\n                            window.rmnMobileSdk.resolveRecommendSponsoredProducts(\n                                \"" + promiseId + "\",\n                                \"" + JsEscaper.escape(response.toJson().toString()) + "\"\n                            );\n                        ").trimIndent(),
                            null
                        )
                    }
                }
            }

            // Same flow for sponsored product search results, resolved through
            // resolveSearchSponsoredProducts.
            11 -> {
                val webBridge = target as WebBridge
                val bridgeHandler = second as BridgeHandler
                val promiseId = third as String
                val webView = WebBridge.webViewOf(webBridge)
                if (webView != null) {
                    val response = first as SponsoredProductsResponse?
                    SdkLog.logger.debug("search sponsored products success: %s", response)

                    if (response == null) {
                        bridgeHandler.fail(ErrorCode.Unknown, null, null)
                    } else {
                        webView.evaluateJavascript(
                            ("\n                            window.rmnMobileSdk.resolveSearchSponsoredProducts(\n                                \"" + promiseId + "\",\n                                \"" + JsEscaper.escape(response.toJson().toString()) + "\"\n                            );\n                        ").trimIndent(),
                            null
                        )
                    }
                }
            }

            // Cases 12 to 14 forward camera2 completion, progress and failure events to the
            // adapter's wrapped CaptureCallback, with the session and request unchanged.
            12 -> {
                ((target as CaptureCallbackAdapter).callback as CameraCaptureSession.CaptureCallback).onCaptureCompleted(
                    first as CameraCaptureSession,
                    second as CaptureRequest,
                    third as TotalCaptureResult
                )
            }

            13 -> {
                ((target as CaptureCallbackAdapter).callback as CameraCaptureSession.CaptureCallback).onCaptureProgressed(
                    first as CameraCaptureSession,
                    second as CaptureRequest,
                    third as CaptureResult
                )
            }

            14 -> {
                ((target as CaptureCallbackAdapter).callback as CameraCaptureSession.CaptureCallback).onCaptureFailed(
                    first as CameraCaptureSession,
                    second as CaptureRequest,
                    third as CaptureFailure
                )
            }

            else -> {
                // Arranges display of a matched campaign. Any running countdown is cancelled
                // first, then a positive delay starts a new timer; otherwise the display task
                // launches at once.
                val campaignManager = target as CampaignManager
                val inAppContent = first as Campaign
                val eventName = second as String
                (campaignManager.countDownTimer as CountDownTimer?)?.cancel()
                // showUi is multiplied by 1000, so 3 gives 3000. A result of 0 or less takes the
                // immediate path.
                val finalDelayTime = inAppContent.showUi * 1000L
                val eventData = third as JSONObject?
                SdkLog.logger.debug(
                    "arrange display matched campaign: %d, %s, %s, %s",
                    finalDelayTime,
                    inAppContent,
                    eventName,
                    eventData
                )
                if (finalDelayTime > 0L) {
                    // The started timer is stored on the manager so the next arrangement can
                    // cancel it.
                    campaignManager.countDownTimer = DisplayCountDownTimer(
                        finalDelayTime,
                        campaignManager,
                        inAppContent,
                        eventName,
                        eventData
                    ).start()
                } else {
                    // Launches DisplayCampaignTask right away in a scope built on the holder's
                    // dispatcher.
                    CoroutineLauncher.launch(
                        CoroutineLauncher.scopeOf(DispatcherHolder.dispatcher),
                        null,
                        null,
                        DisplayCampaignTask(
                            inAppContent,
                            campaignManager,
                            eventName,
                            eventData,
                            null
                        ),
                        3
                    )
                }
            }
        }
    }
}
