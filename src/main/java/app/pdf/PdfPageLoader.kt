/*
 * Delivers a bitmap for one page by first decoding pdf_cache/<pageIndex> under the context's cache
 * directory. Only when that file is missing or fails to decode does it render the page through
 * RenderPageCoroutine on the IO dispatcher.
 */
package app.pdf

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.jvm.internal.Ref

class PdfPageLoader(
    val renderer: PdfSource,
    val pageIndex: Int,
    val onLoaded: (Bitmap) -> Unit
) {

    suspend fun load(scope: CoroutineScope) {
        val cacheFile = File(File(renderer.context.cacheDir, "pdf_cache"), pageIndex.toString())
        if (cacheFile.exists()) {
            val cachedBitmap = try {
                BitmapFactory.decodeFile(cacheFile.absolutePath)
            } catch (e: Exception) {
                null
            }
            // decodeFile gives null for undecodable data, which falls through to rendering.
            if (cachedBitmap != null) {
                onLoaded(cachedBitmap)
                return
            }
        }

        val bitmapHolder = Ref.ObjectRef<Bitmap>()
        withContext(Dispatchers.IO) {
            RenderPageCoroutine(this, this@PdfPageLoader, bitmapHolder).run()
        }
    }

}
