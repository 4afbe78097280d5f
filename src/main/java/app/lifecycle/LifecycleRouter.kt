/*
 * Routes every activity lifecycle callback by kind, casting target to the type that kind expects.
 * Kind 0 keeps an ActivityTracker's started stack, current activity and listeners up to date. Kind
 * 1 reads push message ids and notification analytics from a created activity's intent. Kind 2
 * forwards to a MeasurementFrontend's referrer, screen and session tracking. Any other kind uses
 * target as a Context to sync the notification permission on resume. A kind does nothing in
 * callbacks whose branch for it is empty, and listener loops iterate over a copy, so a listener
 * can add or remove listeners while it is being called.
 */
package app.lifecycle

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import app.analytics.AnalyticsBridge
import app.analytics.AnalyticsBridgeImpl
import app.core2.NotificationAnalytics
import app.events.ReferrerTask
import app.intents.DeferredIntentTask
import app.jobs.ScreenPauseTask
import app.push.PushClient
import app.push.PushPrefs
import app.registry.ComponentRegistry
import app.rules.AnalyticsRules
import app.support3.MeasurementContext
import app.support3.MeasurementFrontend
import app.support3.MeasurementUtils
import app.support3.ScreenInfo
import app.support3.ScreenTask
import app.support3.SessionTask
import app.support3.TimedTask
import app.util.SdkUtils
import com.google.android.gms.internal.measurement.h0_2
import com.google.android.gms.internal.measurement.j0_2
import java.util.ArrayDeque
import java.util.ArrayList

class LifecycleRouter : android.app.Application.ActivityLifecycleCallbacks {
    /**
     * Values 0, 1 and 2 pick fixed branches; any other value reaches only the else branch of
     * onActivityResumed.
     */
    @JvmField
    val kind: Int

    @JvmField
    val target: Any

    /**
     * target must have the type that kind expects, because each callback casts it unchecked and a
     * mismatch throws ClassCastException.
     */
    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    // Push handling: remembers recent message ids to skip duplicates.
    constructor() {
        kind = 1
        target = ArrayDeque<String>(10)
    }

    private fun handleCreateStub(activity: android.app.Activity, savedInstanceState: android.os.Bundle?) {
    }
    private fun handleDestroyStub(activity: android.app.Activity) {
    }
    private fun handleResumeStub(activity: android.app.Activity) {
    }
    private fun handlePauseStub(activity: android.app.Activity) {
    }
    private fun handleStopStub(activity: android.app.Activity) {
    }
    private fun handleSaveStub(activity: android.app.Activity) {
    }
    private fun handleStartStub(activity: android.app.Activity, state: android.os.Bundle?) {
    }
    private fun handleSaveStateStub(activity: android.app.Activity, outState: android.os.Bundle?) {
    }
    private fun handleDestroyedStub(activity: android.app.Activity) {
    }
    private fun handleForegroundStub(fromActivity: android.app.Activity) {
    }
    private fun handleBackgroundStub(toActivity: android.app.Activity) {
    }
    private fun handleFinishStub(activity: android.app.Activity) {
    }
    private fun handleRestartStub(activity: android.app.Activity) {
    }
    private fun handleTeardownStub(activity: android.app.Activity) {
    }

