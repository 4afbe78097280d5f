/*
 * Downloads the PDF at holder.url into holder.file in 8 KiB chunks, deleting any existing file
 * first. When the server reports a positive length, each chunk adds to a shared counter, and a
 * ProgressUpdateCoroutine on the main dispatcher updates the progress bar before the chunk is
 * written. An IOException shows a BadgeView on the main dispatcher and cancels the scope it was
 * given.
 */
package app.pdf

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import java.io.BufferedInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import kotlin.jvm.internal.Ref

class DownloadPdfCoroutine(val request: PdfLoadCoroutine) {

    suspend fun download(scope: CoroutineScope) {
        val holder = request.holder
        try {
            if (holder.file.exists()) {
                holder.file.delete()
            }

            val url = URL(holder.url)
            val connection = (FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection).apply { connect() }
            // contentLength is the body size in bytes, or -1 when unknown, in which case no
            // progress is reported.
            val pageCount = connection.contentLength
            val bufferSize = 8 * 1024
            // The IntRef shares the running byte count with ProgressUpdateCoroutine, which reads
            // element to compute the percentage.
            val totalPages = Ref.IntRef()
            totalPages.element = 0

            // The body is read from the same connection that supplied the length.
            BufferedInputStream(connection.getInputStream(), bufferSize).use { inputStream ->
                FileOutputStream(holder.file).use { outputStream ->
                    val data = ByteArray(bufferSize)
                    var count: Int
                    while (true) {
                        count = inputStream.read(data)
                        if (count == -1) break
                        if (pageCount > 0) {
                            totalPages.element += count
                            // withContext suspends the read loop until the main-thread update
                            // returns, so every chunk waits for its progress update.
                            withContext(Dispatchers.Main) {
                                ProgressUpdateCoroutine(
                                    inputStream,
                                    this@DownloadPdfCoroutine,
                                    bufferSize,
                                    pageCount,
                                    totalPages
                                ).update()
                            }
                        }
                        // Bytes are written after the progress update, so the bar reflects bytes
                        // read rather than bytes on disk.
                        outputStream.write(data, 0, count)
                    }
                }
            }
            (connection as? HttpURLConnection)?.disconnect()
        } catch (e: IOException) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                BadgeView(this@DownloadPdfCoroutine, e)
            }
            scope.cancel()
        }
    }

}
