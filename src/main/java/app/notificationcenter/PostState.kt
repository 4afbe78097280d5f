package app.notificationcenter

import com.lanvoza.notificationcenter.LinePayCallbackState
import com.lanvoza.notificationcenter.PlusPayCallbackState

data class PostState(
    val postId: String,
    val isOpenFromNotification: Boolean,
    val linePayCallbackState: LinePayCallbackState?,
    val plusPayCallbackState: PlusPayCallbackState?
)
