/*
 * Shows a wallet top-up page in a WebView and loads it with a GET, or with a form POST built from
 * a JSON map of fields in the launching intent. setupView reads the intent extras, turns the JSON
 * into a URL-encoded body and passes it to loadWebView. loadWebView configures the WebView and
 * chooses between loadUrl and postUrl. The web client reports loading and app links back through
 * the WebViewListener callbacks, which show a loading dialog or start another activity. A
 * recreated instance closes at once instead of loading the page again.
 */
package com.lanvoza.webview

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.viewbinding.ViewBinding
import app.di.BaseActivity
import app.faq.WebViewListener
import app.ui.binding.WebViewBinding
import app.webview.MultiModeWebViewClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanvoza.R
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import java.net.URLEncoder

@AndroidEntryPoint
class RefillWalletWebViewActivity : HiltWebViewActivity<ViewBinding>(6), WebViewListener {

    /**
     * Selects which exit transition pair finish applies.
     */
    private var closeWithAnimation: Boolean = false

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadWebView(url: String?, postData: String?) {
        Timber.d("url = %s", url)
        Timber.d("postData = %s", postData)

        // The view is fetched by id rather than through the binding, and requireViewById throws if
        // no such view exists in the layout.
        val webView: WebView = requireViewById<WebView>(R.id.web_view_web_view)
        webView.webViewClient = MultiModeWebViewClient(this, 1)
        webView.webChromeClient = WebChromeClient()

        val settings = webView.settings
        // Ignores the HTTP cache, so every load of this page fetches from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        settings.javaScriptEnabled = true
        settings.allowFileAccess = true
        settings.domStorageEnabled = true

        // TextUtils.isEmpty treats null and "" alike, so a missing body gives a GET; otherwise the
        // body's UTF-8 bytes are sent with postUrl, and url!! throws when the intent had no
        // "key_web" extra.
        if (TextUtils.isEmpty(postData)) {
            webView.loadUrl(url!!)
        } else {
            webView.postUrl(url!!, postData!!.toByteArray())
        }
    }

    override fun finish() {
        // The pending transition is set right after super.finish so it applies to this close.
        super.finish()
        if (closeWithAnimation) {
            overridePendingTransition(R.anim.sliding_fade_in, R.anim.sliding_fade_out)
        } else {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right)
        }
    }

    /**
     * While a page loads, a modal dialog with the loading text covers the screen; the next false
     * callback dismisses it.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            showDialogMessage(getString(R.string.general_loading))
        } else {
            dismissDialog()
        }
    }

    /** The wallet page hands a payment app link over (MultiModeWebViewClient mode 1). */
    override fun onOpenIntent(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Lets the window draw behind the system bars; the inset listeners in setupView add the
        // bar sizes back as padding.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow only finishes; the item is still passed to super afterwards.
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun createBinding(): ViewBinding {
        return WebViewBinding.inflate(layoutInflater)
    }

    override fun setupView(
        binding: ViewBinding,
        savedInstanceState: Bundle?
    ) {
        // Smart cast that holds because createBinding always returns a WebViewBinding, giving
        // typed access to its views below.
        binding as WebViewBinding
        /**
         * Bundle != null means activity is recreated
         * Finish this activity
         */
        if (savedInstanceState != null) {
            // Returning skips the toolbar, the page load and setResult, so a recreated instance
            // never sends the POST a second time.
            finish()
            return
        }

        val toolbar = binding.toolbar
        // The toolbar takes the top inset and the root the bottom one; returning the insets
        // unchanged lets both listeners receive them.
        ViewCompat.setOnApplyWindowInsetsListener(toolbar) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(top = systemBars.top)
            insets
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootView) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(bottom = systemBars.bottom)
            insets
        }

        // The action bar title is hidden because the title is shown in titleText instead.
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val title = intent.getStringExtra("key_title")
        binding.titleText.text = title

        val web = intent.getStringExtra("key_web")
        // Example: {"amount":"100","note":"a b"} becomes amount=100&note=a+b, since isFirst keeps
        // "&" off the first pair and URLEncoder turns a space into "+"; pairs follow the map's key
        // order.
        if (TextUtils.isEmpty(intent.getStringExtra("key_post_data_json"))) {
            loadWebView(web, null)
        } else {
            val postDataJson = intent.getStringExtra("key_post_data_json")
            // Malformed JSON makes Gson throw here, and nothing in this method catches it.
            val postDataMap: Map<String, String> =
                Gson().fromJson(postDataJson, object : TypeToken<Map<String, String>>() {}.type)
            val stringBuilder = StringBuilder()
            var isFirst = true
            for (key in postDataMap.keys) {
                if (isFirst) {
                    isFirst = false
                } else {
                    stringBuilder.append("&")
                }
                val value = postDataMap[key]
                stringBuilder.append(URLEncoder.encode(key, "UTF-8"))
                stringBuilder.append("=")
                // A JSON null value arrives as null and is sent as the text "null", because
                // toString on a null reference gives that string.
                stringBuilder.append(URLEncoder.encode(value.toString(), "UTF-8"))
            }
            loadWebView(web, stringBuilder.toString())
        }
        // The top-up order is open and its payment page shown: the wallet screen and the payment
        // method page behind it load the wallet again when this page closes.
        setResult(RESULT_OK)
    }
}
