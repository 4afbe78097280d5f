/*
 * Shows one image preview: the activity reads an image URL and an optional title string resource
 * from its intent extras. It copies them into a new ImagePreviewFragment's arguments, gives the
 * fragment a reference back to the activity, and puts it into the R.id.content container through a
 * FragmentRouter under one fixed tag.
 */
package com.lanvoza.imagepreview

import android.os.Bundle
import androidx.core.content.ContextCompat
import app.imagepreview.ImagePreviewArgs
import app.history.ComponentActivityBase
import com.lanvoza.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentBinding
import navigation.FragmentRouter
import app.dialog3.ImagePreviewFragment

@AndroidEntryPoint
class ImagePreviewActivity : ComponentActivityBase<FragmentBinding>(7) {
    // Filled by the activity injector.
    @JvmField var networkChain: app.analytics.events.AnalyticsEventLogger? = null
    @JvmField var rentManager: app.core.RentManager? = null


    /**
     * A missing extras bundle or a missing URL key gives an empty string instead of null, so
     * putString below never stores null.
     */
    private val imageUrl by lazy { intent.extras?.getString(ImagePreviewArgs.ARG_IMAGE_URL) ?: "" }

    private val titleRes by lazy {
        val extrasBundle = intent.extras

        // The key is checked first because getInt returns 0 for an absent key, and 0 names no
        // string resource. Without the key the title falls back to R.string.loading.
        if (extrasBundle?.containsKey(ImagePreviewArgs.ARG_TITLE_STRING_RES) == true) {
            extrasBundle.getInt(ImagePreviewArgs.ARG_TITLE_STRING_RES)
        } else {
            R.string.loading
        }
    }

    override fun createBinding(): FragmentBinding {
        // The status bar is turned black here, as part of building the view, before the layout is
        // inflated.
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.black)
        return FragmentBinding.inflate(layoutInflater)
    }

    override fun setupView(binding: FragmentBinding, savedInstanceState: Bundle?): Unit = binding.run {
        val ui = FragmentRouter(
            supportFragmentManager,
            R.id.content,
            this@ImagePreviewActivity
        )

        val fragment = ImagePreviewFragment().also {
            it.arguments = Bundle().apply {
                // This is the first access to both lazy properties, so the intent extras are read
                // at this point.
                putString("image-url", imageUrl)
                putInt("title-string-res", titleRes)
            }
            it.previewActivity = this@ImagePreviewActivity
        }

        // The same tag goes to showFragment and to replace, and the lambda does the actual
        // replacement.
        ui.showFragment("IMAGE_PREVIEW_FRAGMENT", false, null) {
            ui.replace(fragment, "IMAGE_PREVIEW_FRAGMENT")
        }
    }
}
