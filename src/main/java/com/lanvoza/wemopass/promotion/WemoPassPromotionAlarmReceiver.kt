/*
 * Shows a local notification for one of four pass promotion types when an alarm broadcast arrives,
 * and logs an analytics event for the two amount types. onReceive first calls inject, which takes
 * the notification helper and the analytics logger from the application's Hilt component once per
 * receiver instance. The promotion type name in the intent picks the title, body and send-from
 * key, which feed both the notification's log map and the analytics content.
 */
package com.lanvoza.wemopass.promotion

import app.analytics.events.AnalyticsEventLogger
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.di.AppComponent2
import com.lanvoza.model.domain.WemoPassPromotionLocalPushType
import dagger.hilt.internal.GeneratedComponentManager
import app.core.NotificationHelper
import androidx.core.os.bundleOf
import dagger.hilt.android.internal.Contexts
import com.lanvoza.R

class WemoPassPromotionAlarmReceiver : BroadcastReceiver() {
    /**
     * Volatile so that the unlocked check in inject sees a flag set by another thread, along with
     * the two fields assigned before it.
     */
    @Volatile
    var injected: Boolean = false
    val lock: Any = Any()
    lateinit var notificationGenerator: NotificationHelper
    lateinit var userEventTracker: AnalyticsEventLogger

    /**
     * Does its work once per instance, and the second check under the lock stops a concurrent call
     * from repeating the lookup. If the application is not a Hilt component manager,
     * IllegalArgumentException names its class and nothing is injected.
     */
    fun inject(context: Context, intent: Intent) {
        if (!injected) {
            synchronized(lock) {
                if (!injected) {
                    val unwrappedContext = Contexts.getApplication(context.applicationContext)
                    if (unwrappedContext is GeneratedComponentManager<*>) {
                        val app = unwrappedContext.generatedComponent() as AppComponent2
                        notificationGenerator = app.createWebHelper()
                        userEventTracker = app.createNetworkChain()
                        // Set only after both fields are assigned, so a true flag means both are
                        // ready to use.
                        injected = true
                    } else {
                        val appType = unwrappedContext.javaClass
                        throw IllegalArgumentException("Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: $appType")
                    }
                }
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        inject(context, intent)
        // Without this extra, nothing happens. valueOf throws IllegalArgumentException for a name
        // that is not one of the enum's constants, which ends onReceive before any notification.
        val promotionAlarmTypeName = intent.extras?.getString("key-promotion-alarm-type-name")
        if (promotionAlarmTypeName != null) {
            val promotion = WemoPassPromotionLocalPushType.valueOf(promotionAlarmTypeName)
            val channel: String
            val title: String
            val body: String

            // Each branch assigns all three vals, and the definite-assignment check on them
            // requires this when to cover every constant of the type.
            when (promotion) {
                WemoPassPromotionLocalPushType.FIRST_PERCENT_PROMOTION -> {
                    title = context.getString(R.string.wemo_pass_promo_first_percent_title)
                    body = context.getString(R.string.wemo_pass_promo_first_percent_body)
                    channel = "key-first-percent-promotion-alert"
                }
                WemoPassPromotionLocalPushType.SECOND_PERCENT_PROMOTION -> {
                    title = context.getString(R.string.wemo_pass_promo_second_percent_title)
                    body = context.getString(R.string.wemo_pass_promo_second_percent_body)
                    channel = "key-second-percent-promotion-alert"
                }
                WemoPassPromotionLocalPushType.FIRST_AMOUNT_PROMOTION -> {
                    title = context.getString(R.string.wemo_pass_promo_first_amount_title)
                    body = context.getString(R.string.wemo_pass_promo_first_amount_body)
                    channel = "key-first-amount-promotion-alert"
                }
                WemoPassPromotionLocalPushType.SECOND_AMOUNT_PROMOTION -> {
                    title = context.getString(R.string.wemo_pass_promo_second_amount_title)
                    body = context.getString(R.string.wemo_pass_promo_second_amount_body)
                    channel = "key-second-amount-promotion-alert"
                }
            }

            // The log map holds the send-from key and the text title/body; a title A and a body B
            // give the content A/B.
            val sendFrom = Pair("key-send-from", channel)
            val contentMessage: String = "$title/$body"
            val mLog = mapOf(sendFrom, Pair("content", contentMessage))

            // The notification gets a null id, the chosen title and body, a fixed deep link and
            // the log map.
            notificationGenerator
            .showMessageNotification(null as Int?, title, body, "exampleapp://WeMoPASS", mLog)

            // Only the amount promotions are tracked, and percent promotions end after the
            // notification. Both amount events use the name pass_redirect_after_ride and differ
            // only in the description taken from their TrackingEvent.
            when (promotion) {
                WemoPassPromotionLocalPushType.FIRST_PERCENT_PROMOTION, WemoPassPromotionLocalPushType.SECOND_PERCENT_PROMOTION -> {
                }
                WemoPassPromotionLocalPushType.FIRST_AMOUNT_PROMOTION -> {
                    // The event content is the same title/body text that goes into the
                    // notification log map.
                    val uuid = "$title/$body"
                    val bundle = bundleOf("view" to "redirect")
                    bundle.putString("action", InteractionType.PUSH.getRawValue())
                    bundle.putString("content", uuid)
                    bundle.putString("description", TrackingEvent.PUSH_FIRST_WEMO_PASS_PROMOTION_NOTIFICATION.getDescription())
                    userEventTracker.logEvent("pass_redirect_after_ride", bundle)
                }
                WemoPassPromotionLocalPushType.SECOND_AMOUNT_PROMOTION -> {
                    val uuid = "$title/$body"
                    val bundle = bundleOf("view" to "redirect")
                    bundle.putString("action", InteractionType.PUSH.getRawValue())
                    bundle.putString("content", uuid)
                    bundle.putString("description", TrackingEvent.PUSH_SECOND_WEMO_PASS_PROMOTION_NOTIFICATION.getDescription())
                    userEventTracker.logEvent("pass_redirect_after_ride", bundle)
                }
            }
        }
    }
}
