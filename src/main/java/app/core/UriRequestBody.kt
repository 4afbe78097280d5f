/*
 * An OkHttp request body that streams the content behind a Uri. It reads through a ContentResolver
 * when the kind is TYPE_CONTENT_RESOLVER and through an AssetManager otherwise. Each writeTo call
 * opens a fresh stream, copies it fully into the sink and closes it.
 */
package app.core

import android.content.ContentResolver
import android.content.res.AssetManager
import android.net.Uri
import java.io.InputStream
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

/**
 * source must match sourceType: a ContentResolver for 0 or an AssetManager for any other value, or
 * the cast in writeTo fails.
 */
class UriRequestBody(private val mediaType: MediaType?, source: Any, uri: Uri, sourceType: Int) : RequestBody() {
    private val source: Any
    private val uri: Uri
    private val kind: Int = sourceType
    override fun contentType(): MediaType? {
        return mediaType
    }

    override fun writeTo(sink: BufferedSink) {
        when (kind) {
            TYPE_CONTENT_RESOLVER -> {
                // A null stream writes nothing, which leaves the body empty.
                val stream: InputStream? = (source as ContentResolver).openInputStream(uri)
                if (stream != null) {
                    stream.source().use { `in` -> sink.writeAll(`in`) }
                }
            }
            // Any other kind reads the asset named by the last path segment of the uri
            else -> {
                val fileName: String = uri.lastPathSegment!!
                (source as AssetManager).open(fileName).source().use { `in` -> sink.writeAll(`in`) }
            }
        }
    }

    companion object {
        val TYPE_CONTENT_RESOLVER: Int = 0
    }

    init {
        this.source = source
        this.uri = uri
    }
}
