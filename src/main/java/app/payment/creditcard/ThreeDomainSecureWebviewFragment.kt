/*
 * Shows a full-screen dialog whose WebView loads the 3DS page URL from the arguments.
 * confirmPayment either closes the dialog at once or requests the callback URL through the view
 * model and then sets abortTransCompleted in the view model state. The view watches that field and
 * dismisses when it becomes non-null. The request runs in the view model's scope, while the
 * watcher and the back-press callback are bound to the view lifecycle.
 */
package app.payment.creditcard

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.ComponentDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.callbacks.ThreeDsBackPressAction
import app.core2.BackPressedHelper
import app.parkinglot.tutorial.ConfirmPaymentClick
import kotlinx.coroutines.flow.filterNotNull
import by.kirich1409.viewbindingdelegate.viewBinding
import app.webview.MultiModeWebViewClient
import com.lanvoza.R
import com.lanvoza.databinding.ThreeDomainSecureWebviewFragmentBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ThreeDomainSecureWebviewFragment : UiFeature(0) {
    private val binding: ThreeDomainSecureWebviewFragmentBinding by viewBinding(ThreeDomainSecureWebviewFragmentBinding::bind)
    private val url: String by lazy(RidePlanOwner(this, 0))
    private val callbackUrl: String? by lazy(RidePlanOwner(this, 1))
    private val viewModel: ConfirmViewModel by viewModels()

    companion object {
        /** The 3DS dialog for the bank page [url]; confirming it aborts the transaction of [orderId] when given. */
        fun newInstance(url: String, orderId: String?) = ThreeDomainSecureWebviewFragment().apply {
            // The URL and order id travel as fragment arguments, so they survive re-creation. The
            // order id may be null.
            arguments = androidx.core.os.bundleOf("arg_url" to url, "arg_order_id" to orderId)
        }
    }

    override fun getTheme(): Int = R.style.Widget_App_Dialog_Alert_FullScreen

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val dialog = requireDialog()
        // check throws IllegalStateException when the dialog is not a ComponentDialog, because its
        // back-press dispatcher is needed next.
        check(dialog is ComponentDialog) { "DialogFragment $this did not return a ComponentDialog instance from requireDialog(). The actual Dialog is $dialog" }

        // The callback is registered with viewLifecycleOwner, so it is removed when the view is
        // destroyed.
        BackPressedHelper.addBackPressedCallback(dialog.onBackPressedDispatcher, viewLifecycleOwner, ThreeDsBackPressAction(this))

        binding.toolbar.setNavigationOnClickListener(ConfirmPaymentClick(this, 18))

        binding.webView.apply {
            // This static setting switches off WebView content debugging for the whole process,
            // not only for this view.
            WebView.setWebContentsDebuggingEnabled(false)
            settings.javaScriptEnabled = true
            webChromeClient = WebChromeClient()
            webViewClient = MultiModeWebViewClient(this@ThreeDomainSecureWebviewFragment, 2)
            loadUrl(this@ThreeDomainSecureWebviewFragment.url)
        }

        // A null value never closes the dialog. Collection stops when the view lifecycle ends.
        viewModel.state.map { it.abortTransCompleted }.filterNotNull().onEach { dismissAllowingStateLoss() }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    fun confirmPayment() {
        // Copied to a local so the null check can smart-cast, which a delegated property does not
        // allow.
        val callbackUrl = callbackUrl
        if (callbackUrl != null) {
            // The request is launched in viewModelScope, so it keeps running even if the dialog's
            // view is destroyed first.
            viewModel.viewModelScope.launch {
                viewModel.repository.fetchRequest(callbackUrl)
                // Signals the observers that the abort call has finished.
                viewModel.mutableState.update { it.copy(abortTransCompleted = Unit) }
            }
        } else {
            // With no callback URL there is nothing to request, so the dialog closes straight
            // away.
            dismissAllowingStateLoss()
        }
    }
}
