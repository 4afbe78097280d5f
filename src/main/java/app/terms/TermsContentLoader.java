/*
 * Suspend lambda run with a TermsAndConditions value. It points the web view at that value's URL
 * and wires the link button so a click calls the fragment's agreeTerms with the same value. create
 * stores the value in content, so each emission gets its own instance.
 */
package app.terms;

import com.lanvoza.model.domain.TermsAndConditions;
import com.lanvoza.termconditions.TermsAndConditionsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


public final class TermsContentLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final TermsAndConditionsFragment $fragment;
    public Object content;

    public TermsContentLoader(TermsAndConditionsFragment terms, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$fragment = terms;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        TermsContentLoader termsContentLoader = new TermsContentLoader(this.$fragment, continuation);
        termsContentLoader.content = value;
        return termsContentLoader;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((TermsContentLoader) create((TermsAndConditions) value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        TermsAndConditions termsAndConditions = (TermsAndConditions) this.content;
        TermsAndConditionsFragment terms = this.$fragment;
        // The listener captures this emission's terms, and a later value replaces it, so a click
        // always agrees to the most recently loaded terms.
        terms.getBinding().linkButton.setOnClickListener(v -> TermsAndConditionsFragment.agreeTerms(terms, termsAndConditions));
        // Needs the binding to exist, so this must run while the fragment's view is alive.
        terms.getBinding().webView.loadUrl(termsAndConditions.getUrl());
        return Unit.INSTANCE;
    }
}
