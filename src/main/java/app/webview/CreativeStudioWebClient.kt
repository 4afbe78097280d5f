/*
 * One WebViewClient with three behaviours, chosen by the mode integer that every callback branches
 * on. Mode 0 serves the creative AppWebView, mode 1 an InAppWebView, and mode 2 a page with a
 * progress indicator. The secondary constructor fills progressBar and target, and their types
 * depend on the mode. progressBar holds the view that each branch casts back. target holds a
 * MutableContextWrapper in mode 0, an OverlayAnimTask in mode 1, or an intent handler function in
 * mode 2. Page callbacks show or hide the indicator, inject scripts, or log. Link handling either
 * strips recommendation parameters and opens the link externally, or passes an ACTION_VIEW intent
 * to the handler.
 */
package app.webview

import android.content.Intent
import android.content.MutableContextWrapper
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import app.analytics3.SdkCoordinator
import app.dispatch2.TaskRunner
import app.lifecycle.Logger2
import app.util.SdkUtils

internal class CreativeStudioWebClient internal constructor() : WebViewClient() {

    /**
     * view is stored in progressBar whatever the mode. Each branch later casts it to the type it
     * needs: AppWebView, InAppWebView or ProgressBar.
     */
    constructor(view: WebView, target: Any?, mode: Int) : this() {
        this.progressBar = view
        this.target = target
        this.mode = mode
    }

