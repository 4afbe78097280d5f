/*
 * Runs one error check for a list of paged items inside a coroutine. When the LoadState read from
 * the items through c().a is an Error, UiUtils shows a formatted toast for the given Context. Each
 * run of the lambda makes its own check, and any run whose items are in error shows the toast.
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

public final class ShowNetworkErrorToastOnce extends SuspendLambda implements Function2<Object, Object, Object> {

    public final androidx.paging.compose.LazyPagingItems repository;
    public final Context context;

    public ShowNetworkErrorToastOnce(androidx.paging.compose.LazyPagingItems pagingItems, Context context, Continuation continuation) {
        super(2, continuation);
        this.repository = pagingItems;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowNetworkErrorToastOnce(repository, context, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a CoroutineScope fails the cast before create is reached.
        return ((ShowNetworkErrorToastOnce) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before any check is made.
        ResultKt.throwOnFailure(obj);
        // Show a toast when loading the items ended in an error.
        if (this.repository.c().a instanceof androidx.paging.LoadState.Error) {
            String[] formatArgs = new String[0];
            UiUtils.showFormattedToast(this.context, 2131952144, formatArgs);
        }
        return Unit.INSTANCE;
    }
}
