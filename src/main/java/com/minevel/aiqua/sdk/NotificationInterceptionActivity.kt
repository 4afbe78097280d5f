/*
 * A UI-less activity that forwards intents recognised by NotificationActions to
 * NotificationJobIntentService, copying the action and all extras into a new intent. Unrecognised
 * intents are not forwarded. finish() runs in the finally block, so the activity always closes at
 * once: when the intent matched, when it did not, and when an exception occurred.
 */
package com.minevel.aiqua.sdk

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.core2.NotificationActions
import app.lifecycle.Logger2

class NotificationInterceptionActivity : Activity() {

    companion object {
        @JvmField
        val DEFAULT_CODE = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            if (NotificationActions.isNotificationAction(intent.action, intent.extras)) {
                val dlStr = intent.getStringExtra("deepLink")

                Logger2.logger.debug("deepLink: %s", dlStr)
                if (intent.hasExtra("deepLink")) {
                    // The parsed scheme is only logged; the comparison with "notify" does not
                    // change what gets forwarded.
                    val dl = Uri.parse(dlStr)
                    Logger2.logger.debug(
                        "scheme: %s, %b",
                        dl.scheme,
                        "notify".equals(dl.scheme)
                    )
                    // "pn" is added to the incoming intent before its extras are read below, so
                    // the forwarded work carries pn=true whenever a deepLink extra is present.
                    intent.putExtra("pn", true)
                }

                val action = intent.action
                val extras = intent.extras
                val i = Intent(this, NotificationJobIntentService::class.java)
                // A null action or null extras are left off the new intent rather than copied.
                if (action != null) {
                    i.action = action
                }
                if (extras != null) {
                    i.putExtras(extras)
                }

                NotificationJobIntentService.enqueueWork(this, i)
            }
        } catch (e: Exception) {
            // Exceptions are logged at debug level and swallowed; if one is thrown before
            // enqueueWork, nothing is forwarded.
            Logger2.logger.debugWithCause(e,"Exception")
        }
        finally {
            finish()
        }
    }
}
