package app.terms;

import com.lanvoza.model.domain.TermsAndConditions;
import com.lanvoza.termconditions.TermsAndConditionsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.clicks.ClickDispatcher;

/**
 * For each TermsAndConditions emission, it rewires the link button and loads that emission's URL
 * into the web view.
 */
public final class TermsContentLoader extends ie.i_2 implements Function2 {
    public final TermsAndConditionsFragment $fragment;
    public Object content;

    public TermsContentLoader(TermsAndConditionsFragment terms, ge.a_2 continuation) {
        super(2, continuation);
        this.$fragment = terms;
    }

    @Override
    public final ge.a_2 create(Object obj, ge.a_2 continuation) {
        TermsContentLoader termsContentLoader = new TermsContentLoader(this.$fragment, continuation);
        termsContentLoader.content = obj;
        return termsContentLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TermsContentLoader) create((TermsAndConditions) obj, (ge.a_2) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        he.a_2 coroutineState = he.a_2.COROUTINE_SUSPENDED;
        ce.o_2.b(obj);
        TermsAndConditions termsAndConditions = (TermsAndConditions) this.content;
        we.x_2[] delegatedProperties = TermsAndConditionsFragment.delegatedProperties;
        TermsAndConditionsFragment terms = this.$fragment;
        // The listener is replaced on every emission, so the button always acts on the latest
        // terms. It is set before loadUrl runs.
        terms.getBinding().linkButton.setOnClickListener(new ClickDispatcher(23, terms, termsAndConditions));
        terms.getBinding().webView.loadUrl(termsAndConditions.getUrl());
        return Unit.a;
    }
}
