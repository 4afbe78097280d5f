/*
 * On each Boolean emission, whatever its value, shows the update_success string on the
 * edit-address fragment and pops the navigation back stack. invoke builds a fresh instance through
 * create and runs invokeSuspend, which does the two steps in order.
 */
package account.ui;

import kotlin.ResultKt;

import com.lanvoza.account.settings.address.EditAddressFragment;


import app.support2.UiUtils;


import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.lanvoza.R;

public final class ShowMessageAndExit
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final EditAddressFragment fragment;

    public ShowMessageAndExit(EditAddressFragment editAddressFragment, Continuation continuation2) {
        super(2, continuation2);
        this.fragment = editAddressFragment;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation2) {
        // The emitted value is not kept, because the body never reads it.
        return new ShowMessageAndExit(this.fragment, continuation2);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ((Boolean)object).booleanValue();
        return ((ShowMessageAndExit)this.create(object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        UiUtils.showMessage(this.fragment, R.string.update_success);
        // The message is shown first, then the screen is popped, so both happen for any emitted
        // value.
        androidx.navigation.fragment.FragmentKt.findNavController(this.fragment).popBackStack();
        return Unit.INSTANCE;
    }
}
