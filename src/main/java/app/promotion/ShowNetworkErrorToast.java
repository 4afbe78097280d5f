/*
 * Checks, once per run inside a coroutine, whether the paging items report a LoadState.Error and,
 * if so, shows a formatted toast through UiUtils. invoke goes through create, which keeps only the
 * paging items and the Context, so every run is a fresh instance that makes a single check.
 */
package app.promotion;

import android.content.Context;
import app.support2.UiUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowNetworkErrorToast extends SuspendLambda implements Function2<Object, Object, Object> {

    public final androidx.paging.compose.LazyPagingItems repository;
    public final Context context;

    public ShowNetworkErrorToast(androidx.paging.compose.LazyPagingItems pagingItems, Context context, Continuation continuation) {
        super(2, continuation);
        this.repository = pagingItems;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is dropped; only the captured items and Context carry over.
        return new ShowNetworkErrorToast(repository, context, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowNetworkErrorToast) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Show a toast when loading the items ended in an error.
        if (this.repository.c().a instanceof androidx.paging.LoadState.Error) {
            // No format arguments are supplied, so the toast is built from an empty array.
            String[] formatArgs = new String[0];
            UiUtils.showFormattedToast(this.context, 2131952144, formatArgs);
        }
        return Unit.INSTANCE;
    }
}
