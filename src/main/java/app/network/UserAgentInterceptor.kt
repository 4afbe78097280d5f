/*
 * Builds one User-Agent string when constructed, from the app's version name, the Android release
 * and the device model, and sets it on each request, replacing any User-Agent the request already
 * had.
 */
package app.network

import android.app.Application
import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Puts the app's own User-Agent on every request: "Lanvoza/<version> (Android <release>; <model>)".
 */
class UserAgentInterceptor(application: Application) : Interceptor {

    @JvmField
    val userAgent: String = buildUserAgent(application)

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header(HEADER_USER_AGENT, userAgent)
                .build()
        )

    companion object {
        const val HEADER_USER_AGENT = "User-Agent"

        private fun buildUserAgent(application: Application): String {
            val version = try {
                application.packageManager.getPackageInfo(application.packageName, 0).versionName
            } catch (e: Exception) {
                // A lookup that throws and a null versionName both fall back to "0", giving
                // "Lanvoza/0 (Android <release>; <model>)".
                null
            } ?: "0"
            return "Lanvoza/$version (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
        }
    }
}
