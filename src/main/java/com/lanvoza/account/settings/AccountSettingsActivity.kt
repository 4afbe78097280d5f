package com.lanvoza.account.settings

import android.graphics.Color
import android.os.Bundle
import d.N_2
import d.r_2
import extensions.ActivityViewBindingDelegate
import app.binding.ViewBindingFactory
import app.receipt.ActivityComponentBase

class AccountSettingsActivity : ActivityComponentBase(5) {

  init {
    ActivityViewBindingDelegate.activityViewBinding(this, ViewBindingFactory(1, 10))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    val statusBarStyle = N_2(0)
    // Alpha 128 of 255 makes this a roughly 50% opaque dark gray (27, 27, 27).
    val scrim = Color.argb(128, 27, 27, 27)
    r_2.a(this, statusBarStyle, N_2(scrim))
    super.onCreate(savedInstanceState)
  }
}
