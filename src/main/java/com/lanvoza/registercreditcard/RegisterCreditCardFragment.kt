package com.lanvoza.registercreditcard

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.URLSpan
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelKt
import kotlinx.coroutines.flow.FlowKt__TransformKt.onEach..inlined.unsafeTransform.1
import com.lanvoza.R
import app.payment.creditcard.CardFormUpdateListener
import creditcard.CardStateMapFlow
import app.payment.creditcard.ProgressVisibilityAction
import app.payment.creditcard.RegisterCardClickListener
import app.payment.creditcard.RegisterCreditCardViewModel
import app.payment.creditcard.ShowErrorDialogAction
import app.payment.creditcard.ShowResultAction
import app.payment.creditcard.ShowToastAction
import app.ui.binding.RegisterCreditCardFragmentBinding
import deeplink.DeeplinkDelegate
import app.base.GeneratedFragmentBase
import fragment.StateMapFlow
import by.kirich1409.viewbindingdelegate.FragmentViewBindings
import androidx.core.text.HtmlCompat
import Kf.P_2
import kotlinx.coroutines.flow.FlowKt
import tech.velreto.tpdirect.api.TPDCard
import ui.LoadingDialogHelper
import app.dialog3.WebLinkSpan

class RegisterCreditCardFragment : GeneratedFragmentBase(11) {

    val viewModel: RegisterCreditCardViewModel by viewModels()

    val binding: RegisterCreditCardFragmentBinding by FragmentViewBindings.c(this, RegisterCreditCardFragmentBinding::bind, Q3.a_2.a)

    private val creditCardLinkTag = "{link}"

    var loadingDialogHelper: LoadingDialogHelper? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each collector is started in a scope taken from viewLifecycleOwner, so it follows the
        // view rather than the fragment.
        val progressFlow = FlowKt.k(StateMapFlow(viewModel.state, 29))
        FlowKt.r(1(progressFlow, ProgressVisibilityAction(this, null), 6), ViewModelKt.j(viewLifecycleOwner))

        val errorFlow = P_2(FlowKt.k(CardStateMapFlow(viewModel.state, 0)), 0)
        FlowKt.r(1(errorFlow, ShowErrorDialogAction(this, null), 6), ViewModelKt.j(viewLifecycleOwner))

        val toastFlow = P_2(FlowKt.k(CardStateMapFlow(viewModel.state, 1)), 0)
        FlowKt.r(1(toastFlow, ShowToastAction(this, null), 6), ViewModelKt.j(viewLifecycleOwner))

        FlowKt.r(1(viewModel.eventSource.events, ShowResultAction(this, null), 6), ViewModelKt.j(viewLifecycleOwner))

        viewModel.cardSetup.card = TPDCard.setup(binding.cardForm)

        // Set navigation
        binding.toolbar.setNavigationOnClickListener(RegisterCardClickListener(this, 0))

        // Set submit button
        binding.submitButton.setOnClickListener(RegisterCardClickListener(this, 1))
        binding.submitButton.apply {
            // The submit button starts disabled and unclickable.
            isEnabled = false
            isClickable = false
        }

        // Without a context, neither the error color nor the form update listener is set.
        context?.let {
            binding.cardForm.setTextErrorColor(androidx.core.content.ContextCompat.Api23Impl.a(it, R.color.primaryRed))
            binding.cardForm.setOnFormUpdateListener(CardFormUpdateListener(this))
        }

        // Set ui
        binding.linkText.movementMethod = l2.a_2.a()
        binding.linkText.linksClickable = true
        val spanned = HtmlCompat.f(getString(R.string.id))
        val linkText = binding.linkText
        val creditcardTermsUrl = getString(R.string.credit_card_terms_url)
        val links = mapOf(Pair(creditCardLinkTag, creditcardTermsUrl))
        val linkCallback = DeeplinkDelegate(this, 19)
        val coloredText: SpannableString
        // links is built from a single pair, so it is never empty here and the else branch always
        // runs.
        if (links.isEmpty()) {
            coloredText = SpannableString(spanned)
        } else {
            // Replace each URL span whose target matches a link key with a clickable span
            val spans = spanned.getSpans(0, spanned.length, URLSpan::class.java)
            val builder = SpannableStringBuilder(spanned)
            // clearSpans removes every span, not only URL spans. Only matched links are set again.
            builder.clearSpans()
            val keys = links.keys.toList()
            for (index in spans.indices) {
                val span = spans[index]
                // Spans are paired with keys by position, so the text must hold no more URL spans
                // than there are keys.
                val key = keys[index]
                val url = links[key]
                // A span is replaced only if its url is exactly the key, such as "{link}", and the
                // mapped URL is non-empty. Any other span ends up with no link.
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
            // Results under "key_3ds_listener" from child fragments are delivered only while this
            // fragment's lifecycle allows.
            setFragmentResultListener("key_3ds_listener", this@RegisterCreditCardFragment,
                CardFormUpdateListener(this@RegisterCreditCardFragment)
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The dialog is dismissed with the view, and the reference is cleared so no stale helper
        // is reused.
        loadingDialogHelper?.dismiss()
        loadingDialogHelper = null
    }
}
