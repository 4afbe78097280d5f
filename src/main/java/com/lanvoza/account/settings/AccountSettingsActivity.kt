package com.lanvoza.account.settings

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.EdgeToEdge
import extensions.ActivityViewBindingDelegate
import app.binding.ViewBindingFactory
import app.receipt.ActivityComponentBase

class AccountSettingsActivity : ActivityComponentBase(5) {

  init {
    ActivityViewBindingDelegate.activityViewBinding(this, ViewBindingFactory(1, 10))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    val statusBarStyle = SystemBarStyle(0)
    // Alpha 128 of 255 makes this a roughly 50% opaque dark gray (27, 27, 27).
    val scrim = Color.argb(128, 27, 27, 27)
    EdgeToEdge.a(this, statusBarStyle, SystemBarStyle(scrim))
    super.onCreate(savedInstanceState)
  }
}
