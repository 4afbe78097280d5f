package bridgesupport

import bridge.ImageSourceType

/** A SAVE_FILE request of the web page kept while the storage permission is asked. */
data class PendingShareRequest(
    val jobId: String,
    val imageSourceType: ImageSourceType,
    val data: String,
)
