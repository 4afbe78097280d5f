/*
 * Shows or hides the edit-address loading dialog for each Boolean it is given. true builds a
 * LoadingDialog, stores it on the fragment and shows it; false dismisses any stored dialog and
 * clears the field. Each value gets a fresh instance from create, which is then run through
 * invokeSuspend.
 */
package account.ui;

import kotlin.ResultKt;

import app.dialog3.LoadingDialog;

import com.lanvoza.account.settings.address.EditAddressFragment;


import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadingStateCollector
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public boolean L$0;
    public final EditAddressFragment fragment;

    public LoadingStateCollector(EditAddressFragment editAddressFragment, Continuation continuation2) {
        super(2, continuation2);
        this.fragment = editAddressFragment;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation2) {
        LoadingStateCollector loadingStateCollector = new LoadingStateCollector(this.fragment, continuation2);
        // Unboxing throws if the value is null or not a Boolean.
        loadingStateCollector.L$0 = ((Boolean)object).booleanValue();
        return loadingStateCollector;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ((Boolean)object).booleanValue();
        return ((LoadingStateCollector)this.create(object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        LoadingDialog loadingDialog;
        // Rethrows if the coroutine was resumed with a failure instead of running the body.
        ResultKt.throwOnFailure(object);
        boolean bl = this.L$0;
        object = this.fragment;
        if (bl) {
            ((EditAddressFragment)object).loadingDialog = loadingDialog = new LoadingDialog(((EditAddressFragment)object).requireContext(), 0);
            loadingDialog.showLoading(null);
        } else {
            loadingDialog = ((EditAddressFragment)object).loadingDialog;
            // The null check covers a false that arrives before any true, or a second false in a
            // row.
            if (loadingDialog != null) {
                loadingDialog.cancelAndDismiss();
            }
            ((EditAddressFragment)object).loadingDialog = null;
        }
        return Unit.INSTANCE;
    }
}
