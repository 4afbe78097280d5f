package app.pdf

import android.view.View
import com.elmemex.elmemex_pdfviewer.ElmemexPDFViewer
import com.google.android.material.progressindicator.CircularProgressIndicator
import java.io.File
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Puts the PDF at [source] into [file] (downloading an http(s) address, copying a local path) and
 * opens it in [viewer]; [progress] shows meanwhile. A failure is handed to [onError].
 */
fun loadPdf(
    scope: CoroutineScope,
    viewer: ElmemexPDFViewer,
    progress: CircularProgressIndicator,
    file: File,
    source: String,
    onError: (Throwable) -> Unit,
) {
    progress.visibility = View.VISIBLE
    scope.launch {
        try {
            withContext(Dispatchers.IO) {
                if (source.startsWith("http://") || source.startsWith("https://")) {
                    URL(source).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                } else if (source.isNotEmpty() && File(source).absolutePath != file.absolutePath) {
                    File(source).copyTo(file, overwrite = true)
                }
            }
            viewer.initWithFile(file)
        } catch (e: Exception) {
            onError(e)
        } finally {
            progress.visibility = View.GONE
        }
    }
}
