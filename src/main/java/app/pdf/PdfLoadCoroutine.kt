/*
 * Loads a downloaded PDF into the viewer's paging list. It downloads on the IO dispatcher, then
 * returns to the caller's context to hide the progress bar and build a page renderer from the
 * file. After that it inflates the pager layout, sets up its RecyclerView with a layout manager
 * matching the orientation, a page adapter and a snap helper, and shows the pager.
 */
package app.pdf

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

context(holder: PdfLoadState)
suspend fun CoroutineScope.loadPdf() {
    holder.activity.progressBar.setProgress(0)
    // This suspends until the download finishes, so the renderer below only opens the file once it
    // is complete.
    withContext(Dispatchers.IO) {
        holder.downloadPdf()
    }
    val activity = holder.activity
    val absolutePath = holder.file.absolutePath
    activity.progressBar.setVisibility(View.GONE)
    val pdfViewer = activity.pdfViewer
    pdfViewer.c = PdfPageRenderer(pdfViewer.context, File(absolutePath))
    pdfViewer.addView(LayoutInflater.from(pdfViewer.context).inflate(2131493192, pdfViewer, false))

    // The viewer keeps found child views in a cache keyed by id
    val viewCache = pdfViewer.f ?: HashMap<Int, View>().also { pdfViewer.f = it }
    val recyclerView = (viewCache[2131298034]
        ?: pdfViewer.findViewById<View>(2131298034).also { viewCache[2131298034] = it }) as RecyclerView

    val layoutManager = LinearLayoutManager(recyclerView.context)
    // Any orientation value other than the horizontal one, including unexpected values, gives a
    // vertical list.
    layoutManager.orientation = if (pdfViewer.a.ori == PdfOrientation.HORIZONTAL.ori) {
        LinearLayoutManager.HORIZONTAL
    } else {
        LinearLayoutManager.VERTICAL
    }
    recyclerView.layoutManager = layoutManager
    pdfViewer.c?.let { renderer ->
        recyclerView.adapter = PdfPageAdapter(renderer, pdfViewer.b)
    }
    recyclerView.h(pdfViewer.e)
    PagerSnapHelper().a(recyclerView)
    activity.pagerLayout.setVisibility(View.VISIBLE)
}
