package bridgesupport

/** A SHARE_TO_INSTAGRAM_STORY request of the web page kept while the storage permission is asked. */
data class PendingInstagramRequest(
    val jobId: String,
    val data: String,
)
