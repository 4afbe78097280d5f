/*
 * Inserts a MediaStore entry for the image, writes the JPEG into it, and deletes that entry again
 * if writing fails, so callers get a uri or null.
 */
package util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import logging.Logger
import java.io.IOException

/** Saves a bitmap the web page sent into the shared Pictures collection. */
object ImageSaver {
    /** Writes [bitmap] as JPEG named [fileName]; returns its content uri, or null when it failed. */
    @JvmStatic
    fun saveBitmap(context: Context, bitmap: Bitmap, fileName: String): Uri? {
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "$fileName.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // RELATIVE_PATH is set only on Android Q and later, where that column exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }
        val uri = try {
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        } catch (e: RuntimeException) {
            Logger.error(e, "insert image failed")
            null
        } ?: return null
        try {
            // A null stream or a false result from compress both count as not written; quality 100
            // is the least compression.
            val written = resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) } ?: false
            if (written) return uri
        } catch (e: IOException) {
            Logger.error(e, "write image failed")
        }
        // Reached on any write failure; removes the empty entry inserted above.
        resolver.delete(uri, null, null)
        return null
    }
}
