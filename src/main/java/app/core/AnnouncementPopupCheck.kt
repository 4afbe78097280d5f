/*
 * Decides whether to show an announcement popup and with which address. Without a fallback path,
 * the news must lie inside its begin/end window. A cached app config is then required; without
 * one, the callback's onNoConfig is called. A HEAD request to the web URL is suspended on, and its
 * Boolean result picks the web URL, else a non-blank fallback path, else onNoConfig.
 */
package app.core

import app.network.ContinuationCallback
import app.support2.DateTimeUtils
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.Request

suspend fun AppUpdateManager.checkAnnouncementPopup(announcement: AnnouncementPopupNews) {
    val popupNews = announcement.popupNews
    val fallbackPath = announcement.fallbackPath
    if (fallbackPath == null) {
        val beginAt = popupNews.beginAt
        val endAt = popupNews.endAt
        // A missing beginAt counts as unpublished and a missing endAt as expired, so both dates
        // must be set for the popup to pass.
        val isPublished = beginAt?.let { DateTimeUtils.isBeforeNow(it) } ?: false
        val isExpired = endAt?.let { DateTimeUtils.isBeforeNow(it) } ?: true
        if (!isPublished || isExpired) return
    }
    val appConfig = getCachedAppConfig() ?: run {
        callback?.onNoConfig()
        return
    }
    val url = popupNews.webUrl
    if (suspendCancellableCoroutine<Boolean> { continuation ->
            val httpClient = OkHttpClient().newBuilder().build()
            val request = Request.Builder()
                .url(url)
                .head()
                .build()
            val call = httpClient.newCall(request)
            // Cancelling the coroutine also cancels the HEAD call that is still in flight.
            continuation.invokeOnCancellation { call.cancel() }
            FirebasePerfOkHttpClient.enqueue(call, ContinuationCallback(continuation))
        }) {
        callback?.showPopupNews(appConfig, popupNews, url)
    } else {
        if (fallbackPath?.isNotBlank() == true) {
            callback?.showPopupNews(appConfig, popupNews, fallbackPath)
        } else {
            callback?.onNoConfig()
        }
    }
}

/** The coroutine block UpdateCheckHandler launches in the manager's scope: [checkAnnouncementPopup]. */
fun announcementPopupCheck(
    manager: AppUpdateManager,
    announcement: AnnouncementPopupNews,
): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { manager.checkAnnouncementPopup(announcement) }
