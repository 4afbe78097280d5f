package app.core

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.net.toFile
import java.io.FileNotFoundException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

class UploadPartFactory(val application: android.app.Application) {
    fun createFilePart(uri: Uri, name: String): MultipartBody.Part? {
        val type: MediaType
        val isAsset: Boolean
        try {
            type = when (MimeTypeMap.getFileExtensionFromUrl(uri.toString())) {
                "jpg" -> "image/jpeg"
                "png" -> "image/png"
                else -> "image/*"
            }.toMediaType()
            isAsset = uri.scheme == "file" && (uri.pathSegments.firstOrNull() == "android_asset")
        } catch (e: FileNotFoundException) {
            Timber.e(e)
            return null
        }
        val context: Context = application
        return try {
            val create = if (isAsset) {
                UriRequestBody(type, context.assets, uri, 1)
            } else if (uri.scheme == "file") {
                uri.toFile().asRequestBody(type)
            } else if (uri.scheme == "content") {
                UriRequestBody(type, context.contentResolver, uri, 0)
            } else {
                // This return leaves the whole function, so schemes such as http give null and no
                // part is built.
                return null
            }
            // The part's filename is the Uri's last path segment, so a.png in the example above.
            MultipartBody.Part.Companion.createFormData(name, uri.lastPathSegment, create)
        } catch (e: FileNotFoundException) {
            Timber.e(e)
            return null
        }
    }

    companion object {
        @JvmStatic
        fun createTextBody(str: String) =
            str.toRequestBody(MultipartBody.FORM)
    }
}
