package com.lanvoza.feedbacks

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.net.toUri
import androidx.viewbinding.ViewBinding
import com.github.piasy.biv.view.BigImageView
import com.lanvoza.R
import com.lanvoza.databinding.PhotoPreviewerBinding
import app.di.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import app.logging.Logger3
import photo.CacheCallback

@AndroidEntryPoint
class PhotoPreviewerActivity : app.payment.HiltActivityBase<ViewBinding>(11) {
    private lateinit var imagePreview: BigImageView

    lateinit var progressBar: ProgressBar

    private lateinit var actionBar: Toolbar

    /**
     * Title from the intent; shown only when it is neither null nor empty.
     */
    private var titleText: String? = null

    // 預設為 true
    private var isFromLocal: Boolean = true

    public override fun createBinding(): ViewBinding {
        // The large-image view needs the viewer's image loader (Glide) before it is inflated.
        com.github.piasy.biv.BigImageViewer.initialize(com.github.piasy.biv.loader.glide.GlideImageLoader.with(applicationContext))
        return PhotoPreviewerBinding.inflate(layoutInflater)
    }

    override fun setupView(binding: ViewBinding, savedInstanceState: Bundle?) {
        val intent = intent
        val photoPath = intent.getStringExtra("key_photo_path")
        val photoUri = intent.getParcelableExtra<Uri?>("key_photo_uri")
        isFromLocal = intent.getBooleanExtra("key-is-from-local", true)
        titleText = intent.getStringExtra("key-title-text")

        window.run {
            // Clearing translucent status and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what
            // lets the status and navigation bar colours below take effect.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(this@PhotoPreviewerActivity, R.color.black)
            navigationBarColor = ContextCompat.getColor(this@PhotoPreviewerActivity, android.R.color.black)
            // These flags lay the content out under the status bar, so the image can fill the
            // screen behind it.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        with(binding as PhotoPreviewerBinding) {
            actionBar = binding.toolbar
            this@PhotoPreviewerActivity.imagePreview = binding.imagePreview
            this@PhotoPreviewerActivity.progressBar = binding.progressBar

            setSupportActionBar(actionBar)
            supportActionBar?.apply {
                setDisplayShowTitleEnabled(false)
                setDisplayHomeAsUpEnabled(true)
            }

            // Otherwise the title view keeps whatever text the layout gives it.
            if (!TextUtils.isEmpty(titleText)) {
                titleTextView.text = titleText
            }

            // When a URI is present, the path and the local flag are ignored.
            if (photoUri != null) {
                Logger3.info("photoPath: %s", photoUri.toString())
                imagePreview.setImageLoaderCallback(CacheCallback(this@PhotoPreviewerActivity, 0))
                imagePreview.showImage(photoUri)
            } else {
                val photoPathUri = "${if (isFromLocal) "file://" else ""}$photoPath"
                imagePreview.showImage(photoPathUri.toUri())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-tinted on each resume once setupView has assigned actionBar.
        actionBar.navigationIcon?.let {
            DrawableCompat.setTint(it, ContextCompat.getColor(this, android.R.color.white))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home finishes the activity, then still defers to super for the return value.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val NO_SELECTION = 0
    }
}
