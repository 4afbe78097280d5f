/*
 * Routes activity and app-state lifecycle events to one of three targets, chosen by the kind given
 * at construction. For kind 0, the manager forwards created, started and resumed activities to the
 * coordinator's intent handling. On app state switches it queues lifecycle work and can pull
 * forward a failed remote config retry. Kind 1 refreshes user details when geofencing becomes
 * possible and tracks foreground state on the coordinator. Any other kind re-attaches an active
 * in-app campaign view to a resumed activity and sends a stored first-exit push once.
 */
package app.push

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import app.tasks.ActionRunnable
import app.aiqua.AiquaWorker
import app.analytics3.CampaignView
import app.analytics3.LifecycleTask
import app.aiqua.Prefs
import app.analytics3.SdkCoordinator
import app.campaign.Badge
import app.campaign.Campaign
import app.common.InformationPostFragmentCompanion
import app.delegate.TaggedDispatcher
import app.data.ActionHandler
import app.geofence.Callbacks
import app.inapp.ConfigHolderHost
import app.lifecycle.ActivityCallbacksAdapter
import app.lifecycle.ActivityListState
import app.lifecycle.Logging
import app.state.CheckoutState
import app.state.ErrorCode
import app.storage.ConfigStore
import app.util.MainThread
import com.minevel.aiqua.sdk.NotificationJobIntentService

/**
 * Activity and app-state callbacks; [kind] selects which [target] is served:
 * 0 = [MinevelManager], 1 = [SdkCoordinator], otherwise [ConfigHolderHost].
 */
class LifecycleDispatcher(val target: Any, val kind: Int) : ActivityCallbacksAdapter() {

    /**
     * Each branch casts target to the type its kind implies, so a mismatched kind and target fails
     * with ClassCastException at the first event.
     */
    override fun onActivityResumed(activity: Activity) {
        when (kind) {
            0 -> SdkCoordinator.getInstance((target as MinevelManager).app).handleActivityIntent(activity)
            1 -> {
                // User details are fetched only when the device now passes the geofence check
                // while the stored capability flag reads false, which is its default when unset;
                // while the flag reads true, resumes skip the fetch.
                val aiqGeofenceCapable = Prefs.getBoolean(SdkCoordinator.getPrefsHelper(activity).storage, "aiq_geofencing_capable", false)
                if (ActionHandler(activity, Callbacks(activity, 11)).checkGeofenceCapable() && !aiqGeofenceCapable) {
                    SdkCoordinator.getInstance(activity).fetchUserDetails(true, true, null)
                }
            }
            else -> {
                val host = target as ConfigHolderHost
                // There are three outcomes: with no view or no campaign, it only logs; if the host
                // refuses in-app display for this activity, it only logs; otherwise the view is
                // shown again on the UI thread.
                val campaignView = host.campaignView as CampaignView?
                if (campaignView?.campaign == null) {
                    Logging.logger.debug("activity resumed (no active campaign): %s", activity)
                } else if (!host.canShowInApp(activity)) {
                    Logging.logger.debug("activity resumed (in app paused): %s, %s", activity, campaignView)
                } else {
                    Logging.logger.debug("activity resumed: %s, %s", activity, campaignView)
                    val campaignView0 = host.campaignView as CampaignView?
                    if (campaignView0 != null) {
                        (host.campaign as Campaign?)?.let {
                            val campaign = campaignView0.campaign
                            // Position and badge are carried over only when the host's current
                            // campaign has the same id as the one the view shows; otherwise the
                            // host keeps its campaign and only the re-show below runs.
                            if (campaign.id == it.id) {
                                // Carry the on-screen position and badge over to the resumed campaign.
                                var margin = 0
                                var badge: Badge? = null
                                // Sources are tried in order: badge container, then in-app layout,
                                // then in-app view, taking top margin and badge from the first
                                // non-null one. With none, margin stays 0 and the campaign keeps
                                // its own badge, because a null badge is never assigned.
                                val badgeContainer = campaignView0.badgeContainer
                                if (badgeContainer != null) {
                                    margin = badgeContainer.topMargin
                                    badge = campaignView0.badgeContainer!!.campaign.badge
                                } else {
                                    val layout = campaignView0.inAppLayout
                                    if (layout != null) {
                                        margin = layout.topMargin
                                        badge = campaignView0.inAppLayout!!.badge.campaign.badge
                                    } else {
                                        val inAppView = campaignView0.inAppView
                                        if (inAppView != null) {
                                            margin = inAppView.topMargin
                                            badge = campaignView0.inAppView!!.badge.campaign.badge
                                        }
                                    }
                                }
                                // The host's campaign is replaced by the view's campaign object,
                                // which then receives the carried margin, badge and expand status.
                                host.campaign = campaign
                                campaign.margin = margin
                                if (badge != null) {
                                    campaign.badge = badge
                                }
                                campaign.expandStatus = campaignView0.expandStatus
                            }
                        }
                    }
                    // runOnUiThread runs the action at once when already on the UI thread and
                    // otherwise posts it; it gets the campaignView read before the carry-over.
                    activity.runOnUiThread(ActionRunnable(host, activity, campaignView, 11))
                }
            }
        }
    }

