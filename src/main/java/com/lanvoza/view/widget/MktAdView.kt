/*
 * Ad banner with a background view, a foreground image and a loading spinner. The spinner shows
 * until setAdImage supplies an image. Taps on either view are forwarded to the optional
 * AdCallback.
 */
package com.lanvoza.view.widget


import parkinglot.AdCallback

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import com.lanvoza.R

class MktAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    lateinit var foregroundImageView: ImageView
    private lateinit var progressBar: ProgressBar
    lateinit var backgroundView: View
    private val handler: Handler = Handler()
    var adLoaded = false
    var callback: AdCallback? = null

    private val clickListener = View.OnClickListener {
        callback?.onAdClick()
    }

    init {
        inflate(context, R.layout.mkt_ad, this)
        backgroundView = requireViewById(R.id.backgroundView)
        foregroundImageView = requireViewById(R.id.foregroundImageView)
        progressBar = requireViewById(R.id.progressBar)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MktAdView)

        // Attribute index 0 can preset the image from XML; -1 means none was given, which leaves
        // the spinner visible.
        val adImage = typedArray.getResourceId(0, -1)
        if (adImage != -1) {
            setAdImage(adImage)
        }

        typedArray.recycle()

        // Both views share one listener, so a tap on either calls onAdClick once; with no callback
        // set, nothing happens.
        backgroundView.setOnClickListener(clickListener)
        foregroundImageView.setOnClickListener(clickListener)
    }

    fun setAdImage(resId: Int) {
        foregroundImageView.setImageResource(resId)
        progressBar.visibility = View.GONE
    }
}
