/*
 * Renders one page into an ARGB_8888 bitmap at twice its size, caches it through
 * PdfSource.cacheBitmap and passes it to onLoaded. A null renderer returns without a callback, and
 * any exception cancels the scope.
 */
package app.pdf

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.jvm.internal.Ref

class RenderPageCoroutine(
    private val scope: CoroutineScope,
    private val task: PdfPageLoader,
    private val bitmapHolder: Ref.ObjectRef<Bitmap>
) {

    fun run() {
        try {
            val pdfRenderer: PdfRenderer = task.renderer.pdfRenderer ?: return
            val page = pdfRenderer.openPage(task.pageIndex)
            val bitmap = try {
                // A 612 by 792 page gives a 1224 by 1584 bitmap.
                val scaleFactor = 2
                val pageBitmap = Bitmap.createBitmap(
                    page.width * scaleFactor,
                    page.height * scaleFactor,
                    Bitmap.Config.ARGB_8888
                )
                // The holder gets the bitmap before rendering, so the caller's ObjectRef sees it
                // even if render throws.
                bitmapHolder.element = pageBitmap
                if (pageBitmap == null) return
                page.render(pageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                pageBitmap
            } finally {
                // The page is closed on every path, including the early return and a render
                // failure, because PdfRenderer allows only one open page at a time.
                page.close()
            }
            PdfSource.cacheBitmap(task.renderer, task.pageIndex, bitmap)
            task.onLoaded(bitmap)
        } catch (e: Exception) {
            scope.cancel()
            return
        }
    }

}
