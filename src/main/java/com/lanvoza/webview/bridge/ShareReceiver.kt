package com.lanvoza.webview.bridge

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import timber.log.Timber

/**
 * Broadcast receiver to handle the sharing results after the user
 * has picked an app in the share chooser.
 */
class ShareReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            val cn = intent.extras?.get(Intent.EXTRA_CHOSEN_COMPONENT) as ComponentName
            val callbackMessage = "MKT - contents: ${cn.packageName}\n${cn.className}\n${cn.shortClassName}"
            Timber.i(callbackMessage)

            val broadcastIntent = Intent("share_action")
            broadcastIntent.putExtra("chosen_package_name", cn.packageName)
            broadcastIntent.putExtra("chosen_class_name", cn.className)
            context?.sendBroadcast(broadcastIntent)
        }
    }
}
