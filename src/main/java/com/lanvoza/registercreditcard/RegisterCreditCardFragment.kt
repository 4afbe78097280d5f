/*
 * Drives the card registration form. It binds a TPDCard to the form view and reacts to
 * RegisterCreditCardViewModel state while the view exists. The loading flag shows or hides a
 * LoadingDialog, a payment URL opens a 3DS web view, and a card error status shows a toast. The
 * handlers for the URL and the error status reset their field in mutableState so the same value is
 * not handled twice. The terms text is built from HTML, with its placeholder link replaced by a
 * WebLinkSpan to the terms URL. Clicks, form updates and the 3DS fragment result go to listener
 * classes that are given this fragment.
 */
package com.lanvoza.registercreditcard

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.URLSpan
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.lanvoza.R
import app.payment.creditcard.CardFormUpdateListener
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import app.payment.creditcard.RegisterCardClickListener
import app.payment.creditcard.RegisterCreditCardViewModel
import app.payment.creditcard.ThreeDomainSecureWebviewFragment
import app.dialog3.LoadingDialog
import app.support2.UiUtils
import app.ui.binding.RegisterCreditCardFragmentBinding
import deeplink.DeeplinkDelegate
import app.base.GeneratedFragmentBase
import kotlinx.coroutines.flow.distinctUntilChanged
import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.core.text.HtmlCompat
import kotlinx.coroutines.flow.update
import tech.velreto.tpdirect.api.TPDCard
import app.dialog3.WebLinkSpan

class RegisterCreditCardFragment : GeneratedFragmentBase(11) {

    val viewModel: RegisterCreditCardViewModel by viewModels()

    /**
     * Read from the fragment's view, so use it only between onViewCreated and onDestroyView.
     */
    val binding: RegisterCreditCardFragmentBinding by viewBinding(RegisterCreditCardFragmentBinding::bind)

    /**
     * Placeholder href that an anchor in R.string.id must carry for its span to be turned into the
     * terms link.
     */
    private val creditCardLinkTag = "{link}"

    /**
     * Holds the dialog only while loading is being shown, and is null otherwise.
     */
    var loadingDialogHelper: LoadingDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All collectors run in the view lifecycle scope, so they stop when the view is destroyed
        // and are launched again for each new view.
        val scope = viewLifecycleOwner.lifecycleScope
        // distinctUntilChanged stops state emissions that repeat the same flag from opening or
        // dismissing the dialog again.
        scope.launch { viewModel.state.map { it.isLoading }.distinctUntilChanged().collect { showProgress(it) } }

        // filterNotNull skips the null that showThreeDsCheck writes back, so only a newly set URL
        // opens the web view.
        val errorFlow = viewModel.state.map { it.paymentUrl }.distinctUntilChanged().filterNotNull()
        scope.launch { errorFlow.collect { showThreeDsCheck(it) } }

        val toastFlow = viewModel.state.map { it.tappayErrorStatus }.distinctUntilChanged().filterNotNull()
        scope.launch { toastFlow.collect { showCardError(it) } }

        // Navigator errors are shown as toasts using the error's own message text.
        scope.launch { viewModel.navigator.errorFlow.collect { with(UiUtils) { showToast(it.errorMessage) } } }

        // The SDK card object is created from the form view and handed to the view model's card
        // setup.
        viewModel.cardSetup.card = TPDCard.setup(binding.cardForm)

        // Set navigation
        binding.toolbar.setNavigationOnClickListener(RegisterCardClickListener(this, 0))

        // Set submit button
        binding.submitButton.setOnClickListener(RegisterCardClickListener(this, 1))
        binding.submitButton.apply {
            isEnabled = false
            isClickable = false
        }

        // When the fragment has no context, neither the error colour nor the form listener is set.
        context?.let {
            binding.cardForm.setTextErrorColor(androidx.core.content.ContextCompat.getColor(it, R.color.primaryRed))
            binding.cardForm.setOnFormUpdateListener(CardFormUpdateListener(this))
        }

        // Set ui
        binding.linkText.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        binding.linkText.linksClickable = true
        // Legacy HTML mode turns the string's anchors into URLSpans, which the loop below matches
        // against links.
        val spanned = HtmlCompat.fromHtml(getString(R.string.id), HtmlCompat.FROM_HTML_MODE_LEGACY)
        val linkText = binding.linkText
        val creditcardTermsUrl = getString(R.string.credit_card_terms_url)
        val links = mapOf(Pair(creditCardLinkTag, creditcardTermsUrl))
        val linkCallback = DeeplinkDelegate(this, 19)
        val coloredText: SpannableString
        // links always holds exactly one entry here, so the else branch is the one that runs.
        if (links.isEmpty()) {
            coloredText = SpannableString(spanned)
        } else {
            // Replace each URL span whose target matches a link key with a clickable span
            val spans = spanned.getSpans(0, spanned.length, URLSpan::class.java)
            val builder = SpannableStringBuilder(spanned)
            // All spans are cleared, so only the matched links stay marked up; any other styling
            // from the HTML is dropped as well.
            builder.clearSpans()
            val keys = links.keys.toList()
            // The span at each index is paired with the key at the same index. For example, one
            // anchor with href {link} pairs with key {link} and becomes a WebLinkSpan to
            // credit_card_terms_url over the same start and end.
            for (index in spans.indices) {
                val span = spans[index]
                val key = keys[index]
                val url = links[key]
                // A span is replaced only when its URL equals the key exactly and the mapped URL
                // is not empty; otherwise that text stays plain.
                if (TextUtils.equals(key, span.url) && !TextUtils.isEmpty(url)) {
                    builder.setSpan(
                        WebLinkSpan(linkText, url!!, linkCallback),
                        spanned.getSpanStart(span),
                        spanned.getSpanEnd(span),
                        33
                    )
                }
            }
            coloredText = SpannableString.valueOf(builder)
        }
        binding.linkText.text = coloredText

        childFragmentManager.apply {
            // The 3DS fragment is shown in childFragmentManager, so its result under
            // key_3ds_listener is listened for there, tied to this fragment's lifecycle.
            setFragmentResultListener("key_3ds_listener", this@RegisterCreditCardFragment,
                CardFormUpdateListener(this@RegisterCreditCardFragment)
            )
        }
    }

    /** Shows the loading dialog while the card is being registered, and hides it after. */
    private fun showProgress(visible: Boolean) {
        if (visible) {
            loadingDialogHelper = LoadingDialog(requireContext(), 0).also { it.showLoading(null) }
        } else {
            // When no dialog is showing the field is null, so hiding does nothing.
            loadingDialogHelper?.cancelAndDismiss()
            loadingDialogHelper = null
        }
    }

    /** The bank asks for a 3DS check: shows its page, then forgets the URL so it shows once. */
    private fun showThreeDsCheck(url: String) {
        ThreeDomainSecureWebviewFragment.newInstance(url, null)
            .show(childFragmentManager, ThreeDomainSecureWebviewFragment::class.java.simpleName)
        viewModel.mutableState.update { it.copy(paymentUrl = null) }
    }

    /** The card payment SDK refused the card: status 41 has its own message, others the generic one. */
    private fun showCardError(status: Int) {
        with(UiUtils) { showToast(getString(if (status == 41) R.string.payment_card_refused else R.string.error_unknown)) }
        viewModel.mutableState.update { it.copy(tappayErrorStatus = null) }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The loading collector stops with the view and can no longer hide the dialog, so any
        // dialog still open is dismissed here.
        loadingDialogHelper?.cancelAndDismiss()
        loadingDialogHelper = null
    }
}
