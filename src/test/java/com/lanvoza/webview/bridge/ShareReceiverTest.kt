/*
 * Calls ShareReceiver.onReceive directly with the application context. It then reads the
 * broadcasts Robolectric recorded for the app, keeping only those whose action is "share_action".
 * One test checks that the chosen component's package and class names travel as extras. The other
 * checks that a null intent leads to no such broadcast.
 */
package com.lanvoza.webview.bridge

import android.content.ComponentName
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app the user picked in the share chooser is passed on to the web page as a "share_action" broadcast. */
@RunWith(RobolectricTestRunner::class)
class ShareReceiverTest {

    @Test
    fun chosenAppIsBroadcast() {
        val app = RuntimeEnvironment.getApplication()
        val chosen = ComponentName("com.example.chat", "com.example.chat.ShareActivity")

        ShareReceiver().onReceive(app, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, chosen))

        // Filtering on the action keeps any other broadcasts the app sends from counting toward
        // the expected single one.
        val sent = shadowOf(app).broadcastIntents.filter { it.action == "share_action" }
        assertEquals(1, sent.size)
        assertEquals("com.example.chat", sent[0].getStringExtra("chosen_package_name"))
        assertEquals("com.example.chat.ShareActivity", sent[0].getStringExtra("chosen_class_name"))
    }

    @Test
    fun noIntentSendsNothing() {
        val app = RuntimeEnvironment.getApplication()
        ShareReceiver().onReceive(app, null)
        assertEquals(0, shadowOf(app).broadcastIntents.count { it.action == "share_action" })
    }
}
