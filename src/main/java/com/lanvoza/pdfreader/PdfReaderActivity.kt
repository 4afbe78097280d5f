package com.lanvoza.pdfreader

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import app.di.BaseActivity
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.elmemex.elmemex_pdfviewer.ElmemexPDFViewer
import com.lanvoza.R
import app.pdf.k
import app.pdf.l_2
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityPdfReaderBinding
import java.io.File
import androidx.viewbinding.ViewBinding

@AndroidEntryPoint
class PdfReaderActivity : BaseActivity() {

    /**
     * A missing extra becomes an empty string, so nothing later sees null.
     */
    private val pdfSource by lazy { intent.getStringExtra("key_pdf_url") ?: "" }
    private val pdfTitle by lazy { intent.getStringExtra("key_title") ?: "" }

    private lateinit var toolbar: MaterialToolbar
    private lateinit var pageContainer: FrameLayout
    private lateinit var pageTextView: TextView
    private lateinit var pdfViewer: ElmemexPDFViewer
    private lateinit var progressIndicator: CircularProgressIndicator

    override fun createBinding(): ViewBinding {
        return ActivityPdfReaderBinding.inflate(layoutInflater)
    }

    override fun setupView(viewBinding: ViewBinding, savedInstanceState: Bundle?) {
        val binding = viewBinding as ActivityPdfReaderBinding
        toolbar = binding.toolbar
        pageContainer = binding.pageContainer
        pageTextView = binding.pageTextView
        pdfViewer = binding.pdfViewer
        progressIndicator = binding.progressIndicator

        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.r()
            it.m(true)
            it.p(R.drawable.ic_back)
            it.t(pdfTitle)
        }

        toolbar.setNavigationOnClickListener { onBackPressed() }

        // Placeholder until updatePageText is first called.
        pageTextView.text = "--/--"

        lifecycle.a(l_2())

        // Load the PDF through the viewer's cache file
        val pdfUrl = pdfSource
        pdfViewer.d = this
        // The file name is fixed, so every open uses the same path in cacheDir.
        val file = File(pdfViewer.context.cacheDir, "elmemexPDF.pdf")
        k(file, pdfUrl, this)
    }

    // Shows the current page number and the page count, e.g. 1/5
    fun updatePageText(pageIndex: Int, pageCount: Int) {
        // pageIndex is zero-based, hence the +1.
        val text = "${pageIndex + 1}/$pageCount"
        pageTextView.text = text
    }

    override fun onDestroy() {
        setSupportActionBar(null)

        // Release resources
        val pdfViewer = pdfViewer
        val pdfRendererCore = pdfViewer.pdfRendererCore
        if (pdfRendererCore != null) {
            // A failing close is only logged, so super.onDestroy still runs.
            try {
                pdfRendererCore.a?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        super.onDestroy()
    }

    companion object {
        private const val MAX_PAGE_INDEX = 0
    }
}