    /**
     * Defaults to 2 when the no-argument constructor is used. Values without a branch mostly get
     * WebViewClient's defaults, except that onPageFinished also hides the progress bar for them.
     */
    private var mode: Int = 2
    var progressBar: View? = null
    var target: Any? = null

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        when(this.mode) {
            2 -> {
                // Mode 2 hides the progress bar as soon as the new page first becomes visible,
                // without waiting for onPageFinished.
                super.onPageCommitVisible(view, url)
                (this.progressBar as ProgressBar?)?.visibility = View.GONE
            }
            else -> super.onPageCommitVisible(view, url)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        when(this.mode) {
            0 -> Logger2.logger.debug("onPageFinished: %s", url)
            // Mode 1 marks the page finished and injects two scripts. Only after that does it run
            // the OverlayAnimTask held in target.
            1 -> (this.progressBar as InAppWebView).apply {
                pageFinished = true

                // Adds a viewport meta tag fixing the scale at 0.95 with zooming disabled, so the
                // page renders slightly inside the view's width.
                loadUrl("javascript:var meta = document.createElement('meta');" +
                        "meta.setAttribute('name', 'viewport');" +
                        "meta.setAttribute('content', 'width=device-width, initial-scale=0.95, maximum-scale=0.95, user-scalable=no');" +
                        "document.getElementsByTagName('head')[0].appendChild(meta);")

                // Cancels the default action of every click and calls aiqMobileSdk.sendData with
                // four values from the clicked element: its aiq-deeplink and aiq-event-name values
                // (empty strings when absent), and flags for whether it carries aiq-close or
                // aiq-close-kill.
                loadUrl(
                    "javascript:document.addEventListener('click',function(e) {" +
                            "e.preventDefault();" +
                            "var target = e.target || e.srcElement;" +
                            "var dl = \"\";" +
                            "if (target.hasAttribute(\"aiq-deeplink\")) {" +
                            "dl = target.getAttribute('aiq-deeplink');" +
                            "}" +
                            "var close = target.hasAttribute(\"aiq-close\");" +
                            "var closePermanent = target.hasAttribute('aiq-close-kill');" +
                            "var eventName = \"\";" +
                            "if (target.hasAttribute(\"aiq-event-name\")) {" +
                            "eventName = target.getAttribute(\"aiq-event-name\");" +
                            "}" +
                            "aiqMobileSdk.sendData(dl, eventName, close, closePermanent);" +
                            "},false);"
                )

                (target as OverlayAnimTask).run()
            }
            else -> {
                // Mode 2, and any mode other than 0 and 1, calls the default and hides the
                // progress bar here as well.
                super.onPageFinished(view, url)
                (this.progressBar as ProgressBar?)?.visibility = View.GONE
            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        when(this.mode) {
            0 -> {
                Logger2.logger.debug("onPageStarted: %s", url)
                // The hook script runs on the main thread through a TaskRunner built with code 11,
                // and it is sent again on every page start. The script's own window.qg check keeps
                // it from installing twice in the same document. Calls with a method other than
                // getRecommendationByScenario, or with fewer than three arguments, do nothing.
                if(view !== null) {
                    // Hook `qg` so that recommendation requests from the page go through the native MinevelSdk bridge.
                    val task = TaskRunner(
                        11, view,
                        """
                        if (!window.qg) {
                            var self = MinevelSdk;
                            
                            var minevelSdk = function() {
                                if (!arguments || arguments.length == 0) {
                                    console.log('qg is called but invalid');
                                    return;
                                }

                                var method = arguments[0];
                                console.log('qg is called:', method, arguments.length);
                                if (method == 'getRecommendationByScenario') {
                                    if (arguments.length >= 3) {
                                        var options = JSON.stringify(arguments[1]);
                                        var callback = arguments[2];
                                        var {promiseId, promise} = self.newPromise()
                                        promise.then(result => {
                                            var recItems = result[0];
                                            var recId = result[1];
                                            var scenarioId = result[2];
                                            var modelId = result[3];

                                            var items = JSON.parse(decodeURIComponent(escape(atob(recItems)))).map(item => {
                                                if (item.url.indexOf('?') !== -1) {
                                                    item.url += '&';
                                                } else {
                                                    item.url += '?';
                                                }
                                                item.url += 'MinevelSdkRecId=' + encodeURI(recId);
                                                item.url += '&MinevelSdkScenarioId=' + encodeURI(scenarioId);
                                                item.url += '&MinevelSdkModelId=' + encodeURI(modelId);
                                                item.url += '&MinevelSdkProductId=' + encodeURI(item.productId);
                                                return item;
                                            });
                                            callback(null, items);
                                        }).catch(error => {
                                            callback(error, null);
                                        })

                                        self.getRecommendationByScenario(promiseId, options);
                                    }
                                }
                            }
                            
                            window.qg = minevelSdk;
                            window.minevel = minevelSdk;

                            self.promises = {};

                            self.newPromise = function() {
                                let promiseId = performance.now().toString();
                                while (self.promises[promiseId]) promiseId += '_';
                                console.log('promise id:', promiseId);
                                const promise = new Promise((resolve, reject) => {
                                    self.promises[promiseId] = {resolve: resolve, reject: reject};
                                });
                                return {promiseId: promiseId, promise: promise};
                            }
                            
                            self.takePromise = function(promiseId) {
                                const promise = self.promises[promiseId];
                                delete self.promises[promiseId];
                                return promise;
                            }
                            
                            self.resolve = function(promiseId, result) {
                                console.log('resolve:', promiseId, result)
                                var promise = self.takePromise(promiseId);
                                if (promise) {
                                    promise.resolve(result);
                                }
                            }

                            self.reject = function(promiseId, error) {
                                console.log('reject:', promiseId, error)
                                var promise = self.takePromise(promiseId);
                                if (promise) {
                                    promise.reject(error);
                                }
                            }
                        }
                        """.trimIndent()
                    )
                    // In the script, each recommendation call registers a promise under an id
                    // taken from performance.now(). If that id is taken, underscores are appended
                    // until it is unique, so "12.5" becomes "12.5_". The id is passed to
                    // getRecommendationByScenario, and resolve or reject later look it up, remove
                    // it and settle the promise; unknown ids are ignored. A resolved result is a
                    // base64 JSON item list plus three ids. Each item's url gains the rec,
                    // scenario, model and product ids as query parameters, using ? or & depending
                    // on whether a query already exists.
                    SdkUtils.runOnMain(task)
                }
            }
            2 -> {
                // Mode 2 shows the progress bar on every page start. onPageCommitVisible or
                // onPageFinished hides it again.
                super.onPageStarted(view, url, favicon)
                (this.progressBar as ProgressBar?)?.visibility = View.VISIBLE
            }
            else -> super.onPageStarted(view, url, favicon)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        when(this.mode) {
            // Mode 0 always returns true, so the web view never navigates on its own. Links to the
            // loaded creative's host are ignored, and links to any other host are logged, cleaned
            // and opened outside the app.
            0 -> {
                if (url !== null) {
                    var uri : Uri? = Uri.parse(url)
                    var host : String? = null
                    try {
                        // If reading the host fails, host stays null, and the link falls into the
                        // ignore branch below.
                        host = Uri.parse(url).host
                    } catch (t: Throwable) {
                        Logger2.logger.debugWithCause(t, "parse url failed: %s", url)
                    }

                    if (host !== null) {
                        val client = this.progressBar as AppWebView
                        // The host is compared with the uri that CreativeStudioView.configure
                        // stored on the web view. A same-host navigation is dropped rather than
                        // loaded.
                        if(host != client.uri?.host) {
                            try {
                                // Log recommendation
                                val productId = uri?.getQueryParameter("MinevelSdkProductId")
                                val recId = uri?.getQueryParameter("MinevelSdkRecId")
                                val scenarioId = uri?.getQueryParameter("MinevelSdkScenarioId")
                                val modelId = uri?.getQueryParameter("MinevelSdkModelId")
                                // A recommendation click is logged only when all four ids are
                                // present and non-empty. A link carrying only some of them is
                                // handled as an ordinary link, and a logging failure is caught so
                                // the link still opens.
                                if (
                                    productId !== null && productId.isNotEmpty() && recId !== null && recId.isNotEmpty() &&
                                    scenarioId !== null && scenarioId.isNotEmpty() && modelId !== null && modelId.isNotEmpty()
                                ) {
                                    Logger2.logger.debug("log recommendation click: %s, %s, %s, %s",
                                        productId, recId, scenarioId, modelId)
                                    SdkCoordinator.getInstance(client.context).logRecommendationClicked(
                                        scenarioId, modelId, productId, recId
                                    )
                                } else {
                                    Logger2.logger.debug("not recommendation click: %s, %s, %s, %s",
                                        productId, recId, scenarioId, modelId)
                                }
                            } catch (t: Throwable) {
                                Logger2.logger.debugWithCause(t, "log recommendation click failed: %s", uri)
                            }

                            // Rebuilds the query without the four recommendation ids before
                            // handing the link on. For example, "?a=1&MinevelSdkRecId=r&b=2"
                            // becomes "?a=1&b=2". On failure the link is opened unchanged.
                            try {
                                // Remove recommendation parameters
                                val parameterNames = arrayOf(
                                    "MinevelSdkProductId",
                                    "MinevelSdkRecId",
                                    "MinevelSdkScenarioId",
                                    "MinevelSdkModelId"
                                ).toList()

                                // getQueryParameters returns every value of a repeated name, so
                                // "?a=1&a=2" keeps both values after the rebuild. Values are
                                // decoded when read and encoded again on append, so the escaping
                                // can differ from the original link.
                                val queryNames = uri?.queryParameterNames

                                val builder = uri?.buildUpon()?.clearQuery()
                                queryNames?.forEach {
                                    if(!parameterNames.contains(it)) {
                                        uri?.getQueryParameters(it)?.forEach { v -> builder?.appendQueryParameter(it, v) }
                                    }
                                }
                                val newUri = builder?.build()
                                if(newUri !== null) {
                                    Logger2.logger.debug("remove recommendation parameters: %s -> %s", uri, newUri)
                                    uri = newUri
                                }
                            } catch (t: Throwable) {
                                Logger2.logger.debugWithCause(t, "remove recommendation parameters failed: %s", uri)
                            }

                            Logger2.logger.debug("shouldOverrideUrlLoading (redirect): %s (%s)", uri, url)
                            try {
                                // Mode 0 expects target to be a MutableContextWrapper.
                                // FLAG_ACTIVITY_NEW_TASK is required, because startActivity from a
                                // context that is not an Activity needs that flag.
                                val ctx = this.target as MutableContextWrapper
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                intent.setData(uri)
                                ctx.startActivity(intent)
                            } catch (t: Throwable) {
                                // A wrong target type, or no app able to handle the link, is
                                // logged here. The navigation is still reported as handled.
                                Logger2.logger.debugWithCause(t, "redirect failed")
                            }
                        } else {
                            Logger2.logger.debug("shouldOverrideUrlLoading (ignore): %s", url)
                        }
                    } else {
                        Logger2.logger.debug("shouldOverrideUrlLoading (ignore): %s", url)
                    }
                } else {
                    Logger2.logger.debug("shouldOverrideUrlLoading (ignore)")
                }

                return true
            }
            2 -> {
                // Mode 2 wraps the URL in an ACTION_VIEW intent and gives it to target, cast to an
                // (Intent) -> Unit handler. A null target drops the intent. True is returned
                // either way, so the web view never loads the link itself.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                @Suppress("UNCHECKED_CAST")
                (this.target as ((Intent) -> Unit)?)?.invoke(intent)
                return true
            }
            else -> return super.shouldOverrideUrlLoading(view, url)
        }
    }
}
