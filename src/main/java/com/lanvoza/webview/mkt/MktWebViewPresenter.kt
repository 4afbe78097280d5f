/*
 * Reports a share of the marketing post to analytics, tagged with the category title and a channel
 * chosen from how the screen was opened.
 */
package com.lanvoza.webview.mkt

import com.lanvoza.BasePresenter
import com.lanvoza.model.domain.InformationPost
import com.lanvoza.model.domain.InformationPostCategory
import com.lanvoza.model.domain.ShareLink
import li.AnalyticsContext
import li.ShareChannel
import li.ShareContent

class MktWebViewPresenter(
    val post: InformationPost,
    val category: InformationPostCategory,
    val shareLink: ShareLink,
    val shareManager: AnalyticsContext
) :
    BasePresenter<Any>() {

    fun share(
        shareContent: ShareContent,
        isPush: Boolean
    ) {
        // Only two channels exist here: isPush true gives PUSH and false gives
        // NOTIFICATION_CENTER.
        val shareChannel = if (isPush) {
            ShareChannel.PUSH
        } else {
            ShareChannel.NOTIFICATION_CENTER
        }
        shareManager.trackPostShare(
            post,
            category.title,
            shareChannel,
            shareContent
        )
    }
}