    override fun onAppStateChange(oldState: ActivityListState, newState: ActivityListState) {
        when (kind) {
            0 -> {
                val manager = target as MinevelManager
                // A missing app is reported, but the work below still needs both a non-null app
                // and a real state change.
                if (manager.app == null) {
                    InformationPostFragmentCompanion.onAppMissing()
                }
                val app = manager.app
                if (app != null && oldState != newState) {
                    // Only an error from a failed remote config fetch triggers this. The delayed
                    // retry is cancelled and posted again at once, so a state switch cuts short
                    // the 10-minute wait instead of adding a second pending run.
                    if (CheckoutState.Error == manager.state.value) {
                        if (ErrorCode.FetchRemoteConfigFailed == CheckoutState.lastError) {
                            MainThread.cancel(manager.retryTask)
                            MainThread.post(manager.retryTask)
                        }
                    }
                    // Entering foreground queues a lifecycle task for the app; every other new
                    // state queues the tagged dispatcher on the worker.
                    if (ActivityListState.FOREGROUND == newState) {
                        AiquaWorker.execute(LifecycleTask(app, 1))
                    } else {
                        AiquaWorker.execute(TaggedDispatcher(19))
                    }
                }
            }
            1 -> {
                val isForegroundEvent = newState == ActivityListState.FOREGROUND
                val coordinator = target as SdkCoordinator
                // displayImmediately follows every transition and is true only when entering
                // foreground, while a session starts only on that transition.
                coordinator.displayImmediately = isForegroundEvent
                if (newState == ActivityListState.FOREGROUND) {
                    coordinator.startSession()
                }
            }
            else -> {
                if (ActivityListState.BACKGROUND == newState && oldState != newState) {
                    val holder = target as ConfigHolderHost
                    // The flag defaults to true and is cleared before the payload is read. The
                    // first-exit push therefore goes out on the first background switch at most
                    // once per flag, and an empty payload still uses up that chance.
                    if (Prefs.getBoolean((holder.config as ConfigStore).context, "fal", true)) {
                        val config = holder.config as ConfigStore
                        Prefs.putBoolean(config.context, "fal", false)
                        val payload: String = Prefs.getString(config.context, "fep", "")
                        if (payload.isNotEmpty()) {
                            Logging.logger.debug("first exit push: %s", payload)
                            val context = holder.context as Application
                            val intent = Intent(context, NotificationJobIntentService::class.java)
                            intent.action = "QG"
                            val bundle = Bundle()
                            bundle.putString("message", payload)
                            intent.putExtras(bundle)
                            NotificationJobIntentService.enqueueWork(context, intent)
                        }
                    }
                }
            }
        }
    }

    /**
     * Kind 0 handles the activity intent on create, start and resume alike; other kinds fall back
     * to the adapter's default here and in onActivityCreated.
     */
    override fun onActivityStarted(activity: Activity) {
        when (kind) {
            0 -> SdkCoordinator.getInstance((target as MinevelManager).app).handleActivityIntent(activity)
            else -> super.onActivityStarted(activity)
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        when (kind) {
            0 -> SdkCoordinator.getInstance((target as MinevelManager).app).handleActivityIntent(activity)
            else -> super.onActivityCreated(activity, bundle)
        }
    }
}
