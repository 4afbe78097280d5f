package app.terms;

import com.lanvoza.model.domain.TermsAndConditions;
import com.lanvoza.termconditions.TermsAndConditionsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


/**
 * For each TermsAndConditions emission, it rewires the link button and loads that emission's URL
 * into the web view.
 */
public final class TermsContentLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final TermsAndConditionsFragment $fragment;
    public Object content;

    public TermsContentLoader(TermsAndConditionsFragment terms, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$fragment = terms;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        TermsContentLoader termsContentLoader = new TermsContentLoader(this.$fragment, continuation);
        termsContentLoader.content = obj;
        return termsContentLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TermsContentLoader) create((TermsAndConditions) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        TermsAndConditions termsAndConditions = (TermsAndConditions) this.content;
        TermsAndConditionsFragment terms = this.$fragment;
        // The listener is replaced on every emission, so the button always acts on the latest
        // terms. It is set before loadUrl runs.
        terms.getBinding().linkButton.setOnClickListener(v -> TermsAndConditionsFragment.agreeTerms(terms, termsAndConditions));
        terms.getBinding().webView.loadUrl(termsAndConditions.getUrl());
        return Unit.INSTANCE;
    }
}
