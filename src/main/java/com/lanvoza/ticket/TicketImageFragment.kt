/*
 * Shows one image by building a full-screen ImageView in code, then loading the URL from its
 * arguments with Glide once the view exists. Because the URL is kept in arguments, it survives
 * fragment recreation.
 */
package com.lanvoza.ticket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide

/** One image page of the ticket screen: the image at the URL of its arguments ("url"). */
class TicketImageFragment : Fragment() {
    /**
     * No layout is inflated, so the returned view is the ImageView itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImageView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Scales the whole image to fit inside the page while keeping its aspect ratio.
            scaleType = ImageView.ScaleType.FIT_CENTER
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws if the fragment was created without newInstance.
        // Glide.with(this) ties the load to the fragment's lifecycle.
        Glide.with(this).load(requireArguments().getString("url")).into(view as ImageView)
    }

    companion object {
        fun newInstance(url: String) = TicketImageFragment().apply { arguments = bundleOf("url" to url) }
    }
}
