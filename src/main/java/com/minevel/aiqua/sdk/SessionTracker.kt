/*
 * A holder for a broadcast receiver. The receiver hands each received intent, with its context, to
 * AnalyticsTracker's worker thread as an ActionRunnable with code 4.
 */
package com.minevel.aiqua.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.analytics3.AnalyticsTracker
import app.share.ActionRunnable

class SessionTracker {

    class SessionTrackReceiver : BroadcastReceiver() {

        companion object {
            @JvmField
            val DEFAULT_CODE = 0
        }

        override fun onReceive(context: Context?, intent: Intent?) {
            // A null context ends the call without scheduling anything.
            val context = context ?: return

            val sessionId = AnalyticsTracker.sessionId
            AnalyticsTracker.runOnWorkerThread(ActionRunnable(4, intent, context))
        }
    }
}
