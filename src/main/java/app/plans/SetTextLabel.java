/*
 * Coroutine body that writes the pass header title from a name it receives. create stores the
 * string in text. invoke casts the value to String and runs a fresh instance at once.
 */
package app.plans;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;
import kotlin.ResultKt;
import com.lanvoza.R;

public final class SetTextLabel extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object text;
    public final WemoPassFragment fragment;

    public SetTextLabel(WemoPassFragment wemoPassFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = wemoPassFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SetTextLabel setTextLabel = new SetTextLabel(this.fragment, continuation);
        setTextLabel.text = value;
        return setTextLabel;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((SetTextLabel) create((String) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result before any view is touched.
        ResultKt.throwOnFailure(result);
        CharSequence text = (String) this.text;
        KProperty[] delegatedProperties = WemoPassFragment.PROPERTIES;
        WemoPassFragment wemoPassFragment = this.fragment;
        // The name is formatted into wemo_pass_header_title. An empty name falls back to the
        // wemo_pass_default_name string, so "" produces the default-name title. A null value fails
        // on the length() call.
        wemoPassFragment.getBinding().header.titleText.setText(wemoPassFragment.getString(R.string.wemo_pass_header_title, text.length() == 0 ? wemoPassFragment.getString(R.string.wemo_pass_default_name) : text));
        return unit;
    }
}
