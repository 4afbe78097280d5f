package com.elmemex.elmemex_pdfviewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File

/** Receives the page shown first on screen and the page count of the open document. */
fun interface PdfPageListener {
    fun onPageChanged(pageIndex: Int, pageCount: Int)
}

/** The open document: its file descriptor and Android's renderer over it. */
class PdfRendererCore(file: File) {
    val descriptor: ParcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    val renderer: PdfRenderer = try {
        PdfRenderer(descriptor)
    } catch (e: Exception) {
        descriptor.close()
        throw e
    }

    val pageCount: Int
        get() = renderer.pageCount

    /** Renders page [index] at [width] pixels wide on white. */
    fun render(index: Int, width: Int): Bitmap {
        renderer.openPage(index).use { page ->
            val height = (width.toFloat() * page.height / page.width).toInt().coerceAtLeast(1)
            val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.WHITE)
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            return bitmap
        }
    }

    fun close() {
        renderer.close()
        descriptor.close()
    }
}

/**
 * A vertical list of the pages of a PDF file, rendered with Android's PdfRenderer as they scroll
 * into view. [listener] hears which page is on screen.
 */
class ElmemexPDFViewer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    var listener: PdfPageListener? = null

    var pdfRendererCore: PdfRendererCore? = null
        private set

    private val list = RecyclerView(context)

    init {
        list.layoutManager = LinearLayoutManager(context)
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val core = pdfRendererCore ?: return
                val first = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                if (first >= 0) listener?.onPageChanged(first, core.pageCount)
            }
        })
    }

    /** Opens [file] (closing a previous document) and shows its first page. */
    fun initWithFile(file: File) {
        pdfRendererCore?.close()
        val core = PdfRendererCore(file)
        pdfRendererCore = core
        list.adapter = PageAdapter(core)
        listener?.onPageChanged(0, core.pageCount)
    }

    private class PageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    private class PageAdapter(private val core: PdfRendererCore) : RecyclerView.Adapter<PageHolder>() {
        override fun getItemCount(): Int = core.pageCount

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            val image = ImageView(parent.context)
            image.adjustViewBounds = true
            image.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return PageHolder(image)
        }

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            val width = holder.image.resources.displayMetrics.widthPixels
            holder.image.setImageBitmap(core.render(position, width))
        }
    }
}
