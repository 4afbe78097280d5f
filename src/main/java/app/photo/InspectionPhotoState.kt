/*
 * Holds one inspection photo's URI and its confirmed and uploaded flags.
 */
package app.photo

import android.net.Uri

data class InspectionPhotoState(
    val uri: Uri?,
    val isConfirmed: Boolean,
    val isUploaded: Boolean
)
