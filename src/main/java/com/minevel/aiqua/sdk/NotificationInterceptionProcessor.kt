/*
 * A broadcast receiver that routes notification broadcasts to NotificationJobIntentService,
 * checking in a fixed order. Intents recognised by NotificationActions are dropped first. A
 * "notification_deleted" broadcast is rebuilt with just three ids. Every other intent is forwarded
 * with its action and all extras, plus pn=true when a deepLink extra exists.
 */
package com.minevel.aiqua.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.core2.NotificationActions
import app.lifecycle.Logger2

class NotificationInterceptionProcessor : BroadcastReceiver() {
    public override fun onReceive(context: Context, intent: Intent) {
        try {
            // This check comes before the others, so recognised notification actions are never
            // enqueued from this receiver.
            if (NotificationActions.isNotificationAction(intent.action, intent.extras)) {
                return
            }

            if ("notification_deleted" == intent.action) {
                // Only these three values reach the service for a deletion. Missing ones fall back
                // to 281739L for notificationId, 0 for androidNotificationId and null for the
                // channel id.
                val data = Bundle()
                data.putLong(
                    "notificationId", intent.getLongExtra(
                        "notificationId", 281739L
                    )
                )
                data.putInt(
                    "androidNotificationId", intent.getIntExtra(
                        "androidNotificationId", 0
                    )
                )
                data.putString(
                    "androidNotificationChannelId", intent.getStringExtra(
                        "androidNotificationChannelId"
                    )
                )

                val i = Intent(context, NotificationJobIntentService::class.java)
                i.action = "notification_deleted"
                i.putExtras(data)

                NotificationJobIntentService.enqueueWork(context, i)
                // Returning here keeps a deletion from also going through the generic forwarding
                // path below.
                return
            }

            val dlStr = intent.getStringExtra("deepLink")
            Logger2.logger.debug("deepLink: %s", dlStr)
            if (intent.hasExtra("deepLink")) {
                val dl = Uri.parse(dlStr)
                Logger2.logger.debug(
                    "scheme: %s, %b",
                    dl.scheme,
                    "notify".equals(dl.scheme)
                )
                intent.putExtra("pn", true)
            }

            val action = intent.action
            val extras = intent.extras
            val i = Intent(context, NotificationJobIntentService::class.java)
            if (action != null) {
                i.action = action
            }
            if (extras != null) {
                i.putExtras(extras)
            }

            NotificationJobIntentService.enqueueWork(context, i)
        } catch (e: Exception) {
            // Any exception is logged at debug level and swallowed; no retry is made, so the
            // broadcast may go unforwarded.
            Logger2.logger.debugWithCause(e,"Exception")
        }
    }
}
