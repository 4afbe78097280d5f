package app.util

import android.content.Context
import app.analytics.AppEventsState
import app.compose.Composer
import shield.CrashGuard
import java.util.UUID

object DeviceIdProvider {
    /**
     * Returns the anonymous device GUID. The first call loads it from preferences, or creates and
     * persists a new one.
     */
    fun getAnonymousDeviceId(context: Context): String {
        // Double-checked: the second null check under the lock stops concurrent first calls from
        // each generating a different GUID.
        if (AppEventsState.getAnonymousAppDeviceGuid() == null) {
            synchronized(AppEventsState.getLock()) {
                if (AppEventsState.getAnonymousAppDeviceGuid() == null) {
                    val storedGuid = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).getString("anonymousAppDeviceGUID", null)
                    // Writes are skipped while CrashGuard reports AppEventsState as crashing,
                    // which can leave the GUID null.
                    if (!CrashGuard.isCrashing(AppEventsState::class.java)) {
                        try {
                            AppEventsState.anonymousAppDeviceGuid = storedGuid
                        } catch (e: Throwable) {
                            CrashGuard.handleThrowable(e, AppEventsState::class.java)
                        }
                    }
                    if (AppEventsState.getAnonymousAppDeviceGuid() == null) {
                        val newGuid = java.lang.StringBuilder().append(UUID.randomUUID().toString()).append("XZ").toString()
                        if (!CrashGuard.isCrashing(AppEventsState::class.java)) {
                            try {
                                AppEventsState.anonymousAppDeviceGuid = newGuid
                            } catch (e: Throwable) {
                                CrashGuard.handleThrowable(e, AppEventsState::class.java)
                            }
                        }
                        // Stores whatever the state now holds.
                        context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit().putString("anonymousAppDeviceGUID", AppEventsState.getAnonymousAppDeviceGuid()).apply()
                    }
                }
            }
        }
        val guid = AppEventsState.getAnonymousAppDeviceGuid()
        // Reached only when both guarded writes were skipped.
        if (guid == null) {
            throw IllegalStateException("Required value was null.".toString())
        } else {
            return guid
        }
    }

    fun stringResource(i: Int, os: Array<Any?>, composer: Composer): String {
        return JsonUtils.resources(composer).getString(i, *os)
    }

    fun getString2(composer: Composer, i: Int): String {
        return JsonUtils.resources(composer).getString(i)
    }
}
