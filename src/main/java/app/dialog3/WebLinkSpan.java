/*
 * Clickable span that opens its URL in an in-app web view titled with the credit card terms
 * string. On click it takes the delegate's target as a RegisterCreditCardFragment and uses it for
 * both the title string and the activity that launches the view. A target of any other type throws
 * ClassCastException.
 */
package app.dialog3;

import deeplink.DeeplinkDelegate;
import app.faq.WebViewLauncher;

import android.text.style.ClickableSpan;
import android.view.View;

import com.google.android.material.textview.MaterialTextView;
import com.lanvoza.registercreditcard.RegisterCreditCardFragment;
import com.lanvoza.webview.WebViewActivity;
import com.lanvoza.R;

public final class WebLinkSpan extends ClickableSpan {
    public final String url;
    public final DeeplinkDelegate host;
    public WebLinkSpan(MaterialTextView materialTextView, String str, DeeplinkDelegate delegatingHandler) {
        this.url = str;
        this.host = delegatingHandler;
        materialTextView.getId();
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View widget) {
        // The target is read on every click, so a fragment that is no longer attached makes
        // requireActivity throw IllegalStateException.
        RegisterCreditCardFragment target = (RegisterCreditCardFragment) this.host.target;
        String title = target.getString(R.string.credit_card_terms_title);
        WebViewLauncher.openWebView(target.requireActivity(), title, this.url, false, 12);
    }
}