    /**
     * A message id already in the deque returns before any analytics, so an id among the ten most
     * recently recorded is not logged again. A missing or empty id is never recorded and is always processed.
     */
    fun handlePushIntent(intent: android.content.Intent) {
        var bundle: android.os.Bundle? = null
        try {
            val extras = intent.extras
            if (extras != null) {
                // google.message_id wins; message_id is read only when the first key is absent.
                var stringExtra = extras.getString("google.message_id")
                if (stringExtra == null) {
                    stringExtra = extras.getString("message_id")
                }
                if (!android.text.TextUtils.isEmpty(stringExtra)) {
                    if ((target as ArrayDeque<String>).contains(stringExtra!!)) return
                    // With ten ids held, the oldest is dropped before the new one is added; for
                    // example, an eleventh distinct id evicts the first, which could then be
                    // processed again.
                    if ((target as ArrayDeque<String>).size >= 10) (target as ArrayDeque<String>).removeFirst()
                    (target as ArrayDeque<String>).add(stringExtra)
                }
                bundle = extras.getBundle("gcm.n.analytics_data")
            }
        } catch (e: RuntimeException) {
            return
        }
        // Nothing is logged unless google.c.a.e is the string "1"; a tc of "1" adds campaign
        // tracking on top of the _no log below.
        if (bundle != null && "1" == bundle.getString("google.c.a.e")) {
            if ("1" == bundle.getString("google.c.a.tc")) {
                // Without a registered AnalyticsBridge the campaign part is skipped, but _no is
                // still logged.
                val connector = ComponentRegistry.getDefault().get(AnalyticsBridge::class.java) as AnalyticsBridge?
                if (connector != null) {
                    val campaignId = bundle.getString("google.c.a.c_id")
                    val bridge = connector as AnalyticsBridgeImpl
                    // The _ln user property is set only when AnalyticsRules allow both the fcm
                    // origin and that property.
                    if (AnalyticsRules.isSupportedOrigin("fcm") && AnalyticsRules.isUserPropertyAllowed("fcm", "_ln")) {
                        val client = bridge.sdk.client as h0_2
                        client.e(j0_2(client, "fcm", "_ln", campaignId, true, 0))
                    }
                    // The _cmp event carries the campaign id, which is null when c_id is missing.
                    val params = Bundle()
                    params.putString("source", "Firebase")
                    params.putString("medium", "notification")
                    params.putString("campaign", campaignId)
                    bridge.logEvent("fcm", "_cmp", params)
                }
            }
            NotificationAnalytics.log("_no", bundle)
        }
    }

