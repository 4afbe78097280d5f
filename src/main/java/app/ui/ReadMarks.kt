package app.ui

import android.os.Handler
import android.os.Looper
import app.notificationcenter.NotificationCenterPresenter
import com.lanvoza.model.entity.requestbody.ReadInformationPost
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Read marks of the notification center: ids of opened posts are gathered (a post opened several
 * times is sent once, in first-opened order) and sent in one request 6 seconds after the first open
 * since the last send.
 */
object ReadMarks {
    private val handler = Handler(Looper.getMainLooper())
    val pendingIds = LinkedHashSet<String>()
    var isScheduled = false
        private set

    /** Marks [postId] as read; the first id since the last send schedules the send. */
    fun add(presenter: NotificationCenterPresenter, postId: String) {
        pendingIds.add(postId)
        if (!isScheduled) {
            isScheduled = true
            handler.postDelayed({ flush(presenter) }, TimeUnit.SECONDS.toMillis(6))
        }
    }

    /** Sends the gathered ids (if any) to POST /v24/users/me/informationPosts/read and forgets them. */
    fun flush(presenter: NotificationCenterPresenter) {
        isScheduled = false
        if (pendingIds.isEmpty()) return
        val body = ReadInformationPost()
        body.setInformationPostIds(ArrayList(pendingIds))
        pendingIds.clear()
        presenter.addSubscription(
            presenter.repository.api.postUserReadInformationPosts(body)
                .subscribeOn(Schedulers.io())
                .subscribe({}, { Timber.w(it, "postUserReadInformationPosts") })
        )
    }
}
