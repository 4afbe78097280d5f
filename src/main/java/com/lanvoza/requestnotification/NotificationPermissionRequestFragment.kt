/*
 * Shows a notification-permission prompt and leaves for MainActivity once the permission is
 * granted or the user skips it. The first button launches a multi-permission request built by
 * notificationHelper. Its result callback logs the POST_NOTIFICATIONS answer and navigates if the
 * permission is now granted. onResume re-checks the permission, so an already granted state, or
 * one granted in settings, also skips the screen. The second button navigates without asking.
 */
package com.lanvoza.requestnotification

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.lanvoza.databinding.NotificationPermissionRequestFragmentBinding
import com.lanvoza.maincontainer.MainActivity
import app.analytics.events.AnalyticsEventLogger
import app.core.PreferenceStore
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.core.NotificationHelper

@AndroidEntryPoint
class NotificationPermissionRequestFragment : app.base.GeneratedFragmentBase(26) {

    /**
     * These are backed by the lateinit fields below, so reading them before the base class sets
     * those fields throws.
     */
    val preferenceManager: PreferenceStore get() = permissionHelper
    val tracker: AnalyticsEventLogger get() = userEventTracker
    @Inject lateinit var notificationHelper: NotificationHelper

    /** Set by GeneratedFragmentBase(26) (Java field writes, so these are the fields themselves). */
    lateinit var userEventTracker: AnalyticsEventLogger

    lateinit var permissionHelper: PreferenceStore

    /** Where CallbackAdapter takes the notification settings intent from (= notificationHelper). */
    val notificationGenerator: NotificationHelper get() = notificationHelper

    private val binding by viewBinding(NotificationPermissionRequestFragmentBinding::bind)

    /**
     * This is registered in a field initializer because AndroidX requires result launchers to be
     * registered before the fragment starts. A denial logs ENABLE_NOT_ALLOW and keeps the user on
     * this screen.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        it.forEach { entry ->
            if (entry.key == "android.permission.POST_NOTIFICATIONS") tracker.track(if (entry.value) app.analytics.events.ConsentState.ENABLE_ALLOW else app.analytics.events.ConsentState.ENABLE_NOT_ALLOW)
        }
        if (notificationHelper.isNotificationPermissionGranted()) {
            navigateToMain()
        }
    }

    override fun onResume() {
        super.onResume()
        if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
            navigateToMain()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back presses are consumed on this screen
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { }
        // Writes the fixed value 6340000 under this key each time the view is created; apply saves
        // it asynchronously.
        val editor = preferenceManager.preferences.edit()
        editor.putInt("key-notification-request-shown-version", 6340000)
        editor.apply()

        with(binding) {
            firstButton.setOnClickListener {
                launcher.launch(notificationHelper.getNecessaryNotificationPermission())
            }
            secondButton.setOnClickListener {
                navigateToMain()
            }
        }
    }

    /**
     * Finishing the host activity keeps this screen out of the back stack once MainActivity
     * starts.
     */
    fun navigateToMain() {
        startActivity(Intent(requireContext(), MainActivity::class.java))
        requireActivity().finish()
    }
}
