/*
 * A job service that parses a JSON array from the job's "events" extra and records whether it
 * holds update_geofences or update_inapps. It then dispatches a DelayedFetchJob through K_2.v with
 * in-app and geofencing flags. Geofencing is requested only when its event is present and
 * ActionHandler reports the plan capable. Every failure path calls jobFinished without asking to
 * reschedule.
 */
package com.minevel.aiqua.sdk

import Hf.K_2
import Hf.W_2
import android.app.job.JobParameters
import android.app.job.JobService
import app.analytics3.DelayedFetchJob
import app.analytics3.SdkCoordinator
import app.data.ActionHandler
import app.data.MultiRoleHolder
import app.lifecycle.Logger2
import org.json.JSONArray
import org.json.JSONException

class SilentPushEventJobService : JobService() {
    companion object {
        @JvmField
        val DEFAULT_CODE = 0
    }

    /**
     * Counts onStartJob calls on this service instance. It is incremented before any parsing, so
     * starts that fail still count.
     */
    private var retryCount = 0
    private val maxRetries = 3
    private val geofenceEventName = "update_geofences"
    private val inAppEventName = "update_inapps"


    override fun onStartJob(params: JobParameters?): Boolean {
        // For example, after three starts retryCount is 3, so a fourth start finishes the job
        // without rescheduling and does no work.
        if (retryCount >= maxRetries) {
            Logger2.logger.error("Max retries reached, finish the job")
            jobFinished(params, false)
            return true
        }

        retryCount++
        Logger2.logger.debug("Silent push event handler: Job starts")

        // Retrieve the events in Json format
        val extras = params?.extras
        val events = extras?.getString("events")

        // Missing extras or a missing "events" string ends the job at once, without rescheduling.
        if (extras == null || events == null) {
            Logger2.logger.debug("Invalid silent push payload, finish the job")
            jobFinished(params, false)
            return true
        }
        Logger2.logger.debug("Events from the silent push: $events")

        // Handle the events
        try {
            val eventsJson = JSONArray(events)

            // Process events in the payload: update_geofences and update_inapps are handled
            val eventsMap = hashMapOf<String, Int>()
            // Each element must be an object with a string "event", or a JSONException ends the
            // job. Unknown names are ignored, and repeated names only set the same flag again.
            for (i in 0 until eventsJson.length()) {
                when (eventsJson.getJSONObject(i).getString("event")) {
                    geofenceEventName -> eventsMap["geofencing"] = 1
                    inAppEventName -> eventsMap["inapp"] = 1
                }
            }

            val analyticsClient = SdkCoordinator.getInstance(applicationContext)
            val enabledRs = MultiRoleHolder(this, 11)
            val geofencingPlanEnabled = ActionHandler(this, enabledRs).checkGeofenceCapable()

            // Dispatch Delayed Fetch Job
            val enableInApps: Boolean = (eventsMap["inapp"] ?: 0) == 1
            // For example, [update_geofences] with no geofencing capability gives
            // enableInApps=false and enableGeofencing=false, yet the fetch job is still
            // dispatched.
            val enableGeofencing: Boolean = (eventsMap["geofencing"] ?: 0) == 1 && geofencingPlanEnabled
            K_2.v(
                K_2.b(W_2.b),
                null,
                null,
                DelayedFetchJob(this, analyticsClient, enableInApps, enableGeofencing, null),
                3
            )
        } catch (e: JSONException) {
            Logger2.logger.errorWithCause(e,"Failed to get events from json")
            jobFinished(params, false)
            return true
        }
        catch (e: Exception) {
            Logger2.logger.errorWithCause(e, "An Exception occurred when running the job")
            jobFinished(params, false)
            return true
        }
        // Returning true from onStartJob tells the system the job is still running after this
        // method returns.
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        Logger2.logger.debug("Job stopped")
        // Returning true from onStopJob asks the system to reschedule the job when it is stopped
        // early.
        return true
    }
}
