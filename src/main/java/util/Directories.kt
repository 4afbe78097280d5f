package util

import android.content.Context
import java.io.File

/**
 * A directory [name] (e.g. "/identity") under the app's cache directory, created if missing; the
 * camera screens keep their captures there and delete it when the upload is done.
 */
fun getDirectory(context: Context, name: String): File {
    val directory = File(context.cacheDir, name.trimStart('/'))
    if (!directory.exists()) {
        directory.mkdirs()
    }
    return directory
}
