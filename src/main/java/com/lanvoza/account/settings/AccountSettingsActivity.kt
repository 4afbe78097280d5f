/*
 * Hosts account settings in an edge-to-edge window with a transparent status bar and a tinted
 * navigation bar.
 */
package com.lanvoza.account.settings

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import extensions.ActivityViewBindingDelegate
import app.binding.AccountSettingsActivityBinder
import app.receipt.ActivityComponentBase

class AccountSettingsActivity : ActivityComponentBase(5) {

  init {
    ActivityViewBindingDelegate.activityViewBinding(this, AccountSettingsActivityBinder())
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    val statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
    val scrim = Color.argb(128, 27, 27, 27)
    // The navigation bar is near-opaque white in light mode and a half-transparent dark grey in
    // dark mode; all of this is set before super.onCreate runs.
    enableEdgeToEdge(statusBarStyle, SystemBarStyle.auto(Color.argb(0xe6, 0xFF, 0xFF, 0xFF), scrim))
    super.onCreate(savedInstanceState)
  }
}