    override fun onActivityCreated(activity: android.app.Activity, savedInstanceState: android.os.Bundle?) {
        when (kind) {
            0 -> {
                activity.toString()
                for (l in ArrayList((target as ActivityTracker).listeners)) {
                    l.onActivityCreated(activity, savedInstanceState)
                }
            }
            1 -> {
                val intent = activity.intent
                if (intent != null) {
                    // Older platforms get the intent handled after the current main-thread work.
                    if (Build.VERSION.SDK_INT <= 25) {
                        Handler(Looper.getMainLooper()).post(DeferredIntentTask(9, this, intent))
                    } else {
                        handlePushIntent(intent)
                    }
                }
            }
            2 -> {
                val frontend = target as MeasurementFrontend
                try {
                    frontend.logger().verbose.log("onActivityCreated")
                    // A missing intent returns early, but the finally block still notifies the
                    // screen service.
                    val intent = activity.intent ?: return
                    var data = intent.data
                    // When the intent data is absent or opaque, as in a mailto: URI, the
                    // referral_url extra is parsed instead.
                    if (data == null || !data.isHierarchical) {
                        val extras = intent.extras
                        data = if (extras != null) {
                            val referralUrl = extras.getString("com.android.vending.referral_url")
                            if (!TextUtils.isEmpty(referralUrl)) {
                                Uri.parse(referralUrl)
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    }
                    // Only a hierarchical URI, from either source, reaches the referrer task;
                    // otherwise nothing is posted.
                    if (data == null || !data.isHierarchical) {
                        return
                    }
                    frontend.prepare()
                    // Search intents are tagged gs and all others auto.
                    val source = if (MeasurementUtils.isSearchIntent(intent)) "gs" else "auto"
                    val referrer = data.getQueryParameter("referrer")
                    // True only when the activity is not being recreated from saved state.
                    val isFreshStart = savedInstanceState == null
                    frontend.scheduler().post(ReferrerTask(this, isFreshStart, data, source, referrer))
                } catch (e: RuntimeException) {
                    // A RuntimeException is logged instead of rethrown, and the finally block
                    // still runs.
                    frontend.logger().error.logWithCause(e, "Throwable caught in onActivityCreated")
                    return
                } finally {
                    // Runs on every exit path, including the early returns and a caught exception.
                    frontend.screenService().onActivityCreated(activity, savedInstanceState)
                }
            }
        }
    }

    override fun onActivityDestroyed(activity: android.app.Activity) {
        when (kind) {
            0 -> {
                activity.toString()
                for (l in ArrayList((target as ActivityTracker).listeners)) {
                    l.onActivityDestroyed(activity)
                }
            }
            1 -> {
            }
            2 -> {
                val screenService = (target as MeasurementFrontend).screenService()
                // currentActivity is cleared only when it is this same instance, so destroying an
                // older activity leaves a newer current one in place.
                synchronized(screenService.lock) {
                    if (activity === screenService.currentActivity) {
                        screenService.currentActivity = null
                    }
                }
                // The activity's screen entry is removed only when screen tracking is enabled.
                if ((screenService.host as MeasurementContext).config.isScreenTrackingEnabled()) {
                    screenService.screens.remove(activity)
                }
            }
        }
    }

    override fun onActivityPaused(activity: android.app.Activity) {
        when (kind) {
            0 -> {
                activity.toString()
                for (l in ArrayList((target as ActivityTracker).listeners)) {
                    l.onActivityPaused(activity)
                }
            }
            1 -> {
            }
            2 -> {
                val screenService = (target as MeasurementFrontend).screenService()
                // Both flags are set under the service lock; onActivityResumed clears paused only
                // when a different activity becomes current.
                synchronized(screenService.lock) {
                    screenService.resumed = false
                    screenService.paused = true
                }
                // The pause time is read once here and handed to the posted task, so the recorded
                // time does not depend on when the scheduler runs it.
                val pausedAt = SystemClock.elapsedRealtime()
                // Without screen tracking only currentScreen is cleared; with it, the activity's
                // screen is looked up and the outgoing screen is kept as previousScreen first.
                if (!(screenService.host as MeasurementContext).config.isScreenTrackingEnabled()) {
                    screenService.currentScreen = null
                    screenService.scheduler().post(TimedTask(screenService, pausedAt, 1))
                } else {
                    val screen = screenService.screenFor(activity)
                    screenService.previousScreen = screenService.currentScreen
                    screenService.currentScreen = null
                    screenService.scheduler().post(ScreenPauseTask(screenService, screen, pausedAt))
                }
                val sessionTracker = (target as MeasurementFrontend).sessionTracker()
                // The session pause takes its own timestamp, read after pausedAt.
                val sessionPausedAt = SystemClock.elapsedRealtime()
                sessionTracker.scheduler().post(SessionTask(sessionTracker, sessionPausedAt, 1))
            }
        }
    }

    override fun onActivityResumed(activity: android.app.Activity) {
        when (kind) {
            0 -> {
                // currentActivity is held weakly, so the tracker does not keep a finished activity
                // from being collected.
                activity.toString()
                (target as ActivityTracker).currentActivity = java.lang.ref.WeakReference<android.app.Activity>(activity)
                for (l in ArrayList((target as ActivityTracker).listeners)) {
                    l.onActivityResumed(activity)
                }
            }
            1 -> {
            }
            2 -> {
                val sessionTracker = (target as MeasurementFrontend).sessionTracker()
                val resumedAt = SystemClock.elapsedRealtime()
                // The session resume is posted before any screen work.
                sessionTracker.scheduler().post(SessionTask(sessionTracker, resumedAt, 0))
                val screenService = (target as MeasurementFrontend).screenService()
                synchronized(screenService.lock) {
                    screenService.resumed = true
                    // Only an activity other than the current one resets paused and, with screen
                    // tracking, clears pendingScreen and posts ScreenTask 1; resuming the same
                    // activity just sets resumed.
                    if (activity !== screenService.currentActivity) {
                        // Entering the same lock again is allowed because JVM monitors are
                        // reentrant.
                        synchronized(screenService.lock) {
                            screenService.currentActivity = activity
                            screenService.paused = false
                        }
                        if ((screenService.host as MeasurementContext).config.isScreenTrackingEnabled()) {
                            screenService.pendingScreen = null
                            screenService.scheduler().post(ScreenTask(screenService, 1))
                        }
                    }
                }
                // Without screen tracking the pending screen becomes current; with it, the
                // activity's own screen is set and a timed usage report is posted.
                if (!(screenService.host as MeasurementContext).config.isScreenTrackingEnabled()) {
                    screenService.currentScreen = screenService.pendingScreen
                    screenService.scheduler().post(ScreenTask(screenService, 0))
                } else {
                    screenService.setScreen(activity, screenService.screenFor(activity), false)
                    val usageReporter = (screenService.host as MeasurementContext).usageReporter()
                    val reportedAt = SystemClock.elapsedRealtime()
                    usageReporter.scheduler().post(TimedTask(usageReporter, reportedAt, 0))
                }
            }
            else -> {
                // Syncs the notification permission state when it changed since the last check.
                val enabled = PushPrefs.notificationsEnabled(activity)
                val context = target as Context
                // The stored flag defaults to true, so with nothing stored only a disabled state
                // triggers a sync.
                if (enabled != PushPrefs.getBoolean(context, "aiq_push_enabled", true)) {
                    // The value reported and stored is read again from target, not reused from the
                    // activity check, and storing it means the next resume syncs only after
                    // another change.
                    val current = PushPrefs.notificationsEnabled(context)
                    PushClient.getInstance(context).setAttribute(current, "aiq_push_enabled")
                    PushPrefs.putBoolean(context, "aiq_push_enabled", current)
                }
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: android.app.Activity, outState: android.os.Bundle) {
        when (kind) {
            0 -> {
                for (l in ArrayList((target as ActivityTracker).listeners)) {
                    l.onActivitySaveInstanceState(activity, outState)
                }
            }
            1 -> {
            }
            2 -> {
                val screenService = (target as MeasurementFrontend).screenService()
                // Screen state is saved only with screen tracking enabled and a screen recorded
                // for this activity.
                if ((screenService.host as MeasurementContext).config.isScreenTrackingEnabled()) {
                    val screen = screenService.screens.get(activity) as ScreenInfo?
                    if (screen != null) {
                        val screenState = Bundle()
                        screenState.putLong("id", screen.id)
                        screenState.putString("name", screen.name)
                        screenState.putString("referrer_name", screen.referrerName)
                        // id, name and referrer_name go into one nested bundle under a single key.
                        outState.putBundle("com.google.app_measurement.screen_service", screenState)
                    }
                }
            }
        }
    }

    override fun onActivityStarted(activity: android.app.Activity) {
        when (kind) {
            0 -> {
                // Classes, not instances, are pushed, so two started instances of one class add
                // two equal entries; the size before the push decides the transition, and only
                // going from zero to one counts as entering the foreground.
                val oldSize = (target as ActivityTracker).startedActivities.size
                (target as ActivityTracker).startedActivities.push(activity.javaClass)
                activity.toString()
                (target as ActivityTracker).startedActivities.size
                if (oldSize == 0) {
                    // For example, A stops, emptying the stack and posting the stop task for 700
                    // ms; B starts 200 ms later, so the task is removed and updateState notifies
                    // no one because the state is already FOREGROUND.
                    SdkUtils.removeMainCallbacks((target as ActivityTracker).delayedStopTask)
                    ActivityTracker.updateState((target as ActivityTracker), ActivityListState.FOREGROUND)
                }
                for (l in ArrayList((target as ActivityTracker).listeners)) {
                    l.onActivityStarted(activity)
                }
            }
            1 -> {
            }
            2 -> {
            }
        }
    }

    override fun onActivityStopped(activity: android.app.Activity) {
        when (kind) {
            0 -> {
                (target as ActivityTracker).startedActivities.size
                // remove drops one matching class entry; a stop with no match leaves the stack
                // unchanged and posts nothing.
                if (!(target as ActivityTracker).startedActivities.remove(activity.javaClass)) {
                    activity.toString()
                } else {
                    activity.toString()
                    (target as ActivityTracker).startedActivities.size
                    if ((target as ActivityTracker).startedActivities.size == 0) {
                        // Posted only when this stop empties the stack, which gives a restart 700
                        // ms to cancel it in onActivityStarted.
                        SdkUtils.postDelayedOnMain((target as ActivityTracker).delayedStopTask, 700L)
                    }
                }
                // Listeners hear every stop, matched or not.
                for (l in ArrayList((target as ActivityTracker).listeners)) {
                    l.onActivityStopped(activity)
                }
            }
            1 -> {
            }
            2 -> {
            }
        }
    }
}
