/*
 * Keeps a per-launch ID in token storage up to date. onStop records when the app went to the
 * background, and onStart uses that timestamp and the app settings to decide whether to write a
 * new random ID. The two callbacks share the "last-enter-background-time" preference, so onStart
 * only sees a gap after an earlier onStop.
 */
package com.lanvoza

import android.text.TextUtils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit

import timber.log.Timber

class ApplicationLifecycleListener(val sessionHolder: WemoApplication) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        checkLaunchIDReset()
    }

    override fun onResume(owner: LifecycleOwner) {}

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {
        storeBackgroundTime()
    }

    override fun onDestroy(owner: LifecycleOwner) {}

    private fun checkLaunchIDReset() {
        val flag = sessionHolder.sessionManager
        val orderRepository = flag.appSettings
        if(!orderRepository.isLaunchIdEnabled() || orderRepository.isLaunchIdLocked()){
            return
        }

        // 如果程式曾被登入過，才停止refresh 這樣reset首頁時不會被算入session refresh
        val isLogin = TextUtils.isEmpty(flag.userId)
        val preferenceManager = flag.tokenStorage
        var isOverplus = false
        if (!isLogin) {
            val lastEnterBackgroundTime = preferenceManager.preferences.getLong("last-enter-background-time", -1)
            // -1 means no background time is stored, so isOverplus stays false and the method
            // returns without a new ID.
            if (lastEnterBackgroundTime != -1L) {
                val timeWindow: Long = TimeUnit.MILLISECONDS.convert(15, TimeUnit.MINUTES)
                // Example: 10 minutes in the background gives 600000 ms, which is below the 900000
                // ms window, so the old ID is kept; 15 minutes or more replaces it.
                isOverplus = (Date().time - lastEnterBackgroundTime) >= timeWindow
            }
            if(!isOverplus || !orderRepository.canRefreshLaunchId()){
                return;
            }
        }
        val launchID = UUID.randomUUID().toString()
        val editor = preferenceManager.preferences.edit()
        editor.putString("user-launch-id", launchID)
        editor.apply()
        // Clearing the timestamp means a later onStart with no onStop in between cannot refresh
        // the ID again.
        preferenceManager.removePreference("last-enter-background-time")
        Timber.d("launchID Refreshed, id = $launchID")
    }

    private fun storeBackgroundTime() {
        val flag = sessionHolder.sessionManager
        val date = Date()
        val editor = flag.tokenStorage.preferences.edit()
        editor.putLong("last-enter-background-time", date.time)
        editor.apply()
    }
}
