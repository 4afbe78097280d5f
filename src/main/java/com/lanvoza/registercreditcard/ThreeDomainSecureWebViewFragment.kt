/*
 * Loads a URL from the navigation arguments into a WebView with JavaScript on, a default
 * WebChromeClient and a ThreeDomainSecureWebViewClient built with this fragment. The toolbar's
 * navigation icon pops the back stack.
 */
package com.lanvoza.registercreditcard

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import by.kirich1409.viewbindingdelegate.viewBinding

import com.lanvoza.R
import com.lanvoza.databinding.ThreeDomainSecureWebviewFragmentBinding

import threedsecure.ThreeDomainSecureWebViewClient

class ThreeDomainSecureWebViewFragment : Fragment(R.layout.three_domain_secure_webview_fragment) {

    private val binding: ThreeDomainSecureWebviewFragmentBinding by viewBinding(ThreeDomainSecureWebviewFragmentBinding::bind)

    /**
     * The argument is read lazily on first use; requireArguments throws IllegalStateException if
     * the fragment has no arguments.
     */
    private val url: String by lazy {
        ThreeDomainSecureWebViewFragmentArgs.fromBundle(requireArguments()).url
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            toolbar.setNavigationOnClickListener { findNavController().popBackStack() }

            with(webView) {
                // This static setting applies to every WebView in the app process, not just this
                // one.
                WebView.setWebContentsDebuggingEnabled(false)

                settings.javaScriptEnabled = true
                webChromeClient = WebChromeClient()
                webViewClient = ThreeDomainSecureWebViewClient(this@ThreeDomainSecureWebViewFragment)
                // Loading comes last, so the first request already goes through the settings and
                // clients set above.
                loadUrl(url)
            }
        }
    }
}
