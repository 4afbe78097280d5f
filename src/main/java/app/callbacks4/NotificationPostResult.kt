package app.callbacks4

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.notificationcenter.NotificationCenterFragment
import app.notificationcenter.NotificationCenterPresenter
import app.notificationcenter.PostState
import app.support2.UiUtils
import app.ui.NotificationListFragment
import com.lanvoza.model.domain.ErrorResponse
import com.lanvoza.model.domain.InformationPost
import com.lanvoza.model.entity.SingleResult
import com.lanvoza.notificationcenter.details.NotificationDetailsActivity
import com.lanvoza.ticket.TicketContainerActivity
import com.lanvoza.webview.mkt.MktWebViewActivity
import java.time.ZonedDateTime
import retrofit2.Response

/**
 * Response of one notification-center post (the NotificationCenterPresenter branch of the merged
 * CallbackDispatcher). Loading ends first. A post of a known category opens by its kind: html in the
 * marketing web view, a ticket in the ticket screen, a template in the details screen (in that order;
 * a post with none opens nothing); the post is then marked read in every list showing it. A failed
 * response shows the error's own wording where the app has one, else the server's message.
 */
class NotificationPostResult(
    private val presenter: NotificationCenterPresenter,
    private val postState: PostState?
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val response = result as Response<*>
        val fragment = presenter.view as NotificationCenterFragment?
        fragment?.showLoading(false)
        if (response.isSuccessful) {
            val data = (response.body() as SingleResult<*>?)?.data as InformationPost? ?: return
            val category = presenter.cachedCategories.firstOrNull { it.key == data.category } ?: return
            val fromNotification = postState?.isOpenFromNotification ?: false
            if (fragment != null) {
                val activity = fragment.requireActivity()
                val bundle = Bundle()
                bundle.putParcelable("key-information-post", data)
                bundle.putParcelable("key-category", category)
                bundle.putBoolean("key-is-opened-from-notification", fromNotification)
                val intent: Intent? = when {
                    !TextUtils.isEmpty(data.html) -> {
                        data.shareLink?.let { bundle.putParcelable("key-share-link", it) }
                        Intent(activity, MktWebViewActivity::class.java).also { it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP }
                    }
                    data.ticket != null -> {
                        postState?.linePayCallbackState?.let { bundle.putParcelable("key-line-payment-callback", it) }
                        postState?.plusPayCallbackState?.let { bundle.putParcelable("key-plus-pay-payment-callback", it) }
                        Intent(activity, TicketContainerActivity::class.java)
                    }
                    data.template != null -> Intent(activity, NotificationDetailsActivity::class.java)
                    else -> null
                }
                if (intent != null) {
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                }
                // Mark the opened post as read in every visible list (the first row with its id).
                for (child in fragment.childFragmentManager.fragments) {
                    val list = child as? NotificationListFragment ?: continue
                    val adapter = list.notificationPostAdapter
                    val post = adapter.items.firstOrNull { it.listItemId == data.id } as? InformationPost
                    if (post != null) {
                        post.readAt = ZonedDateTime.now()
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        } else if (fragment != null) {
            val body = response.errorBody()
            val error = ((if (body == null) null else ErrorResponse.jsonToErrorResponse(presenter.repository.gson, body.string()))
                ?: ErrorResponse.buildGenericErrorResponse()).error
            if (error != null && error.shouldUseLocalResourceString()) {
                UiUtils.showMessageRes(fragment, error.stringResource)
            } else {
                UiUtils.showMessage(fragment, error?.message)
            }
        }
    }
}
