/*
 * Displays a PDF whose source string and title come from intent extras, under a toolbar with a
 * page counter. setupView binds the views, sets up the action bar, registers this activity as the
 * viewer's page listener, and then hands loading to loadPdf with a cache file, showing a failure
 * dialog on error. Page changes reported by the viewer go through onPageChanged into
 * updatePageText. onDestroy closes the viewer's renderer core before the superclass teardown runs.
 */
package com.lanvoza.pdfreader

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import app.di.BaseActivity
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.elmemex.elmemex_pdfviewer.ElmemexPDFViewer
import com.lanvoza.R
import app.pdf.loadPdf
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityPdfReaderBinding
import java.io.File
import androidx.viewbinding.ViewBinding

@AndroidEntryPoint
class PdfReaderActivity : BaseActivity<ViewBinding>(), com.elmemex.elmemex_pdfviewer.PdfPageListener {

    /**
     * A missing extra becomes an empty string, not null; being lazy, it is read on first use in
     * setupView, when the intent is available.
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
            it.setDisplayShowTitleEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_back)
            it.title = pdfTitle
        }

        toolbar.setNavigationOnClickListener { onBackPressed() }

        // Placeholder shown until the viewer reports a page.
        pageTextView.text = "--/--"

        lifecycle.addObserver(com.elmemex.elmemex_pdfviewer.PdfScope())

        // Load the PDF through the viewer's cache file
        val pdfUrl = pdfSource
        // Set before loadPdf starts, so any page callback raised during loading reaches
        // onPageChanged.
        pdfViewer.listener = this
        // A fixed name in the cache directory, so every load writes to the same path.
        val file = File(pdfViewer.context.cacheDir, "elmemexPDF.pdf")
        loadPdf(lifecycleScope, pdfViewer, progressIndicator, file, pdfUrl) { e ->
            app.dialog3.StatusDialog(this, app.dialog3.StatusType.FAIL).apply {
                setTitle(getString(R.string.dialog_pdf_loading_failed_title))
                // A failure without a message shows an empty message body.
                setMessage(e.message ?: "", false)
            }.show()
        }
    }

    // Shows the current page number and the page count, e.g. 1/5
    fun updatePageText(pageIndex: Int, pageCount: Int) {
        // Adds one because pageIndex is zero-based: index 2 of 7 pages gives 3/7.
        val text = "${pageIndex + 1}/$pageCount"
        pageTextView.text = text
    }

    override fun onDestroy() {
        // Detaches the toolbar from the action bar before teardown.
        setSupportActionBar(null)

        // Release resources
        val pdfViewer = pdfViewer
        val pdfRendererCore = pdfViewer.pdfRendererCore
        // The core is closed only when present; an exception from close is printed and swallowed
        // so super.onDestroy still runs.
        if (pdfRendererCore != null) {
            try {
                pdfRendererCore.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        super.onDestroy()
    }

    override fun onPageChanged(pageIndex: Int, pageCount: Int) = updatePageText(pageIndex, pageCount)

    // Filled by the activity injector (ActivityInjector kind 8).
    @JvmField var networkChain: app.analytics.events.AnalyticsEventLogger? = null
    @JvmField var rentManager: app.core.RentManager? = null
    @JvmField var injected = false

    private val componentManager by lazy { dagger.hilt.android.internal.managers.ActivityComponentManager(this) }

    fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Registered in the constructor, so the listener is in place before the activity's context
     * becomes available.
     */
    init { addOnContextAvailableListener(app.clicks.ActivityInjector(this, 8)) }

    companion object {
        private const val MAX_PAGE_INDEX = 0
        const val CLASS_INIT = 0
    }
}
