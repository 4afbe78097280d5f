/*
 * Clears stored "tutorial seen" flags in one batched SharedPreferences edit. The current user's
 * key is removed when a user id exists, and the default new-user key is removed on every call.
 */
package com.lanvoza.tutorial

import androidx.lifecycle.LifecycleOwner

import com.lanvoza.BasePresenter

import ji.OrderRepository
import ji.PreferenceManager

import li.AnalyticsContext

internal class TutorialPresenter(
  private val analyticsContext: AnalyticsContext,
  private val preferenceManager: PreferenceManager,
  private val userSession: OrderRepository
) : BasePresenter<TutorialActivity>() {
  override fun clearSeenFlags(lifecycleowner: LifecycleOwner) {
    val userId = userSession.userId
    val editor = preferenceManager.sharedPreferences.edit()
    // When userId is null, only the default key is removed. The user-specific key name needs the
    // id, for example user_has_seen_tutorial_42.
    if (userId != null) {
      editor.remove("user_has_seen_tutorial_$userId")
    }
    editor.remove("user_has_seen_tutorial_default_new_user")
    editor.apply()
  }
}
