package app.util

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import com.facebook.appevents.AppEventsLogger

object DeviceIdProvider {
    /**
     * Returns the anonymous device GUID of the Facebook app-events SDK: the first call loads it
     * from its preferences, or creates and persists a new one.
     */
    @JvmStatic
    fun getAnonymousDeviceId(context: Context): String =
        AppEventsLogger.getAnonymousAppDeviceGUID(context)

    @JvmStatic
    fun stringResource(i: Int, os: Array<Any?>, composer: Composer): String {
        return resources(composer).getString(i, *os)
    }

    @JvmStatic
    fun getString2(composer: Composer, i: Int): String {
        return resources(composer).getString(i)
    }

    @JvmStatic
    fun getString(composer: Composer, i: Int): String = getString2(composer, i)

    /** The resources of the composition's context (what LocalContext.current.resources gives). */
    @OptIn(InternalComposeApi::class)
    private fun resources(composer: Composer) = composer.consume(LocalContext).resources
}
