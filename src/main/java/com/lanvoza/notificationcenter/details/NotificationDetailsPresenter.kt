/*
 * Presenter for one post's detail screen, holding the post, its category, an image loader and a
 * tracker used to report interactions.
 */
package com.lanvoza.notificationcenter.details

import analytics.EventTracker
import analytics.ShareChannel
import analytics.ShareContent
import com.lanvoza.BasePresenter
import com.lanvoza.model.ImageLoaderImpl
import com.lanvoza.model.domain.InformationPost
import com.lanvoza.model.domain.InformationPostCategory
import core.ImageLoader
import notificationdetails.NotificationDetailsView

class NotificationDetailsPresenter(
    val category: InformationPostCategory,
    val post: InformationPost,
    imageLoader: ImageLoaderImpl,
    val tracker: EventTracker
) : BasePresenter<NotificationDetailsView>() {

    val imageLoader: ImageLoader = imageLoader

    /**
     * The push flag picks the PUSH channel, otherwise NOTIFICATION_CENTER, and the category title
     * is sent along with the post and content.
     */
    fun trackPostClick(shareContent: ShareContent, fromPushNotification: Boolean) {
        val shareChannel = if (fromPushNotification) ShareChannel.PUSH else ShareChannel.NOTIFICATION_CENTER
        val title = category.title
        tracker.track(post, title, shareChannel, shareContent)
    }

}
