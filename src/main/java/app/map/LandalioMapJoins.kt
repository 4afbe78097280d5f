package app.map

import android.content.Context
import android.content.Intent
import app.core.BadgeState
import com.lanvoza.R
import com.lanvoza.imagepreview.ImagePreviewActivity
import com.lanvoza.mainpage.keypage.OngoingRentalService
import com.lanvoza.model.domain.RentStatus

/** The car search card's notice button carries a badge while a notification is unread. */
val BadgeState.hasBadge: Boolean get() = showNotificationBadge

/**
 * The key page's ride time during a ride: the ongoing-ride notice counts from it (as the map
 * presenter's toggleRentalService does).
 */
fun showKeyPageInfo(context: Context, state: ScooterInfoState) {
    val info = state.keyPageInfo ?: return
    if (state.rentStatus == RentStatus.RENTING) {
        context.startService(Intent(context, OngoingRentalService::class.java).putExtra("key_keypage_info_time", info.time.toLong()))
    }
}

/** Opens the photo of the last return (the label's URL) full screen. */
fun showPreviousPhoto(context: Context, photoUrl: String, uiState: UiState) {
    context.startActivity(
        Intent(context, ImagePreviewActivity::class.java)
            .putExtra("key-image-url", uiState.lastReturnPhotoUrl ?: photoUrl)
            .putExtra("key-title", R.string.landalio_previous_photo)
    )
}
